/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and routes clicks on
 * the five banner layouts to HomeFragment.onClick. The constructor looks up each id in source. It
 * keeps the five clickable views in its own fields so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind may be called only once; after it, every bound field of
 * the fragment is null.
 */
package com.valraria.tv.module.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ScaleBigLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: unbind sets it to null and refuses to run again when it
   * is already null.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here because unbind nulls the fragment's fields before it removes
   * the listeners.
   */
  private View bigBannerLayView;

  private View samallBanner1LayView;

  private View samallBanner2LayView;

  private View samallBanner3LayView;

  private View samallBanner4LayView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view is not the given
    // type; the string names the field in that failure message.
    target.homeBigBanner = Utils.findRequiredViewAsType(source, R.id.home_big_banner, "field 'homeBigBanner'", ImageView.class);
    target.homeSamallBanner1 = Utils.findRequiredViewAsType(source, R.id.home_samall_banner1, "field 'homeSamallBanner1'", ImageView.class);
    target.homeSamallBanner2 = Utils.findRequiredViewAsType(source, R.id.home_samall_banner2, "field 'homeSamallBanner2'", ImageView.class);
    target.homeSamallBanner3 = Utils.findRequiredViewAsType(source, R.id.home_samall_banner3, "field 'homeSamallBanner3'", ImageView.class);
    target.homeSamallBanner4 = Utils.findRequiredViewAsType(source, R.id.home_samall_banner4, "field 'homeSamallBanner4'", ImageView.class);
    target.homeNavRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_nav_recyclerview, "field 'homeNavRecyclerview'", ScrollRecyclerView.class);
    // Each layout is looked up once, cast into its field, and then given the click listener; the
    // message names both the field and the onClick method that need it.
    view = Utils.findRequiredView(source, R.id.home_big_banner_lay, "field 'homeBigBannerLay' and method 'onClick'");
    target.homeBigBannerLay = Utils.castView(view, R.id.home_big_banner_lay, "field 'homeBigBannerLay'", ScaleBigLayout.class);
    bigBannerLayView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // target.onClick, whose switch on the view id chooses the banner slot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_samall_banner1_lay, "field 'homeSamallBanner1Lay' and method 'onClick'");
    target.homeSamallBanner1Lay = Utils.castView(view, R.id.home_samall_banner1_lay, "field 'homeSamallBanner1Lay'", ScaleBigLayout.class);
    samallBanner1LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_samall_banner2_lay, "field 'homeSamallBanner2Lay' and method 'onClick'");
    target.homeSamallBanner2Lay = Utils.castView(view, R.id.home_samall_banner2_lay, "field 'homeSamallBanner2Lay'", ScaleBigLayout.class);
    samallBanner2LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_samall_banner3_lay, "field 'homeSamallBanner3Lay' and method 'onClick'");
    target.homeSamallBanner3Lay = Utils.castView(view, R.id.home_samall_banner3_lay, "field 'homeSamallBanner3Lay'", ScaleBigLayout.class);
    samallBanner3LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_samall_banner4_lay, "field 'homeSamallBanner4Lay' and method 'onClick'");
    target.homeSamallBanner4Lay = Utils.castView(view, R.id.home_samall_banner4_lay, "field 'homeSamallBanner4Lay'", ScaleBigLayout.class);
    samallBanner4LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBigBanner = null;
    target.homeSamallBanner1 = null;
    target.homeSamallBanner2 = null;
    target.homeSamallBanner3 = null;
    target.homeSamallBanner4 = null;
    target.homeNavRecyclerview = null;
    target.homeBigBannerLay = null;
    target.homeSamallBanner1Lay = null;
    target.homeSamallBanner2Lay = null;
    target.homeSamallBanner3Lay = null;
    target.homeSamallBanner4Lay = null;

    // Detaching the listeners stops the views from keeping the old fragment reachable through
    // their click handlers.
    bigBannerLayView.setOnClickListener(null);
    bigBannerLayView = null;
    samallBanner1LayView.setOnClickListener(null);
    samallBanner1LayView = null;
    samallBanner2LayView.setOnClickListener(null);
    samallBanner2LayView = null;
    samallBanner3LayView.setOnClickListener(null);
    samallBanner3LayView = null;
    samallBanner4LayView.setOnClickListener(null);
    samallBanner4LayView = null;
  }
}
