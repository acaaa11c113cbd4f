/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls.
 * The client keeps the account config and the viewer info it is given; nothing is decrypted or
 * sent anywhere, since the stand-in player (video.PolyvVideoView) plays locally as a clock. */
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.po.PolyvViewerInfo;

public class PolyvSDKClient {

    private static PolyvSDKClient instance;

    private String config;
    private String aesKey;
    private String iv;
    private Context context;
    private PolyvViewerInfo viewerInfo;

    private PolyvSDKClient() {
    }

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    /** Takes the (encrypted) account config as it is; placeholders are accepted. */
    public void setConfig(String config, String aesKey, String iv, Context context) {
        this.config = config;
        this.aesKey = aesKey;
        this.iv = iv;
        this.context = context;
    }

    public void initSetting(Context context) {
        this.context = context;
    }

    /** The viewer the next played videos are attributed to. */
    public void setViewerInfo(PolyvViewerInfo viewerInfo) {
        this.viewerInfo = viewerInfo;
    }
}
