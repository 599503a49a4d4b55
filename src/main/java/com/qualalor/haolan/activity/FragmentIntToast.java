/*
 * Shows a short toast of a string resource through the fragment's saved context; BaseFragment.tip
 * posts it to the main looper.
 */
package com.qualalor.haolan.activity;

import android.widget.Toast;

class FragmentIntToast implements Runnable {

    final BaseFragment fragment;
    final int resId;

    FragmentIntToast(BaseFragment fragment, int resId) {
        this.fragment = fragment;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.context, resId, Toast.LENGTH_SHORT).show();
    }

}
