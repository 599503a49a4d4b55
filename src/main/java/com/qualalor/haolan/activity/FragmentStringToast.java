/*
 * Shows a short toast of the message through the fragment's saved context. Unlike ShowStringToast,
 * it does not check for empty text.
 */
package com.qualalor.haolan.activity;

import android.widget.Toast;

class FragmentStringToast implements Runnable {

    final BaseFragment fragment;
    final String message;

    FragmentStringToast(BaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
    }

}
