/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (see UMConfigure's stand-in): only the
 * members this app calls; nothing is collected or sent.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
