/*
 * Builds the news adapter directly from a Context and copies that Context into the inherited
 * context field that the base adapter uses to build row views.
 */
package com.qualalor.haolan.activity.healthnews;

import android.content.Context;

public final class ContextHealthNewsAdapter
    extends HealthNewsAdapter
{
    private Context appContext;

    private ContextHealthNewsAdapter(Context contextParam) {
        appContext = contextParam;
        syncContext();
    }

    public static ContextHealthNewsAdapter create(Context contextParam) {
        return new ContextHealthNewsAdapter(contextParam);
    }

    private void syncContext() {
        context = appContext;
    }

    /**
     * Replaces the Context; rows built after this call use the new one.
     */
    public void setContext(Context contextParam) {
        appContext = contextParam;
        syncContext();
    }

}
