/* Stand-in for the Tencent LiteAV live player SDK, which cannot be had here: only the members this app calls (see TXLivePlayer). */
package com.tencent.rtmp;

/** Buffering and retry settings; kept, not used (there is no network). */
public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime;
    private float cacheTime;
    private float maxAutoAdjustCacheTime;
    private float minAutoAdjustCacheTime;
    private int connectRetryCount;
    private int connectRetryInterval;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setCacheTime(float cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setMaxAutoAdjustCacheTime(float maxAutoAdjustCacheTime) {
        this.maxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(float minAutoAdjustCacheTime) {
        this.minAutoAdjustCacheTime = minAutoAdjustCacheTime;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }
}
