/*
 * Lazy singleton that writes reader books through the shared session's CollBookBean DAO.
 */
package com.welsafen.android.flying_lines.reader.helper;

import com.welsafen.android.flying_lines.reader.bean.CollBookBean;
import com.welsafen.android.flying_lines.reader.gen.CollBookBeanDao;

public class CollBookHelper {
    private static volatile CollBookHelper sInstance = null;
    private static CollBookBeanDao collBookBeanDao;

    public static CollBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollBookHelper();
                    // The DAO is fetched inside the lock on first use, which opens the database
                    // through DaoDbHelper.
                    collBookBeanDao = DaoDbHelper.getInstance().getSession().getCollBookBeanDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * Saves the book row (update flag, last read time...), replacing the row with the same id.
     * The chapter list stays in memory.
     */
    public void saveBook(CollBookBean bean) {
        // The whole row is replaced, so fields left unset in bean overwrite what was stored; for
        // example, a null lastRead clears the saved one.
        collBookBeanDao.insertOrReplace(bean);
    }
}
