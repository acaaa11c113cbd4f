/*
 * Collects a phone number and a password, checks them locally, and hands the pair to a listener
 * set by the host. A submit click runs hideInputManager and then doLogin, which reads both fields
 * into mNumberMobile and mNumberPwd, validates them in isPwdlogin and calls doPwdLogin.
 */
package com.valraria.tv.module.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.utils.AppValidationMgr;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.module.login.present.LoginPwdPresent;

import org.melrodor.mvp.Account.Account;

/**
 * 帐号密码登录
 */
public class LoginPwdFragment extends XFragment<LoginPwdPresent> {

    @BindView(R.id.login_pwd_phone)
    EditText loginPwdPhone;
    @BindView(R.id.login_pwd_code)
    EditText loginPwdCode;
    @BindView(R.id.login_pwd_submit)
    Button loginPwdSubmit;
    private String mNumberPwd;//密码
    private String mNumberMobile;//手机号
    private LoginStatusListener loginStatusListener;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public LoginPwdPresent newP() {
        return new LoginPwdPresent();
    }

    @OnClick(R.id.login_pwd_submit)
    public void onClick() {
        // The password field's window token is used to close the keyboard before validation
        // starts.
        hideInputManager(context,loginPwdCode);
        doLogin();
    }


    /***
     * 收起键盘
     * @param context
     * @param view
     */
    public static void hideInputManager(Context context, View view) {
        // Does nothing when the view is null or no input manager is returned; flag 0 hides the
        // keyboard however it was opened.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    public void doLogin() {
        // Both fields are read again on each attempt, so the stored values always match the text
        // at the last submit.
        mNumberPwd = loginPwdCode.getText().toString();
        mNumberMobile = loginPwdPhone.getText().toString();
        if (isPwdlogin()) {
            doPwdLogin();
        }
    }

    // 提供给Activity登陆
    public void doPwdLogin() {
        // setLoginSuccessListener must have been called first, because the listener is used
        // without a null check.
        loginStatusListener.onLoginSuccess(mNumberMobile,mNumberPwd);
    }

    public void loginLoad() {
        // Only relabels the submit button; no method in this class sets the label back.
        loginPwdSubmit.setText("登录中");
    }

    public boolean isPwdlogin() {
        // A failed phone check shows a toast and returns before the password is examined.
        if (!AppValidationMgr.isPhone(mNumberMobile)) {
            ToastView.toast(context, "请输入正确的手机号");
            return false;
        }
        // Accepts 6 to 19 characters: "abc123" (6) passes, while a 20-character password fails
        // because the upper bound is exclusive.
        if (TextUtils.isEmpty(mNumberPwd) || mNumberPwd.length() < 6 || mNumberPwd.length() >= 20) {
            ToastView.toast(context, "请输入正确的密码");
            return false;
        }
        return true;
    }

    public void setLoginSuccessListener(LoginStatusListener loginSuccessListener) {
        this.loginStatusListener = loginSuccessListener;
    }

    /**
     * 登录成功后的回调
     */
    public interface LoginStatusListener {
        void onLoginSuccess(String phone,String pwd);
    }

    public void getLoginData(Account account) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone field takes focus each time the fragment resumes.
        loginPwdPhone.requestFocus();
    }
}
