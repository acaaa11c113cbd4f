/*
 * Runs the TV login screen. Three focusable tabs switch a FragNavController between scan, SMS and
 * password fragments, and a checkbox records whether the agreements were accepted. The SMS and
 * password fragments report credentials through listeners. When the box is unticked, a
 * LoginAgreementDialog must be accepted first; the credentials then go to LoginPresenter as a map.
 * The public getLoginData and onLoginApiError take back a server Account or a NetError, and a
 * scanned Account bypasses the presenter. Every success path stores the account and calls LoginIM.
 * LoginIM saves the account and finishes the screen only if the chat sign-in succeeds.
 */
package com.valraria.tv.module.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.Message.RefreshLogin;
import com.valraria.tv.lib.utils.FragNavController;
import com.valraria.tv.lib.utils.TXSignUtils;
import com.valraria.tv.lib.widget.ScaleLayout;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.lib.widget.dialog.LoginAgreementDialog;
import com.valraria.tv.module.login.fragment.LoginPwdFragment;
import com.valraria.tv.module.login.fragment.LoginScanFragment;
import com.valraria.tv.module.login.fragment.LoginSmsFragment;
import com.valraria.tv.module.login.model.IMSignBean;
import com.valraria.tv.module.login.present.LoginPresenter;
import com.valraria.tv.module.main.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class LoginActivity extends XActivity<LoginPresenter> {

    @BindView(R.id.login_slogin)
    ImageView loginSlogin;
    @BindView(R.id.login_scan_tab_icon)
    ImageView loginScanTabIcon;
    @BindView(R.id.login_scan_tab_lay)
    ScaleLayout loginScanTabLay;
    @BindView(R.id.login_sms_tab_icon)
    ImageView loginSmsTabIcon;
    @BindView(R.id.login_sms_tab_lay)
    ScaleLayout loginSmsTabLay;
    @BindView(R.id.login_pwd_tab_icon)
    ImageView loginPwdTabIcon;
    @BindView(R.id.login_pwd_tab_lay)
    ScaleLayout loginPwdTabLay;
    @BindView(R.id.login_tab_lay)
    LinearLayout loginTabLay;
    @BindView(R.id.login_frame)
    FrameLayout loginFrame;
    @BindView(R.id.login_check)
    CheckBox loginCheck;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.my_login_agreement)
    Button myLoginAgreement;
    @BindView(R.id.my_login_privacy)
    Button myLoginPrivacy;
    private FragNavController controller;
    private List<Fragment> fragments;
    private LoginScanFragment loginScanFragment;
    private LoginSmsFragment loginSmsFragment;
    private LoginPwdFragment loginPwdFragment;
    private boolean isFirst = false;
    private boolean isRegister = false;
    private int type = 1;
    /**
     * Mirrors loginCheck through its listener and starts false. Until the box is ticked, by the
     * user, by the dialog or by a scan, every SMS or password attempt goes through the agreement
     * dialog.
     */
    private boolean isCheck;
    private AccountManager mAccountManager;
    /**
     * Shared across the login paths: each path sets it before calling LoginIM, and LoginIM's
     * callbacks and getIMSign read it. getIMSign therefore needs an earlier login to have set it.
     */
    private Account account;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(LoginActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        fragments = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(context);
        // initView appends to fragments, so the list must be created first.
        initView(savedInstanceState);
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void initView(Bundle savedInstanceState) {

        loginPwdFragment = new LoginPwdFragment();
        loginScanFragment = new LoginScanFragment();
        loginSmsFragment = new LoginSmsFragment();


        // Add order fixes the tab indexes: 0 is scan, 1 is SMS and 2 is password. The focus
        // listeners below pass these indexes to switchTab.
        fragments.add(loginScanFragment);
        fragments.add(loginSmsFragment);
        fragments.add(loginPwdFragment);


        // Index 0 makes the scan fragment the first one shown. The listeners are attached after
        // this line because they call controller.
        controller = new FragNavController(savedInstanceState, getSupportFragmentManager(), R.id.login_frame, fragments, 0);
        loginSmsFragment.setLoginSuccessListener(new LoginSmsFragment.LoginStatusListener() {
            @Override
            public void onLoginSuccess(String phoneNum, String code) {
                // phoneNum and code are passed through to the dialog with type 1, so the SMS login
                // can resume once the user accepts.
                if (isCheck){
                    doSmsLogin(phoneNum, code);
                } else {
                    loginAgreementDialog(phoneNum, code, 1);

                }
            }
        });
        loginPwdFragment.setLoginSuccessListener(new LoginPwdFragment.LoginStatusListener() {
            @Override
            public void onLoginSuccess(String username, String password) {
                if (isCheck){
                    doPwdLogin(username, password);
                } else {
                    loginAgreementDialog(username, password, 2);

                }
            }
        });

        loginScanFragment.setLoginSuccessListener(new LoginScanFragment.LoginStatusListener() {
            @Override
            public void onLoginSuccess(Account account) {
                // Ticking the box also sets isCheck through the checkbox listener. Later SMS or
                // password attempts then skip the dialog.
                loginCheck.setChecked(true);
                LoginActivity.this.account = account;
                LoginIM();
            }
        });

        //扫码登录
        loginScanTabLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Tab and icon changes are skipped while the activity is finishing, since focus
                // events can still arrive during teardown.
                if (!isFinishing()) {
                    if (hasFocus) {
                        controller.switchTab(0, false, 0, 0, 0, 0);
                        loginScanTabIcon.setImageResource(R.drawable.login_scan_select);
                    } else {
                        loginScanTabIcon.setImageResource(R.drawable.login_scan_unselect);
                    }
                }
            }
        });
        //短信登录
        loginSmsTabLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isFinishing()) {
                    if (hasFocus) {
                        loginSmsTabIcon.setImageResource(R.drawable.login_sms_select);
                        controller.switchTab(1, false, 0, 0, 0, 0);
                    } else {
                        loginSmsTabIcon.setImageResource(R.drawable.login_sms_unselect);
                    }
                }
            }
        });
        //密码登录
        loginPwdTabLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isFinishing()) {
                    if (hasFocus) {
                        loginPwdTabIcon.setImageResource(R.drawable.login_pwd_select);
                        controller.switchTab(2, false, 0, 0, 0, 0);
                    } else {
                        loginPwdTabIcon.setImageResource(R.drawable.login_pwd_unselect);
                    }
                }
            }
        });



        loginCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoginActivity.this.isCheck = isChecked;
            }
        });





    }

    /**
     * Sends the "username" and "password" keys to the presenter, with this activity as the view
     * that receives the result.
     */
    private void doPwdLogin(String username, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        getP().doPwdLogin(this, map);
    }

    /**
     * 短信登录
     *
     * @param username
     * @param code
     */
    private void doSmsLogin(String username, String code) {

        // The phone number travels under "username" and the code under "code".
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("code", code);
        getP().doLogin(this, map);

    }


    /**
     * Both branches store the account and call LoginIM. The only difference is that isFirst
     * becomes true when getIs_first_login returns 1.
     */
    public void getLoginData(Account account) {
        if (account.getIs_first_login() == 1) {
            isFirst = true;
            this.account = account;
            LoginIM();
        } else {
            this.account = account;
            LoginIM();
        }
    }

    /**
     * The SMS fragment's button state is reset with logiStatus(0) before the shared onApiError
     * handling runs.
     */
    public void onLoginApiError(NetError error) {
        /**
         * 请求按钮回复原来的状态
         */
        loginSmsFragment.logiStatus(0);
        onApiError(error);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * type 1 resumes an SMS login and any other value resumes a password login. phoneNum carries
     * the phone or username, and number carries the code or password. If the dialog reports false,
     * nothing is sent and the user must submit again.
     */
    private void loginAgreementDialog(String phoneNum, String number, int type){
        LoginAgreementDialog loginAgreementDialog = new LoginAgreementDialog(context);
        loginAgreementDialog.setOnSubmitListener(new LoginAgreementDialog.onSubmitListener() {
            @Override
            public void onSubmit(boolean success) {
                if (success){
                    // Ticking the box here sets isCheck, so the next attempt does not show the
                    // dialog again.
                    loginCheck.setChecked(true);
                    if (type == 1){
                        doSmsLogin(phoneNum, number);
                    } else {
                        doPwdLogin(phoneNum, number);
                    }
                }
            }
        });
        loginAgreementDialog.showDialog();
    }

    @OnClick({R.id.my_login_agreement, R.id.my_login_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_login_agreement:
                // 1 opens AggrementActivity on its first tab and 2 opens it on its second.
                AggrementActivity.show(context, 1);
                break;
            case R.id.my_login_privacy:
                AggrementActivity.show(context, 2);
                break;
        }
    }

    /**
     * Signs in to V2TIMManager with the account's chat id and chat signature. On success it shows
     * a toast, saves the account through AccountManager, posts RefreshLogin on the bus for
     * subscribers and finishes the screen. On error, both branches show the same failure toast;
     * the account is not saved and the screen stays open for another attempt.
     */
    public void LoginIM() {
        V2TIMManager.getInstance().login(account.getChat_only_code(), account.getChat_sign(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastView.toast(LoginActivity.this, "登录成功！");
                mAccountManager.saveAccountInfo(account);
                BusProvider.getBus().post(new RefreshLogin());
                finish();

            }

            @Override
            public void onError(int code, String error) {
                if (TXSignUtils.SignOut(code)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", account.getUid() + "");
                    ToastView.toast(context, "登录失败！");
                } else {
                    ToastView.toast(context, "登录失败！");
                }
            }
        });
    }

    /**
     * Stores the new signature in AccountManager and in account, then repeats the chat sign-in
     * with it. If isRegister is true, success opens MainActivity with 11 and finishes. Otherwise
     * it saves the account and finishes. On failure the stored login info is cleared only when
     * isRegister is true.
     */
    public void getIMSign(IMSignBean bean) {
        mAccountManager.updateUserImsign(bean.getResult().getIm_sign());
        account.setChat_sign(bean.getResult().getIm_sign());
        V2TIMManager.getInstance().login(account.getChat_only_code(), account.getChat_sign(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (isRegister) {
                    MainActivity.show(LoginActivity.this, 11);
                    finish();
                } else {
                    ToastView.toast(LoginActivity.this, "登录成功！");
                    mAccountManager.saveAccountInfo(account);
                    finish();

                }

            }

            @Override
            public void onError(int code, String error) {
                ToastView.toast(LoginActivity.this, "登录失败！");
                if (isRegister) {
                    mAccountManager.clearLoginInfo();
                }
            }
        });
    }
}
