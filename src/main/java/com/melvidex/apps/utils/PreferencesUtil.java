/*
 * Removes the imgs key from the default shared preferences; apply saves asynchronously, and an
 * absent key changes nothing.
 */
package com.melvidex.apps.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesUtil {

    // 清除保存的 imgs
    public static void imgs(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("imgs").apply();
    }
}
