/*
 * Declares how a binding's value and image display options are looked up by path.
 */
package app.listing;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ImageOptionsProvider {
    public Object getValue(Object obj, String path);

    public DisplayImageOptions getOptions(String valPath);
}
