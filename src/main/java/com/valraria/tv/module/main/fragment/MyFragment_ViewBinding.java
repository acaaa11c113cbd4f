/*
 * Connects a MyFragment to the views of its layout. The constructor looks up the login button, the
 * login layout, the course list and the empty-state layout in the source view, stores them in the
 * fragment's fields, and routes the button's clicks to the fragment's onClick. unbind undoes this
 * exactly once by clearing those fields and the button's listener, so the fragment must not touch
 * these views after unbinding.
 */
package com.valraria.tv.module.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;
import com.valraria.tv.lib.widget.FocusScrollRecyclerView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings have already
   * been released.
   */
  private MyFragment target;

  /**
   * Keeps the login button after binding so unbind can detach its click listener even though the
   * fragment's field is cleared first.
   */
  private View view7f0a0248;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_my_login, "field 'mainMyLogin' and method 'onClick'");
    target.mainMyLogin = Utils.castView(view, R.id.main_my_login, "field 'mainMyLogin'", Button.class);
    view7f0a0248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.myLoginLay = Utils.findRequiredViewAsType(source, R.id.my_login_lay, "field 'myLoginLay'", RelativeLayout.class);
    target.myCourseRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_course_recyclerview, "field 'myCourseRecyclerview'", FocusScrollRecyclerView.class);
    target.myNoDataLay = Utils.findRequiredViewAsType(source, R.id.my_no_data_lay, "field 'myNoDataLay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call fails here rather than clearing fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMyLogin = null;
    target.myLoginLay = null;
    target.myCourseRecyclerview = null;
    target.myNoDataLay = null;

    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
  }
}
