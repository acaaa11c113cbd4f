package com.valraria.tv.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.valraria.tv.R;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.login.activity.AggrementActivity;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.main.activity.AdWebviewActivity;
import com.valraria.tv.module.main.activity.SettingActivity;
import com.valraria.tv.module.main.helper.JavaScriptinterface;

import org.junit.Test;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class SettingAndAdTest extends MainAreaTest {

    @Test
    public void settingsShowVersionAndOpenBothAgreements() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.setting_version_tv)).getText().toString());
        assertEquals(View.GONE, setting.findViewById(R.id.setting_login_out_lay).getVisibility());

        assertEquals(1, clickOpens(setting.findViewById(R.id.setting_agreement_user_lay), AggrementActivity.class).getIntExtra("type", 0));
        assertEquals(2, clickOpens(setting.findViewById(R.id.setting_agreement_privacy_lay), AggrementActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void logoutEndsTheSessionAndImAndOpensLogin() {
        Account account = login("13800000001", "123456");
        V2TIMManager.getInstance().login(account.getChat_only_code(), account.getChat_sign(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(server.isLoggedIn(10001));
        setting.findViewById(R.id.setting_login_out_lay).performClick();
        waitFor("logout", setting::isFinishing);
        assertTrue(server.requests().contains("/api/user/logout uid=10001"));
        assertFalse(server.isLoggedIn(10001));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertFalse(AccountManager.getInstance(app).checkLogin());
        assertEquals("成功退出登录", lastToast());
        started(LoginActivity.class);
    }

    @Test
    public void adPageAsksDetailLoadsUrlAndItsBridgeOpensScreens() {
        Intent intent = new Intent(app, AdWebviewActivity.class)
                .putExtra("activity_id", "1").putExtra("url", server.origin() + "/activity/1");
        AdWebviewActivity ad = Robolectric.buildActivity(AdWebviewActivity.class, intent).setup().get();
        WebView web = ad.findViewById(R.id.ad_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(server.origin() + "/activity/1", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        waitFor("activity/detail", () -> server.requests().contains("/api/activity/detail activity_id=1"));

        JavaScriptinterface bridge = (JavaScriptinterface) shadow.getJavascriptInterface("android");
        bridge.jumpActivity(SettingActivity.class.getName(), "");
        bridge.jumpActivity("com.valraria.tv.NoSuchActivity", "id=103");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ad.isFinishing());
        bridge.jumpActivity(CourseInfoActivity.class.getName(), "id=103");
        assertEquals("103", started(CourseInfoActivity.class).getStringExtra("id"));
        assertTrue(ad.isFinishing());
        bridge.jumpActivity(CourseInfoActivity.class.getName(), "");
        started(CourseInfoActivity.class);

        AdWebviewActivity ad2 = Robolectric.buildActivity(AdWebviewActivity.class, intent).setup().get();
        ((JavaScriptinterface) shadowOf((WebView) ad2.findViewById(R.id.ad_webview)).getJavascriptInterface("android")).jumpRegister();
        started(LoginActivity.class);
        assertTrue(ad2.isFinishing());
    }
}
