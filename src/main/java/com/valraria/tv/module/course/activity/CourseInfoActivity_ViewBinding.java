/*
 * Connects CourseInfoActivity's view fields and click handling to an inflated view tree. The
 * constructor looks up each view by id in a source view, casts it to the field's type and assigns
 * it. It also routes clicks on the play and buy views to the activity's onClick. unbind reverses
 * this by nulling the fields and detaching both listeners, and it may be called only once per
 * binding.
 */
package com.valraria.tv.module.course.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.owen.tab.TvTabLayout;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ScaleLayout;

public class CourseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what detects a second unbind.
   */
  private CourseInfoActivity target;

  /**
   * Play and buy views are kept here so unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View playView;

  private View buyView;

  public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
    // Uses the window's decor view as the root that all ids are searched in.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInfoActivity_ViewBinding(final CourseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has another type, so a layout
    // mismatch fails here, not later in setData.
    target.courseInfoViewpager = Utils.findRequiredViewAsType(source, R.id.course_info_viewpager, "field 'courseInfoViewpager'", ViewPager.class);
    target.courseInfoTablayout = Utils.findRequiredViewAsType(source, R.id.course_info_tablayout, "field 'courseInfoTablayout'", TvTabLayout.class);
    // The play view fills the courseInfoPlay field and also forwards clicks. Both buttons reach
    // the activity's single onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.course_info_play, "field 'courseInfoPlay' and method 'onClick'");
    target.courseInfoPlay = Utils.castView(view, R.id.course_info_play, "field 'courseInfoPlay'", ScaleLayout.class);
    playView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start two joins or two
    // player launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courseInfoTitle = Utils.findRequiredViewAsType(source, R.id.course_info_title, "field 'courseInfoTitle'", TextView.class);
    target.courseInfoTime = Utils.findRequiredViewAsType(source, R.id.course_info_time, "field 'courseInfoTime'", TextView.class);
    target.courseInfoExpired = Utils.findRequiredViewAsType(source, R.id.course_info_expired, "field 'courseInfoExpired'", TextView.class);
    target.courseInfoPeople = Utils.findRequiredViewAsType(source, R.id.course_info_people, "field 'courseInfoPeople'", TextView.class);
    target.courseInfoStudy = Utils.findRequiredViewAsType(source, R.id.course_info_study, "field 'courseInfoStudy'", TextView.class);
    target.courseInfoDesc = Utils.findRequiredViewAsType(source, R.id.course_info_desc, "field 'courseInfoDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_info_buy, "field 'courseInfoBuy' and method 'onClick'");
    target.courseInfoBuy = Utils.castView(view, R.id.course_info_buy, "field 'courseInfoBuy'", ScaleLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courseInfoPlayTitle = Utils.findRequiredViewAsType(source, R.id.course_info_play_title, "field 'courseInfoPlayTitle'", TextView.class);
    target.courseInfoStudyTitle = Utils.findRequiredViewAsType(source, R.id.course_info_study_title, "field 'courseInfoStudyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseInfoActivity target = this.target;
    // A second call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseInfoViewpager = null;
    target.courseInfoTablayout = null;
    target.courseInfoPlay = null;
    target.courseInfoTitle = null;
    target.courseInfoTime = null;
    target.courseInfoExpired = null;
    target.courseInfoPeople = null;
    target.courseInfoStudy = null;
    target.courseInfoDesc = null;
    target.courseInfoBuy = null;
    target.courseInfoPlayTitle = null;
    target.courseInfoStudyTitle = null;

    // Detaching the listeners drops their references to the activity, whose fields were nulled
    // above.
    playView.setOnClickListener(null);
    playView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
