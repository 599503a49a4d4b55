/*
 * Abstract ActivityGroup base that registers each instance with the shared ActivityStack when
 * created, and leaves data setup, view supply, intent launching and view removal to subclasses.
 */
package com.qualalor.haolan.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualalor.haolan.util.ActivityStack;

public abstract class BaseActivityGroup extends ActivityGroup {
    /**
     * Shared ActivityStack instance, fetched once for the class.
     */
    static ActivityStack helper = ActivityStack.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract void initData();

    abstract public View getView();

    abstract public boolean launchIntent(Intent id);

    abstract public void removeView(View v);

}
