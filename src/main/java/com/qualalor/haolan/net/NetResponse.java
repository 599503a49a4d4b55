package com.qualalor.haolan.net;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply: the raw body, its JSON form, and values the tasks attach with put. The server
 * answers {"result":0 when ok, "resultNote", "detail", "totalRecordNum"}; a reply with
 * "success":true counts as ok too.
 */
public class NetResponse {
    /**
     * Why the request failed: "netError", "noNetError", "netErrorButCache"; null when it did not.
     */
    public String errorCode;
    /**
     * The server's note, or the failure text.
     */
    public String message;
    /**
     * False makes a paged list stop using the cache for its later pages.
     */
    public boolean cacheable = true;

    private final String body;
    private JSONObject json;
    private boolean fromCache;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public NetResponse(String body) {
        this.body = body;
        if (body != null) {
            try {
                json = new JSONObject(body);
                message = json.has("resultNote") ? json.optString("resultNote") : null;
            } catch (JSONException e) {
                json = null;
            }
        }
    }

    static NetResponse failure(String errorCode, String message) {
        NetResponse resp = new NetResponse(null);
        resp.errorCode = errorCode;
        resp.message = message;
        return resp;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isSuccess() {
        if (json == null || errorCode != null) {
            return false;
        }
        return json.optBoolean("success", false) || (json.has("result") && json.optInt("result", -1) == 0);
    }

    /**
     * A value attached with put, else the top-level JSON value under the key.
     */
    public Object get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return json != null ? json.opt(key) : null;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public JSONArray getArray(String key) {
        return JsonUtils.getArray(json, key);
    }

    /**
     * The list part of a reply, under "detail".
     */
    public JSONArray getDefaultArray() {
        return getArray("detail");
    }
}
