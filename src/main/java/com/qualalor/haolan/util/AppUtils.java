/*
 * Static access to the application-wide context, main thread and main-thread Handler that App
 * provides, plus resource lookups through that context. Every context-based call here goes through
 * App.getInstance(). runOnUiThread ties these together: it compares the caller's thread id with
 * the main thread's id, then either runs the task inline or posts it to the main handler.
 */
package com.qualalor.haolan.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.qualalor.haolan.App;

/**
 * app级别的工具类，提供app级别的上下文可对handler发送消息 以及一些相关的应用级的Resources
 * 
 */
public class AppUtils{

    /**
     * 预留的Intent处理方法，当前不做任何处理
     * 
     * @param intent
     *            需要处理的intent
     */
    public static void handleIntent(Intent intent) {
    }

    /**
     * 获取全局的上下文对象
     */
    public static Context getAppContext() {
        return App.getInstance();
    }

    /**
     * 获取程序执行的主线程
     */
    public static Thread getMainThread() {
        return App.getMainThread();
    }

    /**
     * 获取主线程id
     */
    public static long getMainThreadId() {
        return App.getMainThreadId();
    }

    /**
     * 将dp单位转化为px
     * 
     * @param dp
     *            dp值
     * @return 像素值
     */
    public static int dp2px(int dp) {
        final float scale = getAppContext().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5 + 0.5, giving 5.
        return (int) (dp * scale + 0.5f);
    }
    
    /**
     * 
     * @param px
     *            像素值
     * @return dp值
     * */
    public static int px2dp(int px) {
    	final float scale = getAppContext().getResources()
                .getDisplayMetrics().density;
	    // Same rounding in reverse: 16 px at density 3 is about 5.33 + 0.5, giving 5.
	    return (int) (px / scale + 0.5f);
	}

    /**
     * 获取handler对象
     */
    public static Handler getMainHandler() {
        return App.getHandler();
    }

    /**
     * 根据要执行的runnable以及指定时长来执行方法
     * 
     * @param task
     *            要执行的方法
     * @param delayMillis
     *            延迟时间
     */
    public static boolean postDelayed(Runnable task, long delayMillis) {
        return getMainHandler().postDelayed(task, delayMillis);
    }

    /**
     * 直接调用主线程执行runnable方法
     */
    public static boolean post(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    /**
     * 移除runnable方法，用取消handler中的某个消息
     */
    public static void removeCallbacks(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    /**
     * 加载布局文件
     * 
     * @param id
     *            布局资源id
     */
    public static View inflate(int id) {
        // With a null parent, the root element's layout_ attributes are not turned into
        // LayoutParams; the caller sets them when adding the view.
        return LayoutInflater.from(getAppContext()).inflate(id, null);
    }

    /**
     * 获取Resources对象
     */
    public static Resources getResources() {
        return getAppContext().getResources();
    }

    // ======================资源获取帮助类==============================
    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    // ====================================================
    /**
     * 判断当前代码执行的线程，是否在主线程
     */
    public static boolean isMainThread() {
        // Compares Process.myTid(), the calling thread's Linux thread id, with the id App gives
        // for the main thread.
        return android.os.Process.myTid() == getMainThreadId();
    }

    /**
     * 在主线程，执行任务。如果任务在主线程执行，则该任务立即执行 如果任务不在主线程，则提交给主线程处理，交由系统分配执行
     * 
     * @param task
     *            要执行的任务
     */
    public static void runOnUiThread(Runnable task) {

        // Running inline keeps the task in order with the caller's code; from any other thread it
        // is queued and runs later, and post's result is ignored.
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

}
