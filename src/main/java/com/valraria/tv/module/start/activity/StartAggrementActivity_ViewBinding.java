/*
 * ButterKnife binding for StartAggrementActivity. The constructor looks up the four agreement
 * buttons by id, assigns them to the activity's fields and routes their clicks to onClick, keeping
 * each view for later. unbind reverses this once and afterwards leaves the object unusable.
 */
package com.valraria.tv.module.start.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;

public class StartAggrementActivity_ViewBinding implements Unbinder {
  private StartAggrementActivity target;

  private View startAgreeUserView;
  private View startAgreePrivacyView;
  private View startAgreeNoView;
  private View startAgreeYesView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set when this
   * runs.
   */
  public StartAggrementActivity_ViewBinding(StartAggrementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each of the four blocks repeats the same steps. findRequiredView throws if the id is absent,
   * and its message names the field and method so the failure points to the annotation.
   */
  public StartAggrementActivity_ViewBinding(final StartAggrementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_agree_user, "field 'startAgreeUser' and method 'onClick'");
    target.startAgreeUser = Utils.castView(view, R.id.start_agree_user, "field 'startAgreeUser'", Button.class);
    startAgreeUserView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
    // then passes the clicked view on to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_agree_privacy, "field 'startAgreePrivacy' and method 'onClick'");
    target.startAgreePrivacy = Utils.castView(view, R.id.start_agree_privacy, "field 'startAgreePrivacy'", Button.class);
    startAgreePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_agree_no, "field 'startAgreeNo' and method 'onClick'");
    target.startAgreeNo = Utils.castView(view, R.id.start_agree_no, "field 'startAgreeNo'", Button.class);
    startAgreeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_agree_yes, "field 'startAgreeYes' and method 'onClick'");
    target.startAgreeYes = Utils.castView(view, R.id.start_agree_yes, "field 'startAgreeYes'", Button.class);
    startAgreeYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartAggrementActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above trips on any later call.
    this.target = null;

    target.startAgreeUser = null;
    target.startAgreePrivacy = null;
    target.startAgreeNo = null;
    target.startAgreeYes = null;

    // Removing the listeners drops the references the views hold to the activity through the click
    // callbacks.
    startAgreeUserView.setOnClickListener(null);
    startAgreeUserView = null;
    startAgreePrivacyView.setOnClickListener(null);
    startAgreePrivacyView = null;
    startAgreeNoView.setOnClickListener(null);
    startAgreeNoView = null;
    startAgreeYesView.setOnClickListener(null);
    startAgreeYesView = null;
  }
}
