/*
 * Builds one database session that owns six entity DAOs over a single Database. The constructor
 * copies each DAO's shared config, gives the copy an identity scope of the requested type, creates
 * the DAO bound to this session, and registers it under its entity class. clear() later empties
 * those six scopes, and the getters return the same DAO objects for the whole life of the session.
 */
package com.welsafen.android.flying_lines.reader.gen;

import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.reader.bean.BookRecordBean;
import com.welsafen.android.flying_lines.reader.bean.CollBookBean;
import com.welsafen.android.flying_lines.reader.bean.ComicRecordBean;
import com.welsafen.android.flying_lines.reader.bean.DownloadTaskBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each holds this session's identity scope, the cache of loaded
     * entities keyed by primary key.
     */
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookNewRecordBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig comicRecordBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;

    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookNewRecordBeanDao bookNewRecordBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final ComicRecordBeanDao comicRecordBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the six DAO classes; a missing key makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means the identity scope is set on a copy, not on the map's entry, which
        // other sessions built from the same map may also clone.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookNewRecordBeanDaoConfig = daoConfigMap.get(BookNewRecordBeanDao.class).clone();
        bookNewRecordBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        comicRecordBeanDaoConfig = daoConfigMap.get(ComicRecordBeanDao.class).clone();
        comicRecordBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all six configs are ready, and each receives its own
        // cloned config plus this session.
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookNewRecordBeanDao = new BookNewRecordBeanDao(bookNewRecordBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        comicRecordBeanDao = new ComicRecordBeanDao(comicRecordBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);

        // Registering maps each entity class to its DAO, so the inherited session methods that
        // take an entity or an entity class can find the matching DAO.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookNewRecordBean.class, bookNewRecordBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(ComicRecordBean.class, comicRecordBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
    }
    
    /**
     * Empties every entity cached in the six identity scopes; database rows are untouched, and
     * later queries build new objects from the stored data.
     */
    public void clear() {
        bookChapterBeanDaoConfig.clearIdentityScope();
        bookNewRecordBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        comicRecordBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one DAO built in the constructor, so all callers of a getter share
     * that DAO and its identity scope.
     */
    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookNewRecordBeanDao getBookNewRecordBeanDao() {
        return bookNewRecordBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public ComicRecordBeanDao getComicRecordBeanDao() {
        return comicRecordBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

}
