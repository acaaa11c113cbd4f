/*
 * Handles login with a phone number and a code. sendLoginCode validates the phone, starts a
 * countdown on the send button and asks the presenter to send a code, passing the phone under
 * "username". doLogin reads both fields, checks them in isFastlogin and passes them to the
 * listener set by the host. A text watcher on the code field runs doLogin once the code reaches
 * four characters. getCodeStatus and onLoginApiError show request results by toast or by the
 * submit button's label.
 */
package com.valraria.tv.module.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.utils.AppValidationMgr;
import com.valraria.tv.lib.utils.CodeCountDownTimer;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.module.login.present.LoginSmsPresent;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

/**
 * 登录: 手机号快速登录
 */
public class LoginSmsFragment extends XFragment<LoginSmsPresent> {
    @BindView(R.id.login_sms_phone)
    EditText loginSmsPhone;
    @BindView(R.id.login_sms_code)
    EditText loginSmsCode;
    @BindView(R.id.login_sms_send)
    Button loginSmsSend;
    @BindView(R.id.login_sms_submit)
    Button loginSmsSubmit;
    /**
     * codeNum and phoneNum hold the text read at the last doLogin or sendLoginCode, not the live
     * field contents.
     */
    private String codeNum; // 验证码
    private String phoneNum;// 手机号
    private AccountManager mAccountManager;
    private LoginStatusListener loginStatusListener;

    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(getActivity());
        initView();
    }

    @Override
    public LoginSmsPresent newP() {
        return new LoginSmsPresent();
    }

    private void initView() {
        loginSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // phoneNum is only filled by doLogin or sendLoginCode, so typing a code before
                // either of them has run never auto-submits.
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Fires only at a length of exactly 4: typing "1234" submits, while a fifth
                    // digit or pasting "12345" does not, and deleting back to four characters
                    // submits again.
                    if (s.toString().length() == 4 && AppValidationMgr.isPhone(phoneNum)) {
                        hideInputManager(getActivity(), loginSmsCode);
                        doLogin();

                    }
                }
            }
        });
    }

    @OnClick({R.id.login_sms_send, R.id.login_sms_submit})
    public void onClick(View view) {
        // One handler serves both buttons, and the view id picks the action.
        switch (view.getId()) {
            case R.id.login_sms_send:
                sendLoginCode();
                break;
            case R.id.login_sms_submit:
                // The keyboard is closed using the clicked button's window token before the login
                // attempt.
                hideInputManager(getActivity(), view);
                doLogin();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_sms;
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

    public void doLogin() {
        // Both fields are read fresh here, overwriting any phoneNum stored by sendLoginCode.
        phoneNum = loginSmsPhone.getText().toString();
        codeNum = loginSmsCode.getText().toString();
        if (isFastlogin()) {
            doFastLogin();
        }
    }

    public boolean isFastlogin() {
        if (!AppValidationMgr.isPhone(phoneNum)) {
            ToastView.toast(context, "请输入正确的手机号");
            return false;
        }
        // Any non-empty code passes here; the four-character length matters only for the
        // auto-submit in the text watcher.
        if (TextUtils.isEmpty(codeNum)) {
            ToastView.toast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

    /**
     * 提供Activity登陆使用
     */
    public void doFastLogin() {
        // setLoginSuccessListener must run first, because the listener is used without a null
        // check.
        loginStatusListener.onLoginSuccess(phoneNum,codeNum);
    }
    //1 登录成功,非 1登录失败
    public void logiStatus(int status) {
        // Only 1 counts as success; onLoginApiError passes 0 to show the retry label.
        if (status == 1) {
            loginSmsSubmit.setText("登录成功");
        } else {
            loginSmsSubmit.setText("重新登录");
        }
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }

    };

    public void sendLoginCode() {
        phoneNum = loginSmsPhone.getText().toString();
        // An empty or badly formed number shows the same toast, and no countdown or request
        // starts.
        if (!checkVcodeArgs()) {
            ToastView.toast(getActivity(), "请输入正确手机号码！");
            return;
        }
        // The countdown starts before the request is sent and does not depend on its outcome; it
        // is given the send button, 60 * 1000, 1000 and true.
        CodeCountDownTimer timerControl = new CodeCountDownTimer(loginSmsSend, 60 * 1000, 1000, true);
        timerControl.start();
        Map<String, String> param = new HashMap<>();
        param.put("username", phoneNum);
        getP().sendCode(getActivity(), param);
    }

    public void setLoginSuccessListener(LoginStatusListener loginSuccessListener) {
        this.loginStatusListener = loginSuccessListener;
    }

    public void getCodeStatus(BaseModel baseModel){
        // Both branches show the returned message as a toast, so the code value makes no visible
        // difference.
        if(baseModel.getCode() == 0){
            ToastView.toast(context, baseModel.getMessage());
        }else{
            ToastView.toast(context, baseModel.getMessage());
        }
    }



    private boolean checkVcodeArgs() {
        // An empty phone is rejected before isPhone is called.
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }

        if (!AppValidationMgr.isPhone(phoneNum)) {
            return false;
        }
        return true;
    }


    public void jumpRegister() {
    }

    /**
     * 登录成功后的回调
     */
    public interface LoginStatusListener {
        void onLoginSuccess(String phone,String code);
    }

    public void getLoginData(Account account) {

    }

    class InfoTimerTask extends TimerTask {

        @Override
        public void run() {
            // 发送一个空消息
            mHandler.sendEmptyMessage(0);
        }

    }




    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable in touch mode, requests focus and sets adjust-resize for the
        // window's soft input; it does not itself open the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void onLoginApiError(NetError error) {
        // The button switches to the retry label before onApiError handles the error.
        logiStatus(0);
       onApiError(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone field takes focus whenever the fragment resumes.
        loginSmsPhone.requestFocus();
    }
}
