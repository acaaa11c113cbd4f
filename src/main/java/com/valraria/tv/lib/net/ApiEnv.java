/*
 * Each constant carries a server base URL, and Api uses PRODUCTION's URL as its default.
 */
package com.valraria.tv.lib.net;

public enum ApiEnv {
    PRODUCTION("https://api.tvlearn.example/api/"),

    TEST("https://test.tvlearn.example/api/"),

    DEV("http://192.168.1.103:80/index.php/");

    private String mApiUrl;

    ApiEnv(String apiUrl) {
        this.mApiUrl = apiUrl;
    }

    public String getApiUrl() {
        return mApiUrl;
    }
}
