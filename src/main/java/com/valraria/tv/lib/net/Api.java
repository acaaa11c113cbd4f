/*
 * Builds the ApiService Retrofit client once, on the first call to getService, and caches it in a
 * static field. Later calls return that instance and ignore their Context.
 */
package com.valraria.tv.lib.net;

import android.content.Context;

import org.melrodor.mvp.net.XApi;

public class Api {

    /**
     * Null until getService first runs, then PRODUCTION.
     */
    public static ApiEnv mApiEnv;
    private static ApiService apiService;

    public static ApiService getService(Context context) {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    mApiEnv = ApiEnv.PRODUCTION;
                    // The JVM property api.base.url, when set, points the app at another server.
                    apiService = XApi.getInstance(context).getRetrofit(System.getProperty("api.base.url", mApiEnv.getApiUrl()), true).create(ApiService.class);
                }
            }
        }

        return apiService;
    }
}
