package com.valletix.sports.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valletix.sports.activity.CertificationActivity;
import com.valletix.sports.activity.LoginActivity;

/**
 * Utility class that provides login and certification checks.
 */
public class LoginGuard {
    /**
     * Both static fields are overwritten on every check and hold only the last value read.
     */
    private static int certificationStatus;
    private static String phoneNumber;

    /**
     * Check if the user is logged in.
     * @param needLogin if true, start LoginActivity when user is not logged in
     * @return true if logged in, false otherwise
     */
    public static boolean checkLogin(Context context, boolean needLogin) {
        // Check SharedPreferences first
        phoneNumber = PreferenceUtils.getString(context,"phoneNumber", "");

        // A missing or empty phoneNumber counts as logged out.
        if (TextUtils.isEmpty(phoneNumber)) {
            if (!needLogin) {
                return false;
            }

            // Redirect to LoginActivity with the current activity as destination
            if (context instanceof Activity) {
                // getLocalClassName is relative to the package, e.g. "com.valletix.sports" + "." +
                // "activity.MainActivity" gives "com.valletix.sports.activity.MainActivity".
                LoginActivity.start(context, context.getPackageName() + "." + ((Activity) context).getLocalClassName());
            } else {
                // Contexts that are not an Activity fall back to MainActivity as the destination.
                LoginActivity.start(context, "com.valletix.sports.activity.MainActivity");
            }
            return false;
        }

        return true;
    }

    /**
     * Check whether the user is certified.
     * @return true if certified, false otherwise
     */
    public static boolean checkCertification(Context context) {
        // A missing isReal reads as 0. Any nonzero value counts as certified.
        certificationStatus = PreferenceUtils.getInt(context,"isReal", 0);

        if (certificationStatus == 0) {
            // User is not certified
            context.startActivity(new Intent(context, CertificationActivity.class));
            return false;
        }

        return true;
    }
}
