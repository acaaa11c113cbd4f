/*
 * Fills LoginActivity's view fields by id from a source view. Clicks on the agreement and privacy
 * buttons are routed to target.onClick through ButterKnife's DebouncingOnClickListener. Two View
 * fields keep those buttons so that unbind can remove their listeners after nulling every bound
 * field. target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.valraria.tv.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ScaleLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Keeps the agreement button so unbind can detach its click listener.
     */
    private View view7f0c01b5;

    /**
     * Keeps the privacy button for the same reason.
     */
    private View view7f0c01b6;

    /**
     * Uses the window's decor view as the search root, so it finds views only once the activity's
     * layout has been set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listeners can capture it.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginSlogin = Utils.findRequiredViewAsType(source, R.id.login_slogin, "field 'loginSlogin'", ImageView.class);
        target.loginScanTabIcon = Utils.findRequiredViewAsType(source, R.id.login_scan_tab_icon, "field 'loginScanTabIcon'", ImageView.class);
        target.loginScanTabLay = Utils.findRequiredViewAsType(source, R.id.login_scan_tab_lay, "field 'loginScanTabLay'", ScaleLayout.class);
        target.loginSmsTabIcon = Utils.findRequiredViewAsType(source, R.id.login_sms_tab_icon, "field 'loginSmsTabIcon'", ImageView.class);
        target.loginSmsTabLay = Utils.findRequiredViewAsType(source, R.id.login_sms_tab_lay, "field 'loginSmsTabLay'", ScaleLayout.class);
        target.loginPwdTabIcon = Utils.findRequiredViewAsType(source, R.id.login_pwd_tab_icon, "field 'loginPwdTabIcon'", ImageView.class);
        target.loginPwdTabLay = Utils.findRequiredViewAsType(source, R.id.login_pwd_tab_lay, "field 'loginPwdTabLay'", ScaleLayout.class);
        target.loginTabLay = Utils.findRequiredViewAsType(source, R.id.login_tab_lay, "field 'loginTabLay'", LinearLayout.class);
        target.loginCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'loginCheck'", CheckBox.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
        // The button is fetched as a plain View first, because the same reference gets the click
        // listener and is kept for unbind. The message names both the field and the method, so a
        // missing id explains which bindings failed.
        view = Utils.findRequiredView(source, R.id.my_login_agreement, "field 'myLoginAgreement' and method 'onClick'");
        target.myLoginAgreement = Utils.castView(view, R.id.my_login_agreement, "field 'myLoginAgreement'", Button.class);
        view7f0c01b5 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread. A quick double press therefore calls onClick once and does not open
        // AggrementActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_login_privacy, "field 'myLoginPrivacy' and method 'onClick'");
        target.myLoginPrivacy = Utils.castView(view, R.id.my_login_privacy, "field 'myLoginPrivacy'", Button.class);
        view7f0c01b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup is independent, so binding the frame after the buttons has no effect on the
        // result.
        target.loginFrame = Utils.findRequiredViewAsType(source, R.id.login_frame, "field 'loginFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginSlogin = null;
        target.loginScanTabIcon = null;
        target.loginScanTabLay = null;
        target.loginSmsTabIcon = null;
        target.loginSmsTabLay = null;
        target.loginPwdTabIcon = null;
        target.loginPwdTabLay = null;
        target.loginTabLay = null;
        target.loginCheck = null;
        target.loginTv = null;
        target.myLoginAgreement = null;
        target.myLoginPrivacy = null;
        target.loginFrame = null;

        // Removing the listeners stops the buttons from calling onClick on a target whose fields
        // are now null.
        view7f0c01b5.setOnClickListener(null);
        view7f0c01b5 = null;
        view7f0c01b6.setOnClickListener(null);
        view7f0c01b6 = null;
    }
}
