package com.qualalor.haolan.util.pickimage;

import android.os.Environment;

/**
 * Where camera pictures are written; ends with a separator.
 */
public class PickImagePaths {
    public static String directory = Environment.getExternalStorageDirectory().getPath() + "/haolan/photo/";
}
