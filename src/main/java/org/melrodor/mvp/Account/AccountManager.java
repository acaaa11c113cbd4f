/*
 * Keeps the logged-in account and video preferences in an ACache obtained once for the application
 * context, behind a lazily created singleton. The account is stored as one fastjson string under
 * the key "account"; getAccount parses it back on each call, so callers get a new object and must
 * save changes explicitly, as updateUserImsign does. Video flags and bitrate are kept as separate
 * cache keys, and each flag getter falls back to the matching field of the stored account when its
 * key is empty.
 */
package org.melrodor.mvp.Account;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.melrodor.mvp.cache.ACache;

public class AccountManager {
    private static final String SP_ACCOUNT_INFO = "success_account_info";

    private Context mContext;

    private static AccountManager instance;
    private  ACache aCache;

    private AccountManager(Context context) {
        this.mContext = context;
        if(null==aCache){
            aCache = ACache.get(context);
        }
    }

    public static AccountManager getInstance(Context context) {
        if (null == instance) {
            synchronized (AccountManager.class) {
                if (null == instance) {
                    // The application context is kept so the singleton does not hold an Activity;
                    // only the first caller's context is used and later arguments are ignored.
                    instance = new AccountManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 登录成功的用户信息
     *
     * @param loginData
     */
    public void saveAccountInfo(Account loginData) {
        String json = JSON.toJSONString(loginData);
        aCache.putAccount("account", json);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Account getAccount() {
        return JSON.parseObject(aCache.getAccountAsString("account"), Account.class);

    }

    /**
     * 检查是否登录
     *
     * @return
     */
    public boolean checkLogin() {
        Account account = getAccount();
        if (null != account) {
            // A stored but invalid account (uid 0 or empty token) is removed here, so checkLogin
            // also clears stale data as a side effect.
            if (account.checkValid()) {
                return true;
            } else {
                clearLoginInfo();
                return false;
            }
        }
        return false;
    }

    /**
     * 保存清晰度
     *
     * @param is_continue_play
     * @param is_wifi_auto
     * @param is_wifi_down
     * @param is_play_down
     * @param is_wifi_play
     */
    public void updateVideoSetting(int is_play_down, int is_continue_play, int is_wifi_play, int is_wifi_down, int is_wifi_auto) {
        // These keys are kept apart from the saved account. The getIs_* getters below read them
        // first, and the account's own fields until they are set.
        aCache.put("is_play_down", is_play_down);
        aCache.put("is_continue_play", is_continue_play);
        aCache.put("is_wifi_play", is_wifi_play);
        aCache.put("is_wifi_down", is_wifi_down);
        aCache.put("is_wifi_auto", is_wifi_auto);
    }

    public int getIs_play_down() {
        // getAccount() runs as the fallback argument on every call, even when the cached key is
        // set, so a stored account is required first.
        return getVideoSetting("is_play_down", getAccount().getIs_play_down());
    }

    public int getIs_continue_play() {
        return getVideoSetting("is_continue_play", getAccount().getIs_continue_play());
    }

    public int getIs_wifi_play() {
        return getVideoSetting("is_wifi_play", getAccount().getIs_wifi_play());
    }

    public int getIs_wifi_down() {
        return getVideoSetting("is_wifi_down", getAccount().getIs_wifi_down());
    }

    public int getIs_wifi_auto() {
        return getVideoSetting("is_wifi_auto", getAccount().getIs_wifi_auto());
    }

    private int getVideoSetting(String key, int accountValue) {
        String value = aCache.getAsString(key);
        // An empty or missing value falls back to the account; otherwise the string is parsed, so
        // a stored "1" returns 1 and a non-numeric value throws NumberFormatException.
        return TextUtils.isEmpty(value) ? accountValue : Integer.parseInt(value);
    }

    /**
     * 保存码率
     *
     * @param videoBiterate
     */
    public void updateVideoBiterate(int videoBiterate) {
        // Stored as a string so getVideoBitrate can parse it back; if never set, getVideoBitrate
        // returns 0.
        aCache.put("video_bitrate", videoBiterate + "");
    }

    public int getVideoBitrate() {
        String video_bitrate = aCache.getAsString("video_bitrate");
        if (TextUtils.isEmpty(video_bitrate)) {
            return 0;
        }
        return Integer.parseInt(video_bitrate);
    }


    /**
     * 更新用户签名
     *
     * @param text
     */
    public void updateUserImsign(String text) {
        // Does nothing without a valid login; checkLogin may delete an invalid account before this
        // returns.
        if (checkLogin()) {
            Account account = getAccount();
            account.setChat_sign(text);
            // Writes the entire reparsed account back, replacing the stored JSON under the same
            // key.
            String json = JSON.toJSONString(account);
            aCache.putAccount("account", json);
        }
    }

    /**
     * 清空保存的用户信息
     */
    public void clearLoginInfo() {
        // Only the account key is removed; the video setting and bitrate keys remain.
        aCache.removeAccount("account");
    }

}
