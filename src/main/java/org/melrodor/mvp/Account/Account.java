/*
 * Holds one user's login session, profile details and playback and download preference flags as a
 * plain serializable bean, with a single check that decides whether the stored session is usable.
 * AccountManager turns it to and from JSON with fastjson, which maps properties through these
 * public getters and setters, so the snake_case accessor names fix the keys used in storage.
 */
package org.melrodor.mvp.Account;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

public class Account implements Serializable {
    /**
     * Session token; checkValid treats null or empty as not logged in.
     */
    private String access_token;
    /**
     * User id; zero, the int default when the JSON has no uid, makes checkValid fail.
     */
    private int uid;
    private String userlogo;
    private String pname;
    private String realname;
    private int create_time;
    private String device_token;
    private int device_type;
    private String pemail;
    private int status;
    private int is_first_login;
    private String chat_only_code;
    private String chat_sign;
    /**
     * The is_* ints are flags kept as numbers; the five video ones (wifi auto, wifi down, wifi
     * play, continue play, play down) are also the fallback values AccountManager returns when no
     * separate cache entry for that setting exists.
     */
    private int is_wifi_auto;
    private int is_wifi_down;
    private int is_wifi_play;
    private int is_continue_play;
    private int is_play_down;
    private int is_clear_down;
    private int is_scan_login;


    /**
     * 验证是否合法
     *
     * @return
     */
    public boolean checkValid() {
        // Logs the uid under a fixed tag on every call, which happens each time
        // AccountManager.checkLogin runs.
        Log.i("xxxxxxxxxxxxxxxx", "checkValid: "+getUid());
        // Returns false when uid is 0 or the token is null or empty; for example uid 1024 with
        // token "abc" passes, while uid 1024 with a null token fails and makes checkLogin delete
        // the stored account.
        if (TextUtils.isEmpty(getUid() + "") || getUid() == 0 || TextUtils.isEmpty(getAccess_token())) {
            return false;
        }
        return true;
    }

    public int getIs_scan_login() {
        return is_scan_login;
    }

    public void setIs_scan_login(int is_scan_login) {
        this.is_scan_login = is_scan_login;
    }

    public int getIs_clear_down() {
        return is_clear_down;
    }

    public void setIs_clear_down(int is_clear_down) {
        this.is_clear_down = is_clear_down;
    }

    public int getIs_play_down() {
        return is_play_down;
    }

    public void setIs_play_down(int is_play_down) {
        this.is_play_down = is_play_down;
    }

    public int getIs_continue_play() {
        return is_continue_play;
    }

    public void setIs_continue_play(int is_continue_play) {
        this.is_continue_play = is_continue_play;
    }

    public int getIs_wifi_play() {
        return is_wifi_play;
    }

    public void setIs_wifi_play(int is_wifi_play) {
        this.is_wifi_play = is_wifi_play;
    }

    public int getIs_wifi_down() {
        return is_wifi_down;
    }

    public void setIs_wifi_down(int is_wifi_down) {
        this.is_wifi_down = is_wifi_down;
    }

    public int getIs_wifi_auto() {
        return is_wifi_auto;
    }

    public void setIs_wifi_auto(int is_wifi_auto) {
        this.is_wifi_auto = is_wifi_auto;
    }

    public String getChat_only_code() {
        return chat_only_code;
    }

    public void setChat_only_code(String chat_only_code) {
        this.chat_only_code = chat_only_code;
    }

    public String getChat_sign() {
        return chat_sign;
    }

    /**
     * AccountManager.updateUserImsign changes this on a freshly parsed copy and then writes the
     * whole account back.
     */
    public void setChat_sign(String chat_sign) {
        this.chat_sign = chat_sign;
    }

    public int getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(int is_first_login) {
        this.is_first_login = is_first_login;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Setting 0 here makes checkValid fail on the next login check.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Setting null or an empty string makes checkValid fail, after which checkLogin clears the
     * stored account.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getPemail() {
        return pemail;
    }

    public void setPemail(String pemail) {
        this.pemail = pemail;
    }

    /**
     * checkValid does not look at status, so any value passes as long as uid and token are set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
