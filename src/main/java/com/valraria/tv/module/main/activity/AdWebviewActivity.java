package com.valraria.tv.module.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.module.main.helper.JavaScriptinterface;
import com.valraria.tv.module.main.model.AdInfoBean;
import com.valraria.tv.module.main.present.AdWebviewPresent;

import java.util.HashMap;
import java.util.Map;

import org.melrodor.mvp.router.Router;

/**
 * Activity (ad) page: shows app_url in a WebView whose scripts can call JavaScriptinterface as
 * "android", and loads the activity's details from activity/detail.
 */
public class AdWebviewActivity extends XActivity<AdWebviewPresent> {

    private WebView adWebview;
    private String activityId;
    private String url;
    private AdInfoBean adInfo;

    /**
     * The activity id travels as the "activity_id" extra and the page address as "url".
     */
    public static void show(Activity from, String activityId, String appUrl) {
        Router.newIntent(from)
                .to(AdWebviewActivity.class)
                .putString("activity_id", activityId)
                .putString("url", appUrl)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activity_id");
        url = getIntent().getStringExtra("url");

        adWebview = findViewById(R.id.ad_webview);
        adWebview.getSettings().setJavaScriptEnabled(true);
        adWebview.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // Links open inside this WebView instead of an outside browser.
        adWebview.setWebViewClient(new WebViewClient());
        adWebview.loadUrl(url);

        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId);
        getP().getAdData(context, map);
    }

    /**
     * Keeps the activity details; the page itself comes from the url.
     */
    public void setData(AdInfoBean bean) {
        this.adInfo = bean;
    }

    @Override
    public AdWebviewPresent newP() {
        return new AdWebviewPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_webview;
    }
}
