/*
 * Serializes request objects to JSON with one shared Gson instance and checks email shape with a
 * precompiled regular expression.
 */
package com.lw.baselibrary.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public class StringUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 请求参数转 json 字符串（接口的请求体），null 值不输出
     *
     * @param object Map 或实体
     */
    public static String getJsonToString(Object object) {
        if (object == null) {
            // A null argument gives an empty JSON object instead of the text "null" that Gson
            // would produce.
            return "{}";
        }
        return GSON.toJson(object);
    }

    /**
     * 是否是邮箱格式
     */
    public static boolean isEmail(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return EMAIL.matcher(str.trim()).matches();
    }
}
