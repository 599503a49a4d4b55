/*
 * Receives the JPush tag and alias registration result and only writes a debug log line naming the
 * static current chat username, whatever result arrives.
 */
package com.qualalor.haolan.activity.login;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushTagAliasCallback implements TagAliasCallback {
    final LoginActivity activity;

    JPushTagAliasCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        Log.d("", LoginActivity.currentHxUsername + " Being registered ");
    }
}
