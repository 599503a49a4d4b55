package com.qualalor.haolan.activity;

class ConflictRunnable implements Runnable {
    final BaseActivity.ConnectionListener listener;
    final int code;

    ConflictRunnable(BaseActivity.ConnectionListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        // disconnect error codes reported by the chat connection
        if (code == -1023) {
            // nothing to do for this code
        } else {
            if (code == -1014) {
                listener.activity.showConflictDialog();
            }
        }
    }
}
