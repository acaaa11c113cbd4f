/*
 * Binds CourseInfoFragment's list field to its view, and clears that field again on unbind.
 */
package com.valraria.tv.module.course.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.valraria.tv.R;

public class CourseInfoFragment_ViewBinding implements Unbinder {
  private CourseInfoFragment target;

  public CourseInfoFragment_ViewBinding(CourseInfoFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ScrollRecyclerView, so the layout must provide it.
    target.courseInfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.course_info_recyclerview, "field 'courseInfoRecyclerview'", ScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInfoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseInfoRecyclerview = null;
  }
}
