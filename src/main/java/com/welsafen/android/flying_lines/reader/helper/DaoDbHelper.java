/*
 * Lazily opens book_reader.db with the application context on the first getInstance call. It keeps
 * one greenDAO session that all reader helpers share.
 */
package com.welsafen.android.flying_lines.reader.helper;

import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.reader.gen.DaoMaster;
import com.welsafen.android.flying_lines.reader.gen.DaoSession;

/**
 * Opens the reader database once per process and hands out its single session.
 */
public class DaoDbHelper {
    private static final String DB_NAME = "book_reader.db";

    private static volatile DaoDbHelper sInstance;
    private final DaoSession mSession;

    private DaoDbHelper() {
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version
        // changes, so stored records do not survive an upgrade.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME);
        // The database opens on whichever thread first calls getInstance.
        mSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
