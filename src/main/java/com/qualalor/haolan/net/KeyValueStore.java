/*
 * Holds string pairs in a HashMap; getValues returns the live map, so edits through it change the
 * store.
 */
package com.qualalor.haolan.net;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {

    Map<String, String> values = new HashMap<>();

    public Map<String, String> getValues() {
        return this.values;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
