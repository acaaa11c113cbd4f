/*
 * Shows the settings screen: the app version, links to the two agreement pages, and a logout row
 * that is visible only when signed in. A click on the logout row calls doLogout, which sends the
 * user's uid to the presenter. LogoutStatus takes the logout result and logs out of the IM SDK. In
 * either IM callback it clears the stored account, opens login and closes this screen.
 */
package com.valraria.tv.module.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.module.login.activity.AggrementActivity;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.main.present.SettingPresent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.ApiUtils;
import org.melrodor.mvp.router.Router;

public class SettingActivity extends XActivity<SettingPresent> {


    @BindView(R.id.setting_agreement_user_lay)
    RelativeLayout settingAgreementUserLay;
    @BindView(R.id.setting_agreement_privacy_lay)
    RelativeLayout settingAgreementPrivacyLay;
    @BindView(R.id.setting_version_code_lay)
    RelativeLayout settingVersionCodeLay;
    @BindView(R.id.setting_login_out_lay)
    RelativeLayout settingLoginOutLay;
    @BindView(R.id.setting_version_right_icon)
    ImageView settingVersionRightIcon;
    @BindView(R.id.setting_version_tv)
    TextView settingVersionTv;

    /**
     * Plain launch with no extras and no custom transition.
     */
    public static void show(Activity from) {
        Router.newIntent(from)
                .to(SettingActivity.class)
                .launch();
    }

    /**
     * The version text is the version name prefixed with V, so version name 1.2.0 shows as V1.2.0;
     * the logout row is hidden for guests.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        settingVersionTv.setText("V" + ApiUtils.getVersionName(SettingActivity.this));
        if (AccountManager.getInstance(context).checkLogin()){
            settingLoginOutLay.setVisibility(View.VISIBLE);
        }else {
            settingLoginOutLay.setVisibility(View.GONE);
        }
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The two agreement rows open the same screen, with type 1 for the user agreement and 2 for
     * privacy.
     */
    @OnClick({R.id.setting_agreement_user_lay, R.id.setting_agreement_privacy_lay, R.id.setting_version_code_lay, R.id.setting_login_out_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_agreement_user_lay:
                AggrementActivity.show(context, 1);
                break;
            case R.id.setting_agreement_privacy_lay:
                AggrementActivity.show(context, 2);
                break;
            case R.id.setting_login_out_lay://退出登录
                doLogout();
                break;
        }
    }

    /**
     * Checks login again because the row's visibility is set only in initData; when signed in it
     * sends {"uid": uid as text} to the presenter, otherwise nothing happens.
     */
    public void doLogout(){
        if (AccountManager.getInstance(context).checkLogin()){
            Map<String,String> map = new HashMap<>();
            map.put("uid",""+ AccountManager.getInstance(context).getAccount().getUid());
            getP().logout(context,map);
        }
    }

    /**
     * Handles the logout result. Local login info is cleared, the login screen is shown and this
     * screen finishes whether IM logout fails or succeeds.
     */
    public void LogoutStatus(BaseModel model){
        // Both callbacks run the same steps, so the local session ends even when the IM logout
        // fails; finish takes this screen off the back stack under the login screen.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                AccountManager.getInstance(context).clearLoginInfo();
                ToastView.toast(context, "成功退出登录");
                LoginActivity.show(context);
                finish();
            }

            @Override
            public void onSuccess() {
                AccountManager.getInstance(context).clearLoginInfo();
                ToastView.toast(context, "成功退出登录");
                LoginActivity.show(context);
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

}
