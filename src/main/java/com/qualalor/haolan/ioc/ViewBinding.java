package com.qualalor.haolan.ioc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.view.inject.InjectResource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Binds one record field (key) to one view of a list row (viewId). imageKey names the display
 * options used when the view is an image. Subclasses override resolve to turn the raw value into
 * what the view shows.
 * <p>
 * inject(activity) fills the activity's @InjectResource fields with the views whose ids they name,
 * and routes clicks on them to the activity method named by subtitle.
 */
public class ViewBinding {
    private String key;
    private Integer viewId;
    private String imageKey;

    public ViewBinding(String key, Integer viewId) {
        this.key = key;
        this.viewId = viewId;
    }

    public ViewBinding(String key, Integer viewId, String imageKey) {
        this(key, viewId);
        this.imageKey = imageKey;
    }

    public String getKey() {
        return key;
    }

    public Integer getViewId() {
        return viewId;
    }

    public String getImageKey() {
        return imageKey;
    }

    /**
     * The value shown in the row's view; by default the record's value itself.
     */
    public Object resolve(View itemView, int position, String value, JSONObject record) {
        return value;
    }

    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectResource res = field.getAnnotation(InjectResource.class);
                if (res == null || res.layoutId() == 0) {
                    continue;
                }
                View view = activity.findViewById(res.layoutId());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(res.subtitle())) {
                    view.setOnClickListener(new MethodClickListener(activity, res.subtitle()));
                }
            }
        }
    }

    /**
     * Calls the named public method of the target with the clicked view.
     */
    static class MethodClickListener implements View.OnClickListener {
        final Object target;
        final String methodName;

        MethodClickListener(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View v) {
            try {
                Method method = target.getClass().getMethod(methodName, View.class);
                method.invoke(target, v);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
