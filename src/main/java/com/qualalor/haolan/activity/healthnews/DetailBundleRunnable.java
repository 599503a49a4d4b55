/*
 * Holds the activity and a Bundle so that, when run, it passes that bundle to the activity's
 * static callSuperSendQzoneShare bridge.
 */
package com.qualalor.haolan.activity.healthnews;

import android.os.Bundle;

class DetailBundleRunnable
    implements Runnable
{

    final HealthInfoDetailActivity_ activity;
    final Bundle bundle;

    DetailBundleRunnable(HealthInfoDetailActivity_ activity, Bundle bundle1)
    {
        this.activity = activity;
        bundle = bundle1;
    }

    public void run()
    {
        HealthInfoDetailActivity_.callSuperSendQzoneShare(activity, bundle);
    }
}
