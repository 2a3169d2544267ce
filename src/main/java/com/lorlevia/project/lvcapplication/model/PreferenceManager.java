/*
 * Stores and reads back a language id as an int in the app-private "lvc" shared preferences file.
 */
package com.lorlevia.project.lvcapplication.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("lvc", Context.MODE_PRIVATE);
    }


    public void setLanguage(int idLang) {
        // commit() writes synchronously before returning.
        preferences.edit().putInt("language", idLang).commit();
    }

    public Integer getLanguage() {
        // Yields 0 until setLanguage has stored a value.
        return preferences.getInt("language", 0);
    }
}
