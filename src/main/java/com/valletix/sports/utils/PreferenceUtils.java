/*
 * Reads and writes values in the private SharedPreferences file named config, which is opened
 * lazily and cached in one static field that every method uses. Writes use commit, which saves
 * synchronously before returning, and the overloads without a Context use the application
 * instance. Lists are stored as a Gson JSON string and rebuilt element by element.
 */
package com.valletix.sports.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valletix.sports.InitApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {
    /**
     * Set by whichever method runs first, from the context passed then; later calls reuse it and
     * ignore their own context.
     */
    private static SharedPreferences preferences;

    public static void putInt(Context context, String key, int value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit() writes synchronously and returns a success flag that is discarded here.
        preferences.edit().putInt(key, value).commit();
    }

    public static void putInt(String key, int value) {
        putInt(InitApplication.getInstance(), key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // Reading a key stored with a different type, e.g. a string under the same key, makes
        // getInt throw ClassCastException.
        return preferences.getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, defValue);
    }


    public static void putString(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, value).commit();
    }

    public static void putString(String key, String value) {
        putString(InitApplication.getInstance(), key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(InitApplication.getInstance(), key, defValue);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        Gson gson = new Gson();
        // A null list serialises to the text null, which getList later fails to read as an array
        // and turns into an empty list.
        String json = gson.toJson(list);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.commit();
    }


    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // A missing key returns this empty list, never null.
        List<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json == null) {
            return list;
        }

        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : array) {
                // Each element is decoded with cls because the generic type T is erased at run
                // time; if decoding fails midway, the elements added so far are kept and returned.
                list.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
