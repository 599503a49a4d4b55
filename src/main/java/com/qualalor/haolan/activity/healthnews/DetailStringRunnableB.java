/*
 * Keeps one string and, when run, hands it to callSuperShowShareResult for the captured activity,
 * deferring that call.
 */
package com.qualalor.haolan.activity.healthnews;

class DetailStringRunnableB
    implements Runnable
{

    final HealthInfoDetailActivity_ activity;
    final String text;

    DetailStringRunnableB(HealthInfoDetailActivity_ activity, String s)
    {
        this.activity = activity;
        text = s;
    }

    public void run()
    {
        HealthInfoDetailActivity_.callSuperShowShareResult(activity, text);
    }
}
