/*
 * Wraps one Gson JsonObject as information. It is kept as an untyped tree, so callers read its
 * members by key.
 */
package model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class InformationCollectItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private JsonObject information;

    public JsonObject getInformation() {
        return information;
    }
}
