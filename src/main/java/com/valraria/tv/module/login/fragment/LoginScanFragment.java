/*
 * Runs a scan-to-login screen. initData asks the presenter for a login URL, and setData draws that
 * URL as a QR code, keeps the scan token in onlyCode and starts a handler loop. On every second
 * tick of the loop, getScanStatus sends the token to the presenter. setLoginStatus acts on a
 * returned status code: 3, 4 and 5 stop the loop by removing the pending tick, and 3 also hands
 * the returned Account to the listener.
 */
package com.valraria.tv.module.login.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.utils.QRCodeUtil;
import com.valraria.tv.module.login.model.AccountResult;
import com.valraria.tv.module.login.model.ScanUrlResult;
import com.valraria.tv.module.login.present.LoginScanPresent;

import java.util.HashMap;
import java.util.Map;

import org.melrodor.mvp.Account.Account;

/**
 * 扫码登录
 */
public class LoginScanFragment extends XFragment<LoginScanPresent> {
    /**
     * Scan token from the last URL result; getScanStatus sends it under the key "only_code".
     */
    private String onlyCode;

    @BindView(R.id.login_scan_qrcode)
    ImageView loginScanQrcode;
    @BindView(R.id.login_scan_line)
    ImageView loginScanLine;
    @BindView(R.id.login_scan_status)
    ImageView loginScanStatus;

    private Bitmap qrBitmap;
    private Handler mTimeHandler;
    /**
     * Tick counter that is never reset, so a loop started by a later setData carries on from the
     * old count.
     */
    private long baseTimer;
    private LoginStatusListener loginStatusListener;


    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    public void getData() {
        getP().scanLoginUrl(context);
    }

    public void setData(ScanUrlResult resultBean) {
        // A null result leaves the screen unchanged and starts no polling.
        if (resultBean != null) {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            String scanUrl = resultBean.getResult().getUrl(); // 扫描地址
            onlyCode = resultBean.getResult().getScan_token();   // 扫描id
            // The QR image is square, with both sides taken from dp_148 and truncated to whole
            // pixels; the last argument is null.
            qrBitmap = QRCodeUtil.createQRImage(scanUrl, (int) getResources().getDimension(R.dimen.dp_148), (int) getResources().getDimension(R.dimen.dp_148), null);
            loginScanQrcode.setImageBitmap(qrBitmap);
            initTime();
        }
    }

    public void getScanStatus() {
        Map<String, String> param = new HashMap<>();
        param.put("only_code", onlyCode);
        getP().scanLoginStatus(context, param);
    }

    public void setLoginStatus(AccountResult accountResult) {
        // Code 1 changes nothing and polling continues, code 2 only swaps the status image, and
        // values outside 1 to 5 are ignored.
        if (accountResult.getResult().getIs_scan_login() == 1) {

        } else if (accountResult.getResult().getIs_scan_login() == 2) {
            loginScanStatus.setImageResource(R.drawable.login_scan_submit);

        } else if (accountResult.getResult().getIs_scan_login() == 3) {
            loginScanStatus.setImageResource(R.drawable.login_scan_success);
            if (mTimeHandler != null) {
                mTimeHandler.removeMessages(0);
            }
            // setLoginSuccessListener must have been called first, because the listener is used
            // without a null check.
            loginStatusListener.onLoginSuccess(accountResult.getResult());

        } else if (accountResult.getResult().getIs_scan_login() == 4) {
            // Code 4 stops polling without changing the status image.
            if (mTimeHandler != null) {
                mTimeHandler.removeMessages(0);
            }

        } else if (accountResult.getResult().getIs_scan_login() == 5) {
            loginScanStatus.setImageResource(R.drawable.login_scan_out);
            if (mTimeHandler != null) {
                mTimeHandler.removeMessages(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the polling, which otherwise posts its next tick forever.
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
    }

    @Override
    public LoginScanPresent newP() {
        return new LoginScanPresent();
    }

    public void setLoginSuccessListener(LoginStatusListener loginSuccessListener) {
        this.loginStatusListener = loginSuccessListener;
    }

    /**
     * 登录成功后的回调
     */
    public interface LoginStatusListener {
        void onLoginSuccess(Account user);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_scan;
    }



    // 每秒计时一次, 每两秒查询一次扫码状态
    public void initTime() {
        // new Handler() binds to the calling thread's looper, so ticks run on the thread that
        // called setData.
        mTimeHandler = new Handler() {

            public void handleMessage(Message msg) {
                // Example: ticks at 1 s, 2 s, 3 s and 4 s give baseTimer values of 1, 2, 3 and 4,
                // so the status is requested at 2 s and 4 s.
                baseTimer++;
                if (baseTimer % 2 == 0) {
                    getScanStatus();
                }
                // Each tick schedules the next one, so removing the pending what-0 message is the
                // only thing that ends the chain.
                sendMessageDelayed(Message.obtain(this, 0), 1000);
            }
        };
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }
}
