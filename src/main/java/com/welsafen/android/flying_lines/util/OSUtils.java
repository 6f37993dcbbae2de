/*
 * Answers two device questions from the framework: the ROM family, guessed from the build
 * manufacturer, and whether a package is installed, asked of the package manager through the
 * application context.
 */
package com.welsafen.android.flying_lines.util;

import android.content.pm.PackageManager;
import android.os.Build;

import com.selvenor.app.BaseApplication;

/**
 * The device's system: its ROM and the apps installed.
 */
public class OSUtils {

    public enum ROM_TYPE {
        EMUI, OTHER
    }

    /**
     * EMUI on Huawei and Honor devices.
     */
    public static ROM_TYPE getRomType() {
        // Lower-casing makes "HUAWEI" and "Huawei" match alike; a null manufacturer reads as empty
        // and gives OTHER.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor") ? ROM_TYPE.EMUI : ROM_TYPE.OTHER;
    }

    /**
     * Whether the app of this package name is installed.
     */
    public static boolean checkInstall(String packageName) {
        try {
            BaseApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
