/*
 * Stand-in for the Umeng analytics SDK's UMConfigure. The served SDK's classes fail bytecode
 * verification under Robolectric, and its reports go to the vendor's cloud. Only the members this
 * app calls: init accepts the settings and collects nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
