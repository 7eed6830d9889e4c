/*
 * Holds SDK options in a mutable map from string keys to plain objects, filled from a string map,
 * JSON text or a JSONObject and changed later by put and remove. Typed getters turn the stored
 * value into text with String.valueOf and parse that, so the number 7 and the string "7" read back
 * alike.
 */
package com.telvonix.sdk.constant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TPFSdkInfo {

    /**
     * Values keep their source type, whether String, nested JSONObject or anything passed to put.
     */
    private final Map<String, Object> configs;

    public TPFSdkInfo() {
        configs = new HashMap<>();
    }

    public TPFSdkInfo(Map<String, String> map) {
        this();
        if (map != null) {
            for (String key : map.keySet()) {
                put(key, map.get(key));
            }
        }
    }

    /**
     * Bad JSON text is only logged; the constructor still returns, with the map empty because
     * parsing fails before any key is copied.
     */
    public TPFSdkInfo(String json) {
        this();
        try {
            // string to json
            traverseJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TPFSdkInfo(JSONObject extra) {
        this();
        try {
            traverseJson(extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only top-level keys; calling it again merges, and a key already present takes the new
     * value.
     */
    void traverseJson(final JSONObject json) throws JSONException {
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            configs.put(key, json.get(key));
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    // save
    public void put(String key, Object value) {
        configs.put(key, value);
    }

    public void remove(String key) {
        configs.remove(key);
    }

    // get
    public Object get(String key) {
        Object o = null;
        if (configs.containsKey(key)) {
            o = configs.get(key);
        }
        return o;
    }

    public String getString(String key) {
        String retval = null;
        // String.valueOf turns a stored null into the text "null", so getString then returns
        // "null" rather than null.
        if (configs.containsKey(key)) {
            retval = String.valueOf(configs.get(key));
        }
        return retval;
    }

    /**
     * Example: a stored Integer 42 gives "42" and then 42, but a stored Double 3.0 gives "3.0",
     * which Integer.parseInt rejects with NumberFormatException.
     */
    public Integer getInt(String key) {
        String s = getString(key);
        return s == null ? null : Integer.parseInt(s);
    }

    /**
     * defaultValue for a missing key; text that does not parse throws as in getInt(key).
     */
    public int getInt(String key, int defaultValue) {
        Integer value = getInt(key);
        return value == null ? defaultValue : value;
    }

    public Float getFloat(String key) {
        String s = getString(key);
        return s == null ? null : Float.parseFloat(s);
    }

    public Double getDouble(String key) {
        String s = getString(key);
        return s == null ? null : Double.parseDouble(s);
    }

    public Long getLong(String key) {
        String s = getString(key);
        return s == null ? null : Long.parseLong(s);
    }

    public Boolean getBoolean(String key) {
        String s = getString(key);
        return s == null ? null : Boolean.parseBoolean(s);
    }

    public Short getShort(String key) {
        String s = getString(key);
        return s == null ? null : Short.parseShort(s);
    }

    public Byte getByte(String key) {
        String s = getString(key);
        return s == null ? null : Byte.parseByte(s);
    }

    /**
     * A missing key or a non-JSONObject value yields a new empty object, so edits to the result
     * are not stored back.
     */
    public JSONObject getJson(String key) {
        Object o = get(key);
        if (o instanceof JSONObject) {
            return (JSONObject) o;
        }
        return new JSONObject();
    }

    @Override
    public String toString() {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : "";
    }

    public JSONObject toJson() {
        JSONObject jsonExt = new JSONObject();
        try {
            Set<String> keys = configs.keySet();
            for (String key : keys) {
                // Any failure here, such as a number JSONObject refuses, makes toJson return null
                // instead of a partial object.
                jsonExt.put(key, configs.get(key));
            }
            return jsonExt;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
