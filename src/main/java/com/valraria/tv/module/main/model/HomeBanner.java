/*
 * Holds one home banner entry as plain data: an image source, its type and related id, optional
 * promotion details, link and applet fields, and how an outside page is opened. Every field has a
 * plain getter and setter. The numeric codes are stored without validation, so a value outside the
 * listed codes passes through unchanged.
 */
package com.valraria.tv.module.main.model;

public class HomeBanner {

    private int id;
    private int banner_type;
    private int relation_id;
    private String src;
    /**
     * A new instance starts at 0, which the listed codes treat as no promotion.
     */
    private int activity_id;     //0:没有 1:限时秒杀  2：幸运拼团
    private String activity_title;
    private String activity_img;
    private String app_url;
    private String applet_name;
    private String applet_icon;
    private String applet_code;
    private String app_id;
    private String applet_appid;
    private String applet_gid;
    /**
     * Like activity_id, this starts at 0 in a new instance, which the listed codes treat as no
     * outside page.
     */
    private int page_type;        // page_type 外部页面打开的链接类型   0：无  1：H5 webview打开   2：后台Activity

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    /**
     * Both values are raw strings, and nothing in this class checks that android_url names an
     * existing Activity or that android_param parses.
     */
    private String android_url;   //扩展字段  android_url 打开app跳转的activity
    private String android_param; // 扩展字段 参数  android。url

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getAndroid_param() {
        return android_param;
    }

    public void setAndroid_param(String android_param) {
        this.android_param = android_param;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApplet_name() {
        return applet_name;
    }

    public void setApplet_name(String applet_name) {
        this.applet_name = applet_name;
    }

    public String getApplet_icon() {
        return applet_icon;
    }

    public void setApplet_icon(String applet_icon) {
        this.applet_icon = applet_icon;
    }

    public String getApplet_code() {
        return applet_code;
    }

    public void setApplet_code(String applet_code) {
        this.applet_code = applet_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApplet_appid() {
        return applet_appid;
    }

    public void setApplet_appid(String applet_appid) {
        this.applet_appid = applet_appid;
    }

    public String getApplet_gid() {
        return applet_gid;
    }

    public void setApplet_gid(String applet_gid) {
        this.applet_gid = applet_gid;
    }
}
