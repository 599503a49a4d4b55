// Stand-in for the Easemob chat SDK's EMCallBack: how the SDK answers login, logout and sends.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
