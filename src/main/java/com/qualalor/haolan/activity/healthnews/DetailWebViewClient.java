/*
 * Hides the shared LoadingDialog when the WebView reports that a page has finished loading, and
 * leaves every other WebViewClient callback at its default.
 */
package com.qualalor.haolan.activity.healthnews;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualalor.haolan.widget.LoadingDialog;

class DetailWebViewClient
    extends WebViewClient
{

    DetailWebViewClient(HealthInfoDetailActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LoadingDialog.hide();
    }

    final HealthInfoDetailActivity receiver;

}
