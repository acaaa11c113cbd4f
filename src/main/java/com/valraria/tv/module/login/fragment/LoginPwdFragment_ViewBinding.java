/*
 * Wires LoginPwdFragment to its layout: the constructor fills the two EditText fields and the
 * submit Button from source and routes submit clicks to onClick(). unbind() nulls those fields and
 * detaches the listener. The submit view is kept in its own field so the listener can still be
 * removed after the fragment's field is cleared.
 */
package com.valraria.tv.module.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  private View loginPwdSubmitView;

  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    View view;
    target.loginPwdPhone = Utils.findRequiredViewAsType(source, R.id.login_pwd_phone, "field 'loginPwdPhone'", EditText.class);
    target.loginPwdCode = Utils.findRequiredViewAsType(source, R.id.login_pwd_code, "field 'loginPwdCode'", EditText.class);
    // One view serves as both the field and the click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.login_pwd_submit, "field 'loginPwdSubmit' and method 'onClick'");
    target.loginPwdSubmit = Utils.castView(view, R.id.login_pwd_submit, "field 'loginPwdSubmit'", Button.class);
    loginPwdSubmitView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPwdFragment target = this.target;
    // Nulling target first makes a second unbind() throw here rather than touch views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPwdPhone = null;
    target.loginPwdCode = null;
    target.loginPwdSubmit = null;

    loginPwdSubmitView.setOnClickListener(null);
    loginPwdSubmitView = null;
  }
}
