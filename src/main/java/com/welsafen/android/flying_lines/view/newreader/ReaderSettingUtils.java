/*
 * Reads and writes reader preferences in one private SharedPreferences file, and each getter falls
 * back to the matching default from ReaderConstants. A single lazily created instance is shared.
 * Every setter writes synchronously with commit, so a read made right after it returns the new
 * value.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsafen.android.flying_lines.R;

import static com.welsafen.android.flying_lines.view.newreader.ReaderConstants.*;

public class ReaderSettingUtils {
    /**
     * Static and assigned in the constructor, so it belongs to the Context that created the first
     * instance; contexts passed to later getInstance calls are ignored.
     */
    private static SharedPreferences sp;

    private static ReaderSettingUtils settingUtils;
    private ReaderSettingUtils(Context context) {
        sp = context.getSharedPreferences(READER_SP_FILE, Context.MODE_PRIVATE);
    }

    public static ReaderSettingUtils getInstance(Context context) {
        if (settingUtils == null) {
            settingUtils = new ReaderSettingUtils(context);
        }
        return settingUtils;
    }

    public int getFontSize() {
        int fontSize = sp.getInt(READER_FONT_SIZE, DEFAULT_FONT_SIZE);
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        sp.edit().putInt(READER_FONT_SIZE, fontSize).commit();
    }


    public int getLineSpace() {
        int space = sp.getInt(READER_LINES_SPACE, DEFAULT_LINE_SPACE);
        return space;
    }

    public void setLineSpace(int space) {
        sp.edit().putInt(READER_LINES_SPACE, space).commit();
    }

    public ReadMode getReadMode() {
        int mode = sp.getInt(READER_READ_MODE, DEFAULT_READ_MODE.getType());
        // A stored code with no matching mode yields SCROLL through ReadMode.create.
        return ReadMode.create(mode);
    }

    public void setReadMode(ReadMode mode) {
        sp.edit().putInt(READER_READ_MODE, mode.getType()).commit();
    }

    public int getLightProgress() {
        // Defaults to 100 when nothing has been saved.
        int lightProgress = sp.getInt(READ_LIGHT_PROGRESS, 100);
        return lightProgress;
    }

    public void setLightProgress(int lightProgress) {
        sp.edit().putInt(READ_LIGHT_PROGRESS, lightProgress).commit();
    }

    public boolean getKeepScreenOn() {
        return sp.getBoolean(READ_KEEP_SCREEN_ON, false);
    }

    public void setKeepScreenOn(boolean isKeepScreen) {
        sp.edit().putBoolean(READ_KEEP_SCREEN_ON, isKeepScreen).commit();
    }

    public boolean getReadNightMode() {
        return sp.getBoolean(READ_NIGHT_MODE, false);
    }

    public void setReadNightMode(boolean isStartNight) {
        sp.edit().putBoolean(READ_NIGHT_MODE, isStartNight).commit();
    }

    public int getContentBgColor() {
        // Stores a color resource id, not a color value; the default is the id of nb_read_bg_1.
        return sp.getInt(READER_CONTENT_BG_COLOR, R.color.nb_read_bg_1);
    }

    public void setContentBgColor(int colorRes) {
        sp.edit().putInt(READER_CONTENT_BG_COLOR, colorRes).commit();
    }

    public String getTextTypeface() {
        // Defaults to the Roboto asset path.
        return sp.getString(TEXTTYPEFACE, Roboto);
    }

    public void setTextTypeface(String typeface) {
        sp.edit().putString(TEXTTYPEFACE, typeface).commit();
    }
}
