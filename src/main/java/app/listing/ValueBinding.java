package app.listing;

import com.qualalor.haolan.ioc.ViewBinding;

/**
 * A binding that shows the record's value as it is. With an ImageOptionsProvider on the adapter,
 * the provider formats the value instead.
 */
class ValueBinding extends ViewBinding {

    ValueBinding(String key, Integer viewId) {
        super(key, viewId);
    }

    ValueBinding(String key, Integer viewId, String imageKey) {
        super(key, viewId, imageKey);
    }
}
