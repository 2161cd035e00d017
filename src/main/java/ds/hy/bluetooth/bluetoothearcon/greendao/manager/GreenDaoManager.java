/*
 * Keeps one greenDAO session on the bluetoothearcon.db database for each application context.
 * getInstance is synchronized and compares the cached context with MainApplication.getContext().
 * When they differ, it closes the old session's database before it opens a new one, so this class
 * never holds two connections at once.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import android.content.Context;

import ds.hy.bluetooth.bluetoothearcon.application.MainApplication;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.DaoMaster;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.DaoSession;

/**
 * 数据库管理：为应用打开唯一的数据库，各 Manager 从这里取得 DaoSession。
 * A new application context (a new start of the app) opens the database anew.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "bluetoothearcon.db";

    private static GreenDaoManager greenDaoManager;

    private final Context context;
    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDb creates or opens the database file, and every DAO from the new session
        // shares that one writable connection.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = MainApplication.getContext();
        if (greenDaoManager == null || greenDaoManager.context != context) {
            if (greenDaoManager != null) {
                greenDaoManager.daoSession.getDatabase().close();
            }
            greenDaoManager = new GreenDaoManager(context);
        }
        return greenDaoManager;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
