/*
 * Implementations get every -802 response before the task's own callback.
 */
package com.qualalor.haolan.net;

import android.content.Context;

/**
 * 全局应答处理器，用来判断应答
 */
public interface ResponseHandler {

    void handleResponse(Context context, NetResponse response);

}
