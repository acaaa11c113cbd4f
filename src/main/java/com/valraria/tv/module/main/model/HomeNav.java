/*
 * Holds one home nav entry: its name and icon, the type code that picks how it opens, and the
 * fields the different types use. The accessors only store and return values, so an absent int
 * reads as 0 and an absent string as null.
 */
package com.valraria.tv.module.main.model;

/**
 * One entry of the home nav row. Routed like HomeBanner, but by type instead of banner_type.
 */
public class HomeNav {

    private String nav_name;
    private String nav_icon;
    /**
     * An unset type stays 0, which none of the four codes below names, so such an entry matches no
     * route.
     */
    private int type;             // 1 course, 2 page, 3 mini program QR, 4 activity web page
    /**
     * Only meaningful together with type 2; the default 0 matches neither listed value.
     */
    private int page_type;        // with type 2: 1 opens android_url, 2 nothing
    private int relation_id;
    private String android_url;
    private String android_param;
    private String applet_code;
    /**
     * AdWebviewActivity.show takes its activity id as a String, so handing this int to it needs a
     * conversion such as String.valueOf.
     */
    private int activity_id;
    /**
     * Page address; AdWebviewActivity loads whatever it is given as appUrl straight into its
     * WebView, and this is null when the reply omits it.
     */
    private String app_url;

    public String getNav_name() {
        return nav_name;
    }

    public void setNav_name(String nav_name) {
        this.nav_name = nav_name;
    }

    public String getNav_icon() {
        return nav_icon;
    }

    public void setNav_icon(String nav_icon) {
        this.nav_icon = nav_icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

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

    public String getApplet_code() {
        return applet_code;
    }

    public void setApplet_code(String applet_code) {
        this.applet_code = applet_code;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
