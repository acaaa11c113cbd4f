/*
 * Binds LoginSmsFragment to its layout: the constructor stores the phone and code EditTexts and
 * the send and submit Buttons in the fragment. Both buttons point at the same onClick(View), which
 * tells them apart by id. unbind() nulls the four fields and removes both listeners through view
 * references kept in their own fields.
 */
package com.valraria.tv.module.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;

public class LoginSmsFragment_ViewBinding implements Unbinder {
  private LoginSmsFragment target;

  private View loginSmsSendView;

  private View loginSmsSubmitView;

  public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
    this.target = target;

    View view;
    target.loginSmsPhone = Utils.findRequiredViewAsType(source, R.id.login_sms_phone, "field 'loginSmsPhone'", EditText.class);
    target.loginSmsCode = Utils.findRequiredViewAsType(source, R.id.login_sms_code, "field 'loginSmsCode'", EditText.class);
    // Looked up once as a plain View and then cast, because it serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.login_sms_send, "field 'loginSmsSend' and method 'onClick'");
    target.loginSmsSend = Utils.castView(view, R.id.login_sms_send, "field 'loginSmsSend'", Button.class);
    loginSmsSendView = view;
    // Passes the clicked view on so onClick can switch on its id; the debouncing listener filters
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sms_submit, "field 'loginSmsSubmit' and method 'onClick'");
    target.loginSmsSubmit = Utils.castView(view, R.id.login_sms_submit, "field 'loginSmsSubmit'", Button.class);
    loginSmsSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSmsFragment target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of reaching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginSmsPhone = null;
    target.loginSmsCode = null;
    target.loginSmsSend = null;
    target.loginSmsSubmit = null;

    // The kept references are needed here because the fragment's button fields were just set to
    // null.
    loginSmsSendView.setOnClickListener(null);
    loginSmsSendView = null;
    loginSmsSubmitView.setOnClickListener(null);
    loginSmsSubmitView = null;
  }
}
