/*
 * Connects CourseListFragment to its course grid view by id at construction and clears that field
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.valraria.tv.module.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valraria.tv.R;
import com.valraria.tv.lib.widget.FocusScrollRecyclerView;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the view tree or the view found there is not a
    // FocusScrollRecyclerView.
    target.courseListRecyclerview = Utils.findRequiredViewAsType(source, R.id.course_list_recyclerview, "field 'courseListRecyclerview'", FocusScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    // The target reference is dropped on the first call, so a second unbind throws instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRecyclerview = null;
  }
}
