package com.qualalor.haolan.util.pickimage;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen so far, shared by the record screen and the picker screens.
 */
public class PickImageData {
    public static List<PickedImage> selectedImages = new ArrayList<PickedImage>();
    public static int count = 0;
}
