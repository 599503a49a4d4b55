package com.qualalor.haolan.util.pickimage;

import android.content.Context;

import com.qualalor.haolan.util.AppUtils;

/**
 * Texts of the picker screens, looked up by resource name.
 */
public class ImagePicker {

    /**
     * The string resource of that name, or the name itself when there is none.
     */
    public static String getString(String name) {
        Context context = AppUtils.getAppContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
