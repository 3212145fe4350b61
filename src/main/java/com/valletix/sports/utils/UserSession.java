/*
 * Reads user fields from PreferenceUtils under fixed keys and, on logout, resets them to the same
 * defaults that the getters return.
 */
package com.valletix.sports.utils;

public class UserSession {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PHOTO_PATH = "photoPath";

    public static void clearUserData() {
        PreferenceUtils.putString(KEY_PHONE_NUMBER, "");
        // Writing "" and "-1" matches the getters' defaults, so after clearing, getUserId gives -1
        // and LoginGuard.checkLogin finds no phone number.
        PreferenceUtils.putString(KEY_USER_ID, "-1");
        PreferenceUtils.putString(KEY_PHOTO_PATH, "");
    }

    public static String getUserId() {
        return PreferenceUtils.getString(KEY_USER_ID, "-1");
    }

    public static String getPhoneNumber() {
        return PreferenceUtils.getString(KEY_PHONE_NUMBER, "");
    }

    public static String getUserName() {
        return PreferenceUtils.getString(KEY_USER_NAME, "");
    }

    public static String getPhotoPath() {
        return PreferenceUtils.getString(KEY_PHOTO_PATH, "");
    }


}
