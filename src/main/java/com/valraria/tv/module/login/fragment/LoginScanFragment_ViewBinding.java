/*
 * Binds LoginScanFragment to its layout: the constructor looks up the QR, scan-line and status
 * ImageViews in source and stores them in the fragment, and unbind() sets those three fields back
 * to null.
 */
package com.valraria.tv.module.login.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valraria.tv.R;

public class LoginScanFragment_ViewBinding implements Unbinder {
  private LoginScanFragment target;

  public LoginScanFragment_ViewBinding(LoginScanFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not an ImageView.
    target.loginScanQrcode = Utils.findRequiredViewAsType(source, R.id.login_scan_qrcode, "field 'loginScanQrcode'", ImageView.class);
    target.loginScanLine = Utils.findRequiredViewAsType(source, R.id.login_scan_line, "field 'loginScanLine'", ImageView.class);
    target.loginScanStatus = Utils.findRequiredViewAsType(source, R.id.login_scan_status, "field 'loginScanStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginScanFragment target = this.target;
    // A second unbind() fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginScanQrcode = null;
    target.loginScanLine = null;
    target.loginScanStatus = null;
  }
}
