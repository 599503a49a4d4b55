/*
 * Fragment base with the same jump and toast helpers as BaseActivity, using the host activity as
 * context. context is taken from getActivity() in onCreate, so the helpers need onCreate to have
 * run.
 */
package com.qualalor.haolan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public Context context;
    private Handler handler =new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }
    /**
     * 无结果跳转
     */
    public void jumpNewActivity(Class<?> cls, Bundle... bundle) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, cls);
        // Only a single Bundle is attached; with none or several, the intent carries no extras.
        if (bundle != null && bundle.length == 1) {
            intent.putExtras(bundle[0]);
        }
        startActivity(intent);
    }

    // 有结果跳转
    public void jumpNewActivityForResult(Class<?> cls, int requestCode, Bundle... bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null && bundle.length == 1) {
            intent.putExtras(bundle[0]);
        }
        // Started through the fragment, so the result arrives in this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }
    /**
     * Both tip overloads post to the main looper, so they can be called from background threads.
     */
    public void tip(int resid){
        handler.post(new FragmentIntToast(this,resid));
    }
    public void tip(String info){
        handler.post(new FragmentStringToast(this,info));
    }
}
