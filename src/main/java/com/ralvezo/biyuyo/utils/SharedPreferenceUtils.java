/*
 * Wraps one private preferences file named "biyuyo.com.ve" for strings, ints and Gson-serialised
 * objects. Objects are written as JSON strings by saveObject and read back either by Class or by a
 * reflect Type, such as a TypeToken's type for generic lists. A missing key yields "" from
 * getStringValue, -1 from getIntValue and null from the object readers. Most writes use apply and
 * return before the disk write finishes; saveIntValue uses commit and blocks until the write
 * completes.
 */
package com.ralvezo.biyuyo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SharedPreferenceUtils {

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("biyuyo.com.ve", Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key and a stored empty string both return ""; use the single-argument
        // getSavedObjectFromPreference overload to tell them apart.
        return preferences.getString(key, "");
    }

    public static void saveStringValue(Context context, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * commit runs synchronously, so the value is on disk when this returns, unlike the apply calls
     * in the other savers.
     */
    public static void saveIntValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit(); // Esta línea guarda los datos
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // A stored -1 cannot be told apart from an absent key.
        return preferences.getInt(key, -1); // El segundo parámetro es el valor predeterminado si la clave no se encuentra
    }

    /**
     * The object is stored as Gson JSON under key, replacing any earlier value; read it back with
     * the matching Class or Type.
     */
    public static void saveObject(Context context, String key, Object object) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(object));
        editor.apply();
    }

    public static <GenericClass> GenericClass getSavedObjectFromPreference(Context context, String key, Class<GenericClass> classType) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences.contains(key)) {
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            return gson.fromJson(json, classType);
        }
        return null;
    }

    /**
     * Takes a Type instead of a Class so that generic collections keep their element type during
     * Gson parsing.
     */
    public static <GenericClass> GenericClass getSavedObjectFromPreferenceList(Context context, String key, Type classType) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences.contains(key)) {
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            return gson.fromJson(json, classType);
        }
        return null;
    }

    /**
     * Returns the raw stored string, or null when the key is absent, unlike getStringValue.
     */
    public static String getSavedObjectFromPreference(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences.contains(key)) {
            return preferences.getString(key, "");
        }
        return null;
    }

    /**
     * Clears every key in this file, including saved objects such as the stored DataVersion.
     */
    public static void deleteAllPreferences(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        preferences.edit().clear().apply();
    }

}
