/*
 * Parses JSON through one shared Gson instance, either into a class or, via a TypeToken, into a
 * generic type such as a list.
 */
package com.telvafen.ihuanxiao.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析工具.
 */
public class MaJsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
