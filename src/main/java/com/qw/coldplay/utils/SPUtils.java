/*
 * Wraps one private SharedPreferences file for typed key-value storage. Users, config and search
 * history are stored as Gson JSON strings under fixed keys. put chooses the storage type from the
 * value's runtime class, and get chooses the read type from the default's class, so a key must be
 * read with a default of the same type it was written with. Writes use apply, so they are visible
 * in memory at once and reach disk later.
 */
package com.qw.coldplay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.coldplay.App;
import com.qw.coldplay.mvp.model.ConfigModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;

import java.util.List;

/**
 * 类描述：SharedPreferences 工具，Context 取自 App，可在任何线程调用
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static final String KEY_USER = "user_model";
    private static final String KEY_CONFIG = "config_model";
    private static final String KEY_SEARCH_WORD = "search_word";

    private static SharedPreferences sp() {
        // Android caches SharedPreferences per file name, so fetching it on each call returns the
        // same instance.
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores by runtime type. A null value removes the key, so get returns the default.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are stored as their toString text. For example,
            // put("k", 2.5d) stores "2.5", and it can only be read back as a String.
            editor.putString(key, object.toString());
        }
        // apply updates memory synchronously and writes to disk in the background, and it does not
        // report failure.
        editor.apply();
    }

    /**
     * Returns the stored value typed like the default.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            // If the key holds a different type than the default, SharedPreferences throws
            // ClassCastException.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // String, null and other defaults all read the value as a String. A null default returns
        // null when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Wipes everything, the stored user and config included.
     */
    public static void clear() {
        sp().edit().clear().apply();
    }

    /**
     * null when no user is stored.
     */
    public static BaseUserModel getUserModel() {
        String json = sp().getString(KEY_USER, "");
        // A missing key and an empty string both give null, so callers must null-check.
        return StringUtil.isEmpty(json) ? null : new Gson().fromJson(json, BaseUserModel.class);
    }

    public static void setUserModel(BaseUserModel model) {
        // Passing null removes the key through put, so a later getUserModel returns null.
        put(KEY_USER, model == null ? null : GsonUtil.setBeanToJson(model));
    }

    /**
     * null when the config was never fetched.
     */
    public static ConfigModel getConfig() {
        String json = sp().getString(KEY_CONFIG, "");
        return StringUtil.isEmpty(json) ? null : new Gson().fromJson(json, ConfigModel.class);
    }

    public static void setConfig(ConfigModel model) {
        put(KEY_CONFIG, model == null ? null : GsonUtil.setBeanToJson(model));
    }

    /**
     * 搜索历史，null when none is stored.
     */
    public static List<String> getSearchWords() {
        String json = sp().getString(KEY_SEARCH_WORD, "");
        // A TypeToken is needed because the list's element type is erased at runtime.
        return StringUtil.isEmpty(json) ? null : new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void setSearchWords(List<String> words) {
        put(KEY_SEARCH_WORD, words == null ? null : GsonUtil.setBeanToJson(words));
    }
}
