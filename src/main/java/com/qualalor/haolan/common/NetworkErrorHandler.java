/*
 * Reacts to failures of the AndroidAnnotations REST client: onRestClientExceptionThrown prints the
 * stack trace and calls showNetworkError. If a pull-to-refresh view has been set, only its footer
 * switches to the failed state. Otherwise the loading dialog is dismissed and a short toast says
 * whether the network is unavailable or the request failed.
 */
package com.qualalor.haolan.common;

import android.content.Context;
import android.widget.Toast;

import com.qualalor.haolan.util.NetworkUtils;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import org.androidannotations.api.rest.RestErrorHandler;

import org.springframework.core.NestedRuntimeException;

@EBean
public class NetworkErrorHandler implements RestErrorHandler {

    @RootContext
    Context context;

    /**
     * Null unless setRefreshView was called; it alone picks which of the two feedback paths
     * showNetworkError takes.
     */
    private PullToRefreshView refreshView;

    @Override
    public void onRestClientExceptionThrown(NestedRuntimeException e) {
        e.printStackTrace();
        showNetworkError();
    }

    @UiThread
    void showNetworkError() {
        if (refreshView != null) {
            refreshView.setFooterState(PullToRefreshView.FOOTER_STATE_FAILED);
        } else {
            LoadingDialog.dismiss();
            if (!NetworkUtils.isAvailable()) {
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "网络访问失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public PullToRefreshView getRefreshView() {
        return refreshView;
    }

    public void setRefreshView(PullToRefreshView refreshView) {
        this.refreshView = refreshView;
    }
}
