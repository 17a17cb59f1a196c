/*
 * Holds one shared Gson instance for turning objects into JSON strings.
 */
package com.qw.coldplay.utils;

import com.google.gson.Gson;

/**
 * 类描述：Gson 工具
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String setBeanToJson(Object bean) {
        return gson.toJson(bean);
    }
}
