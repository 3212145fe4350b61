/*
 * Builds a new Gson on each call and catches every Exception, returning null instead, so callers
 * must null-check.
 */
package com.valletix.sports.utils;

import com.google.gson.Gson;

/**
 * Json对象工具类
 */
public class JsonUtil {
    /**
     * json字符串转Bean，解析失败返回null
     */
    public static <T> T fromJson(String json ,Class<T> typeOfT){
        try{
            Gson gson = new Gson();
            return gson.fromJson(json,typeOfT);
        }catch(Exception e){
            return null;
        }
    }
}
