/*
 * Connects SettingActivity's annotated fields and its onClick handler to its layout views. Each of
 * the four rows is looked up by id, cast to RelativeLayout and given a debouncing click listener
 * that calls target.onClick. Each row view is also kept in a field for later cleanup. The version
 * icon and version text are bound as plain fields. A lookup fails with an exception naming the
 * field when the view is missing from the layout.
 */
package com.valraria.tv.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Row views are kept only so unbind can remove their click listeners.
   */
  private View settingAgreementUserView;

  private View settingAgreementPrivacyView;

  private View settingVersionCodeView;

  private View settingLoginOutView;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_agreement_user_lay, "field 'settingAgreementUserLay' and method 'onClick'");
    target.settingAgreementUserLay = Utils.castView(view, R.id.setting_agreement_user_lay, "field 'settingAgreementUserLay'", RelativeLayout.class);
    settingAgreementUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_agreement_privacy_lay, "field 'settingAgreementPrivacyLay' and method 'onClick'");
    target.settingAgreementPrivacyLay = Utils.castView(view, R.id.setting_agreement_privacy_lay, "field 'settingAgreementPrivacyLay'", RelativeLayout.class);
    settingAgreementPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The version row gets a listener too, so its clicks reach onClick like the other rows.
    view = Utils.findRequiredView(source, R.id.setting_version_code_lay, "field 'settingVersionCodeLay' and method 'onClick'");
    target.settingVersionCodeLay = Utils.castView(view, R.id.setting_version_code_lay, "field 'settingVersionCodeLay'", RelativeLayout.class);
    settingVersionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out_lay, "field 'settingLoginOutLay' and method 'onClick'");
    target.settingLoginOutLay = Utils.castView(view, R.id.setting_login_out_lay, "field 'settingLoginOutLay'", RelativeLayout.class);
    settingLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.settingVersionRightIcon = Utils.findRequiredViewAsType(source, R.id.setting_version_right_icon, "field 'settingVersionRightIcon'", ImageView.class);
    target.settingVersionTv = Utils.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'settingVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingAgreementUserLay = null;
    target.settingAgreementPrivacyLay = null;
    target.settingVersionCodeLay = null;
    target.settingLoginOutLay = null;
    target.settingVersionRightIcon = null;
    target.settingVersionTv = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    settingAgreementUserView.setOnClickListener(null);
    settingAgreementUserView = null;
    settingAgreementPrivacyView.setOnClickListener(null);
    settingAgreementPrivacyView = null;
    settingVersionCodeView.setOnClickListener(null);
    settingVersionCodeView = null;
    settingLoginOutView.setOnClickListener(null);
    settingLoginOutView = null;
  }
}
