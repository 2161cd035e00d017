/*
 * Captures process-wide handles when the app starts and exposes them through static getters: the
 * application context, the application object, the main thread, its id and a Handler. The
 * constructor fetches the RFID thread singleton. onCreate then starts that thread, installs the
 * UHF manager for the SLR module type, builds the GreenDao singleton, and makes sure one State row
 * exists. Every static stays null or zero until onCreate assigns it, so a read made earlier gets
 * those defaults.
 */
package ds.hy.bluetooth.bluetoothearcon.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.GreenDaoManager;
import ds.hy.bluetooth.bluetoothearcon.greendao.manager.StateManager;
import ds.hy.bluetooth.bluetoothearcon.uhf.GetRFIDThread;
import ds.hy.bluetooth.bluetoothearcon.utils.SPUtils;

public class MainApplication extends Application {

    /**
     * 全局上下文
     */
    private static Context mContext;
    /**
     * 全局Application
     */
    private static MainApplication application;
    /**
     * 主线程的Handler
     */
    private static Handler mHandler;

    /**
     * RFID功率
     */
    public static int powerSize=5;

    /**
     * RFID
     */
    private GetRFIDThread rfidThread;
    /**
     * Null until onCreate stores the manager through setUhfMangerImpl; callers read it back with
     * getUhfMangerImpl.
     */
    private UHFManager uhfMangerImpl;
    /**
     * The shown code only initialises this public static flag to false and never changes it.
     */
    public  static boolean ifUM510=false;
    public MainApplication() {
        // The constructor runs before onCreate, so rfidThread is already non-null when onCreate
        // starts it.
        rfidThread = GetRFIDThread.getInstance();
    }


    /**
     * 主线程ID
     */
    private static long mMainThreadId;
    /**
     * 主线程Looper
     */
    private static Looper mMainLooper;
    /**
     * 主线程
     */
    private static Thread mMainThread;


    /**
     * Order matters. The statics are set first because initData reads getContext(), and initConfig
     * runs before initData so GreenDaoManager's instance exists before StateManager is used.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //全局的Application
        application = this;

        //全局的context
        mContext = this.getApplicationContext();

        //主线程
        mMainThread = Thread.currentThread();

        //主线程的id
        mMainThreadId = android.os.Process.myTid();

        //主线程的Handler
        mHandler = new Handler();

        rfidThread.start();

        // getMainApplication returns the `application` static assigned a few lines above, so this
        // call sets the field on this same instance.
        getMainApplication().setUhfMangerImpl(UHFManager.getUHFImplSigleInstance(UHFModuleType.SLR_MODULE));

        initConfig();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This writes 0 under "first" on every launch, so any earlier value for that key is
        // overwritten.
        SPUtils.getUserSp(getContext()).putInt("first",0);

        // Only when no State exists is a row inserted with both sync ids at 0. A first launch
        // therefore seeds the counters, and later launches keep whatever is stored.
        State state = StateManager.getInstance().getState();
        if (state == null){
            State stateType = new State();
            stateType.setServerSyncId(0);
            stateType.setMobileSyncId(0);
            StateManager.getInstance().insertState(stateType);
        }
    }


    private void initConfig() {
        // The return value is discarded; the call exists only so the singleton gets created.
        GreenDaoManager.getInstance();
    }

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取全局的application
     */
    public static MainApplication  getInstance() {
        return application;
    }

    /**
     * 获取主线程
     */
    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * 设置主线程
     */
    public static void setMainThread(Thread mMainThread) {
        MainApplication.mMainThread = mMainThread;
    }

    /**
     * 获取主线程id
     */
    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * 设置主线程id
     */
    public static void setMainThreadId(long mMainThreadId) {
        MainApplication.mMainThreadId = mMainThreadId;
    }

    /**
     * 获取主线程的looper
     */
    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    /**
     * 设置主线程的looper
     */
    public static void setMainThreadLooper(Looper mMainLooper) {
        MainApplication.mMainLooper = mMainLooper;
    }

    /**
     * 获取主线程的handler
     */
    public static Handler getMainHandler() {
        return mHandler;
    }

    /**
     * 设置主线程的handler
     */
    public static void setMainHandler(Handler mHandler) {
        MainApplication.mHandler = mHandler;
    }


    /**
     * Returns the same object as getInstance.
     */
    public static MainApplication getMainApplication() {
        return application;
    }

    public void setUhfMangerImpl(UHFManager uhfMangerImpl) {
        this.uhfMangerImpl = uhfMangerImpl;
    }

    public UHFManager getUhfMangerImpl() {
        return uhfMangerImpl;
    }

}
