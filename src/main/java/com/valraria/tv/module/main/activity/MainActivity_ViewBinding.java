/*
 * Connects MainActivity's annotated fields and its onClick handler to the views of its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks each view up by id and casts it to the field's type. For the setting and login buttons it
 * also installs a click listener that calls target.onClick. unbind reverses all of this and may
 * run only once.
 */
package com.valraria.tv.module.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;
import com.valraria.tv.lib.widget.TVTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainTopSettingView;

  private View mainTopLoginView;

  /**
   * Used when the views live in the activity's own window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.courseListTablayout = Utils.findRequiredViewAsType(source, R.id.course_list_tablayout, "field 'courseListTablayout'", TVTabLayout.class);
    // Kept in mainTopSettingView so unbind can still detach the listener after the target's field
    // has been cleared.
    view = Utils.findRequiredView(source, R.id.main_top_setting, "field 'mainTopSetting' and method 'onClick'");
    target.mainTopSetting = Utils.castView(view, R.id.main_top_setting, "field 'mainTopSetting'", ImageButton.class);
    mainTopSettingView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double press opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_login, "field 'mainTopLogin' and method 'onClick'");
    target.mainTopLogin = Utils.castView(view, R.id.main_top_login, "field 'mainTopLogin'", Button.class);
    mainTopLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.mainTopUserAvater = Utils.findRequiredViewAsType(source, R.id.main_top_user_avater, "field 'mainTopUserAvater'", ImageView.class);
    target.mainTopUserNickname = Utils.findRequiredViewAsType(source, R.id.main_top_user_nickname, "field 'mainTopUserNickname'", TextView.class);
    target.mainTopUser = Utils.findRequiredViewAsType(source, R.id.main_top_user, "field 'mainTopUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListTablayout = null;
    target.mainTopSetting = null;
    target.mainTopLogin = null;
    target.mainViewpager = null;
    target.mainTopUserAvater = null;
    target.mainTopUserNickname = null;
    target.mainTopUser = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    mainTopSettingView.setOnClickListener(null);
    mainTopSettingView = null;
    mainTopLoginView.setOnClickListener(null);
    mainTopLoginView = null;
  }
}
