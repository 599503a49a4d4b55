package com.qualalor.haolan;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The Application: keeps the app context, the main thread, its kernel thread id and a main-thread
 * Handler for util.AppUtils, and sets up the image loader every list and detail screen uses.
 */
public class App extends Application {

    private static App instance;

    private static Thread mainThread;

    private static long mainThreadId;

    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainThread = Thread.currentThread();
        // AppUtils.isMainThread compares this with Process.myTid(), so it is the kernel thread id.
        mainThreadId = android.os.Process.myTid();
        handler = new Handler(Looper.getMainLooper());
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getHandler() {
        return handler;
    }
}
