package com.valraria.tv.lib.net;

import android.content.Context;

import org.melrodor.mvp.net.XApi;

public class Api {

    public static ApiEnv mApiEnv;
    private static ApiService gankService;

    /**
     * Double-checked lazy creation of one shared service. The context and environment from the
     * first call are kept for later calls.
     */
    public static ApiService getService(Context context) {
        if (gankService == null) {
            synchronized (Api.class) {
                if (gankService == null) {
                    mApiEnv = ApiEnv.PRODUCTION;
                    gankService = XApi.getInstance(context).getRetrofit(mApiEnv.getApiUrl() + "", true).create(ApiService.class);
                }
            }
        }

        return gankService;
    }
}
