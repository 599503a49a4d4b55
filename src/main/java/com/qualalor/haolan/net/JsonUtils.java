/*
 * Reads typed values out of org.json objects without throwing, returning empty text, zero, false,
 * null or a given default instead. Most getters go through getString, which accepts a dotted key
 * such as "user.name" to walk nested objects. The number and boolean getters parse that text, so a
 * value stored as a JSON number or as a quoted string both work. getNestedObject and getArray walk
 * dotted paths the same way but end with an object or array. The rest are small guarded helpers
 * for indexing, copying to a map and adding values.
 */
package com.qualalor.haolan.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 解析类
 */
public class JsonUtils
{


    /**
     * Json解析
     *
     * @param json
     * @param key  可以通过.来连接key 获取子节点数据
     * @return
     */
    public static String getString(JSONObject json, String key)
    {
        String result = null;
        if (json == null)
        {
            return result;
        } else
        {
            try
            {
                // key must be non-null: a null key throws NullPointerException here, which the
                // JSONException catch below does not handle.
                if (key.contains("."))
                {
                    // Example: "user.name" on {"user":{"name":"Li"}} splits to ["user","name"],
                    // steps into user, then reads name and returns "Li".
                    String[] keys = key.split("\\."); // 将.字符串split一下
                    JSONObject obj = json;
                    for (int i = 0; i < keys.length; i++)
                    {
                        String key_ = keys[i];
                        if (obj.has(key_))
                        {
                            // Only the last segment is read as text; every earlier segment must be
                            // an object, otherwise getJSONObject throws and the catch yields "".
                            if (i == (keys.length - 1))
                            {
                                result = obj.getString(key_);
                            } else
                            {
                                obj = obj.getJSONObject(key_);
                            }
                        } else
                        {
                            // result is still null at this point, since only the last segment
                            // assigns it, so a missing segment in a dotted path returns "".
                            if (result == null)
                            {
                                result = "";
                            }
                            break;
                        }
                    }
                    // A JSON null read by getString comes back as the text "null"; it is turned
                    // into "" so callers can test with isEmpty.
                    if ("null".equals(result))
                    {
                        result = "";
                    }
                } else
                {
                    // A missing plain key leaves result null, so this branch returns null where a
                    // missing dotted path returns "".
                    if (json.has(key))
                    {
                        // On Android getString coerces numbers and booleans to text, so a value 12
                        // yields "12"; this is what lets the numeric getters parse it.
                        result = json.getString(key);
                    }

                    if ("null".equals(result))
                    {
                        result = "";
                    }
                }
            } catch (JSONException e)
            {
                // Any JSONException, such as a type mismatch along the path, gives "" rather than
                // null.
                result = "";
            }
        }
        return result;
    }

    /**
     * Json解析。
     * 当json.getString(key)的值为null 或 空的时候 返回“”
     *
     * @param json
     * @param key
     * @return
     */
    public static String getStringOrEmpty(JSONObject json, String key)
    {
        return JsonUtils.getStringOrDefault(json, key, "");
    }

    /**
     * Json解析
     * 当String 获取为null或空时 返回的默认值
     *
     * @param json
     * @param key
     * @return
     */
    public static String getStringOrDefault(JSONObject json, String key, String defaultValue)
    {
        String text = JsonUtils.getString(json, key);
        // Null from a missing plain key, "" from a missing path or JSON null, and a present empty
        // string all fall back to defaultValue.
        if (!TextUtils.isEmpty(text))
        {
            return text;
        } else
        {
            return defaultValue;
        }
    }

