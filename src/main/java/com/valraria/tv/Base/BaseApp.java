/*
 * Android application class: it keeps itself as a static context for getContext and initializes
 * LitePal once when the process starts.
 */
package com.valraria.tv.Base;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

public class BaseApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
