/*
 * Builds the network error handler directly from a Context and shows its error feedback on the
 * main thread. create and getInstance both reach the private constructor, which stores the Context
 * and copies it into the inherited context field that the toasts use; setContext repeats that
 * copy. showNetworkError posts the inherited behaviour to a Handler bound to the main Looper.
 */
package com.qualalor.haolan.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadErrorHandler extends NetworkErrorHandler {

    private Context appContext;

    private MainThreadErrorHandler(Context context) {
        this.appContext = context;
        bindContext();
    }

    public static MainThreadErrorHandler create(Context context) {
        return new MainThreadErrorHandler(context);
    }

    /**
     * The same as create, under the name some callers use.
     */
    public static MainThreadErrorHandler getInstance(Context context) {
        return create(context);
    }

    private void bindContext() {
        this.context = appContext;
    }

    public void setContext(Context context) {
        this.appContext = context;
        bindContext();
    }

    /**
     * Bound to the main Looper rather than the caller's, so posts land on the main thread
     * whichever thread builds or calls this object.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showNetworkError() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call runs the parent's refresh-view or toast logic; calling
                // this override instead would only post again, endlessly.
                MainThreadErrorHandler.super.showNetworkError();
            }
        });

    }
}