    /**
     * Json解析，用来解析Integer数据类型
     *
     * @param json
     * @param key
     * @return 首先先以String数据类型解析，不为空则进行parseInt, 字符串为空或解析失败返回0
     */
    public static Integer getInteger(JSONObject json, String key)
    {
        // Example: "12" gives 12; a missing key, "", "abc", "3.5" or "3000000000" gives 0, since
        // parseInt rejects decimals and values beyond int range.
        String text = getString(json, key);
        Integer result = 0;
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                result = Integer.parseInt(text);
            } catch (Exception e)
            {
            }
        }
        return result;
    }

    /**
     * Json解析 用来解析Integer数据类型
     * 当key对应的value无法转换成整数时 返回设定的默认值
     *
     * @param json
     * @param key
     * @return
     */
    public static Integer getIntegerOrDefault(JSONObject json, String key, Integer defaultValue)
    {
        String text = JsonUtils.getString(json, key);
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // The parameter is overwritten only on a successful parse, so on "abc" the
                // caller's default comes back unchanged.
                defaultValue = Integer.parseInt(text);
            } catch (Exception e)
            {
            }
        }
        return defaultValue;
    }

    /**
     * Json解析，用来解析Long数据类型
     *
     * @param json
     * @param key
     * @return 首先先以String数据类型解析，不为空则进行parseLong, 字符串为空或解析失败返回0
     */
    public static Long getLong(JSONObject json, String key)
    {
        String text = getString(json, key);
        Long result = 0l;
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // Same rules as getInteger but in long range: "3000000000" parses, while "1.0" or
                // anything beyond long range gives 0.
                result = Long.parseLong(text);
            } catch (Exception e)
            {
            }
        }
        return result;
    }

    /**
     * Json解析 用来解析Long数据类型
     * 当key对应的value无法转换成整数时 返回设定的默认值
     *
     * @param json
     * @param key
     * @return
     */
    public static Long getLongOrDefault(JSONObject json, String key, Long defaultValue)
    {
        String text = JsonUtils.getString(json, key);
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // The default survives a missing key, empty text or a parse failure, which may be
                // null if the caller passed null.
                defaultValue = Long.parseLong(text);
            } catch (Exception e)
            {
            }
        }
        return defaultValue;
    }

    /**
     * Json解析 用来解析Float数据类型
     *
     * @param json
     * @param key
     * @return 首先先以String数据类型解析，不为空则进行Float.parseFloat, 字符串为空或解析失败返回0f
     */
    public static Float getFloat(JSONObject json, String key)
    {
        String text = getString(json, key);
        Float result = 0f;
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // parseFloat accepts forms such as "1e3" (1000.0) and " 2.5 " with spaces;
                // unparseable text gives 0f.
                result = Float.parseFloat(text);
            } catch (Exception e)
            {
            }
        }
        return result;
    }


    /**
     * Json解析 用来解析Double数据类型
     *
     * @param json
     * @param key
     * @return 首先先以String数据类型解析，不为空则进行Double.parseDouble, 字符串为空或解析失败返回0
     */
    public static Double getDouble(JSONObject json, String key)
    {
        String text = getString(json, key);
        Double result = 0.00;
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // Same as getFloat at double precision; unparseable or empty text gives 0.0.
                result = Double.parseDouble(text);
            } catch (Exception e)
            {
            }
        }
        return result;
    }

    /**
     * Json解析 用来解析Boolean数据类型
     *
     * @param json
     * @param key Json节点名字
     * @return 首先先以String数据类型解析，"1"为true，"0"为false，否则进行Boolean.parseBoolean, 字符串为空返回false
     */
    public static Boolean getBoolean(JSONObject json, String key)
    {
        String text = getString(json, key);
        Boolean result = false;
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // "1" and "0" are checked first because parseBoolean treats both as false;
                // anything else is true only for "true" in any case, so "yes" gives false.
                if (text.equals("1"))
                {
                    result = true;
                } else if (text.equals("0"))
                {
                    result = false;
                } else
                {
                    result = Boolean.parseBoolean(text);
                }
            } catch (Exception e)
            {
            }
        }
        return result;
    }

    /**
     * Json数据解析 用来解析 JSONObject
     *
     * @param json
     * @param key  可以通过.来连接key 获取子节点数据
     * @return
     */
    public static JSONObject getNestedObject(JSONObject json, String key)
    {
        JSONObject result = null;
        // A null object or empty key returns null at once; unlike getString, no empty-text
        // fallback exists here.
        if (json == null || TextUtils.isEmpty(key))
        {
            return result;
        } else
        {
            try
            {
                if (key.contains(".")) // 判断是否有.
                {
                    String[] keys = key.split("\\."); // 将.字符串split一下
                    JSONObject obj = json;
                    for (int i = 0; i < keys.length; i++)
                    {
                        String key_ = keys[i];
                        // Any missing segment of a dotted path returns null immediately.
                        if (obj.has(key_))
                        {
                            if (i == (keys.length - 1))
                            {
                                result = obj.getJSONObject(key_);
                            } else
                            {
                                // If a segment holds something other than an object, getJSONObject
                                // throws; the broad catch leaves result null.
                                obj = obj.getJSONObject(key_);
                            }
                        } else
                        {
                            // 没有找到该字段 返回null
                            return result;
                        }
                    }
                } else
                {
                    if (json.has(key))
                    {
                        result = json.getJSONObject(key);
                    }

                    if ("null".equals(result))
                    {
                        result = null;
                    }
                }
            } catch (Exception e)
            {
            }
        }
        return result;
    }

    /**
     * Json数据解析 用来解析 JSONArray
     *
     * @param json
     * @param key  可以通过.来连接key 获取子节点数据
     * @return
     */
    public static JSONArray getArray(JSONObject json, String key)
    {
        // Results differ by case: a missing plain key gives an empty array, a missing dotted
        // segment or any type mismatch gives null.
        JSONArray result = null;
        if (json == null || TextUtils.isEmpty(key))
        {
            return result;
        } else
        {
            try
            {
                if (key.contains(".")) // 判断是否有.
                {
                    String[] keys = key.split("\\."); // 将.字符串split一下
                    JSONObject obj = json;
                    result = null;
                    for (int i = 0; i < keys.length; i++)
                    {
                        String key_ = keys[i];
                        if (obj.has(key_))
                        {
                            if (i == (keys.length - 1))
                            {
                                result = obj.getJSONArray(key_);
                            } else
                            {
                                // Intermediate segments must be objects; an array or number in the
                                // middle throws and ends in the catch, returning null.
                                obj = obj.getJSONObject(key_);
                            }
                        } else
                        {
                            // 没有找到该字段 返回null
                            return null;
                        }
                    }
                    // getJSONArray either returns an array or throws, so this only fires if no
                    // segment was read, e.g. a key of "." that splits into nothing.
                    if (result == null)
                    {
                        result = new JSONArray();
                    }
                } else
                {
                    if (json.has(key))
                    {
                        result = json.getJSONArray(key);
                    } else
                    {
                        result = null;
                    }

                    if ("null".equals(result))
                    {
                        result = null;
                    }

                    // For a plain key, absence is reported as an empty array rather than null, so
                    // callers can iterate without a null check.
                    if (result == null)
                    {
                        result = new JSONArray();
                    }
                }
            } catch (Exception e)
            {
                // Wrong-type values, such as an object where an array was expected, return null,
                // unlike an absent plain key.
                result = null;
            }
        }
        return result;
    }

    /**
     * 在JsonArray对应下标获取JsonObject
     *
     * @param jsonArray
     * @param position
     * @return
     */
    public static JSONObject getObjectAt(JSONArray jsonArray, int position)
    {
        JSONObject result = null;
        try
        {
            // An out-of-range index or an element that is not an object throws JSONException,
            // which is printed and gives null.
            result = jsonArray.getJSONObject(position);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将JsonObject 转换为 Map<String,Object>，忽略JSONObject和JSONArray类型的值
     *
     * @param json
     * @return
     */
    public static Map<String, Object> toMap(JSONObject json)
    {
        Map<String, Object> result = null;
        // A null input gives null rather than an empty map.
        if (json == null)
        {
            result = null;
        } else
        {
            result = new HashMap<String, Object>();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                try
                {
                    Object obj = json.get(key);
                    // Nested objects and arrays are skipped, so {"a":1,"b":{"c":2}} gives a map
                    // holding only a=1; HashMap keeps no key order.
                    if (!(obj instanceof JSONObject || obj instanceof JSONArray))
                    {
                        result.put(key, obj);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * 判断jsonArray数据是否为空。
     * 当jsonArray总长度为0时 或者jsonArray为null时 返回true
     *
     * @param jsonArray
     * @return
     */
    public static boolean isEmpty(JSONArray jsonArray)
    {
        boolean result = true;
        if (jsonArray == null || jsonArray.length() == 0)
        {
            result = true;
        } else
        {
            result = false;
        }
        return result;
    }

    /**
     * 向json中添加字段
     * @param json
     * @param key
     * @param value
     */
    public static void putValue(JSONObject json, String key, Object value){
        // A null object or empty key is ignored silently, with nothing reported to the caller.
        if (json== null || TextUtils.isEmpty(key))
            return;
        try {
            // Android's put removes the key when value is null, and throws JSONException for NaN
            // or infinite numbers, which is printed here.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向jsonArray中添加一项
     * @param jsonArray
     * @param json
     */
    public static void addValue(JSONArray jsonArray, Object json){
        // A null array or null item makes this a no-op, so a JSON null cannot be appended through
        // this helper.
        if (jsonArray== null || json== null )
            return;
        jsonArray.put(json);
    }
}
