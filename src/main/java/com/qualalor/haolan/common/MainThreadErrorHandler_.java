package com.qualalor.haolan.common;

import android.content.Context;

/**
 * The bean accessor for MainThreadErrorHandler in the AA style. MainThreadErrorHandler already
 * does what a generated subclass would (it posts the error UI to the main looper), so each call
 * returns a new one bound to the given context.
 */
public final class MainThreadErrorHandler_ {

    private MainThreadErrorHandler_() {
    }

    public static MainThreadErrorHandler getInstance_(Context context) {
        return MainThreadErrorHandler.create(context);
    }

    /**
     * The same as getInstance_, under the name some callers use.
     */
    public static MainThreadErrorHandler create(Context context) {
        return getInstance_(context);
    }
}
