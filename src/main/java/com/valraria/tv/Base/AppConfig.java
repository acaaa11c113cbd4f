package com.valraria.tv.Base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept across runs. The agreement version the user accepted is read and written
 * under one key.
 */
public class AppConfig {

    private static final String PREFS = "app_config";
    private static final String KEY_WELCOME_SHOWED = "welcome_showed_ver";

    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context.getApplicationContext());
    }

    public int getWelcomeShowedVerNum() {
        return prefs.getInt(KEY_WELCOME_SHOWED, 0);
    }

    public void setWelcomeShowed(int verNum) {
        prefs.edit().putInt(KEY_WELCOME_SHOWED, verNum).apply();
    }
}
