/*
 * Returns the text before the first dot, e.g. "3.2.1" gives "3"; null, empty or dotless input
 * gives "".
 */
package com.valletix.sports.utils;

import android.text.TextUtils;

/**
 * 版本号相关内容处理工具类.
 */
public class VersionUtil {
    /**
     * 返回版本号中的主版本号
     */
    public static String getMajorVersion(String version) {
        if (!TextUtils.isEmpty(version) && version.contains(".")) {
            String[] versionSegs = version.split("\\.");
            // A lone "." splits to an empty array, so the length check falls through to "".
            if (versionSegs != null && versionSegs.length > 0) {
                return versionSegs[0];
            }
        }
        return "";
    }
}
