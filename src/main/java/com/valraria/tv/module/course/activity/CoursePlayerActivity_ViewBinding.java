/*
 * Binds the player-controller views of a CoursePlayerActivity from its layout into the activity's
 * fields. Clicks on eight buttons go to the activity's single onClick method: three pick a bitrate
 * and five pick a playback speed. The two-argument constructor searches a root view by resource id
 * and casts each result to its declared type. For the eight buttons it also keeps the raw view
 * here. unbind later nulls the activity's fields, removes those listeners, and throws if called a
 * second time.
 */
package com.valraria.tv.module.course.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.player.PolyvTickSeekBar;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks a binding that is already
   * released.
   */
  private CoursePlayerActivity target;

  /**
   * Raw views for the clickable buttons, one per button bound with a listener below, kept only so
   * unbind can detach their listeners.
   */
  private View tvControllerTabBitrate360View;

  private View tvControllerTabBitrate480View;

  private View tvControllerTab720View;

  private View tvControllerTabSpeed08View;

  private View tvControllerTabSpeed10View;

  private View tvControllerTabSpeed12View;

  private View tvControllerTabSpeed15View;

  private View tvControllerTabSpeed20View;

  /**
   * Defaults the search root to the window's decor view, which holds the activity's content once
   * that content has been set.
   */
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another class makes ButterKnife's Utils
   * throw IllegalStateException, which stops the constructor with the earlier fields already
   * bound.
   */
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field for error messages only; the lookup itself uses the id.
    target.tvPalyerMediaControlle = Utils.findRequiredViewAsType(source, R.id.tv_palyer_media_controlle, "field 'tvPalyerMediaControlle'", RelativeLayout.class);
    target.tvControllerSeekLay = Utils.findRequiredViewAsType(source, R.id.tv_controller_seek_lay, "field 'tvControllerSeekLay'", LinearLayout.class);
    target.tvControllerCateLay = Utils.findRequiredViewAsType(source, R.id.tv_controller_cate_lay, "field 'tvControllerCateLay'", RelativeLayout.class);
    target.tvControllerBitrateLay = Utils.findRequiredViewAsType(source, R.id.tv_controller_bitrate_lay, "field 'tvControllerBitrateLay'", LinearLayout.class);
    target.tvControllerSpeedLay = Utils.findRequiredViewAsType(source, R.id.tv_controller_speed_lay, "field 'tvControllerSpeedLay'", LinearLayout.class);
    target.tvControllerTabCate = Utils.findRequiredViewAsType(source, R.id.tv_controller_tab_cate, "field 'tvControllerTabCate'", Button.class);
    target.tvControllerTabBitrate = Utils.findRequiredViewAsType(source, R.id.tv_controller_tab_bitrate, "field 'tvControllerTabBitrate'", Button.class);
    target.tvControllerTabSpeed = Utils.findRequiredViewAsType(source, R.id.tv_controller_tab_speed, "field 'tvControllerTabSpeed'", Button.class);
    // Typed to PolyvTickSeekBar, so the layout must use that class or a subclass at this id, or
    // the cast check throws.
    target.tvControllerSeekbar = Utils.findRequiredViewAsType(source, R.id.tv_controller_seekbar, "field 'tvControllerSeekbar'", PolyvTickSeekBar.class);
    target.tvControllerCateRecyclerview = Utils.findRequiredViewAsType(source, R.id.tv_controller_cate_recyclerview, "field 'tvControllerCateRecyclerview'", ScrollRecyclerView.class);
    // Found as a plain View first, so the same instance can be stored in
    // tvControllerTabBitrate360View and then cast for the activity's Button field.
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_bitrate_360, "field 'tvControllerTabBitrate360' and method 'onClick'");
    target.tvControllerTabBitrate360 = Utils.castView(view, R.id.tv_controller_tab_bitrate_360, "field 'tvControllerTabBitrate360'", Button.class);
    tvControllerTabBitrate360View = view;
    // Captures the final constructor parameter, so the listener holds the activity until unbind
    // removes it. The debouncing base drops repeat clicks until it re-enables, then hands the
    // clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_bitrate_480, "field 'tvControllerTabBitrate480' and method 'onClick'");
    target.tvControllerTabBitrate480 = Utils.castView(view, R.id.tv_controller_tab_bitrate_480, "field 'tvControllerTabBitrate480'", Button.class);
    tvControllerTabBitrate480View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Its id lacks the bitrate word used by the two buttons above, so this binding and the layout
    // must both use tv_controller_tab_720.
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_720, "field 'tvControllerTab720' and method 'onClick'");
    target.tvControllerTab720 = Utils.castView(view, R.id.tv_controller_tab_720, "field 'tvControllerTab720'", Button.class);
    tvControllerTab720View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five speed buttons repeat the same find, cast, store and listen steps. All eight buttons
    // share onClick, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_speed_08, "field 'tvControllerTabSpeed08' and method 'onClick'");
    target.tvControllerTabSpeed08 = Utils.castView(view, R.id.tv_controller_tab_speed_08, "field 'tvControllerTabSpeed08'", Button.class);
    tvControllerTabSpeed08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_speed_10, "field 'tvControllerTabSpeed10' and method 'onClick'");
    target.tvControllerTabSpeed10 = Utils.castView(view, R.id.tv_controller_tab_speed_10, "field 'tvControllerTabSpeed10'", Button.class);
    tvControllerTabSpeed10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_speed_12, "field 'tvControllerTabSpeed12' and method 'onClick'");
    target.tvControllerTabSpeed12 = Utils.castView(view, R.id.tv_controller_tab_speed_12, "field 'tvControllerTabSpeed12'", Button.class);
    tvControllerTabSpeed12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_speed_15, "field 'tvControllerTabSpeed15' and method 'onClick'");
    target.tvControllerTabSpeed15 = Utils.castView(view, R.id.tv_controller_tab_speed_15, "field 'tvControllerTabSpeed15'", Button.class);
    tvControllerTabSpeed15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_controller_tab_speed_20, "field 'tvControllerTabSpeed20' and method 'onClick'");
    target.tvControllerTabSpeed20 = Utils.castView(view, R.id.tv_controller_tab_speed_20, "field 'tvControllerTabSpeed20'", Button.class);
    tvControllerTabSpeed20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, status icon and two time labels are bound without listeners, so unbind only nulls
    // them.
    target.tvControllerCurrentTitle = Utils.findRequiredViewAsType(source, R.id.tv_controller_current_title, "field 'tvControllerCurrentTitle'", TextView.class);
    target.tvControllerPlayStatus = Utils.findRequiredViewAsType(source, R.id.tv_controller_play_status, "field 'tvControllerPlayStatus'", ImageView.class);
    target.tvControllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_controller_current_time, "field 'tvControllerCurrentTime'", TextView.class);
    target.tvControllerSumTime = Utils.findRequiredViewAsType(source, R.id.tv_controller_sum_time, "field 'tvControllerSumTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held locally because the field is cleared next, while the activity's fields still need
    // nulling.
    CoursePlayerActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise reach the listener-view fields after
    // they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set by the constructor, so the activity stops referencing the view
    // tree.
    target.tvPalyerMediaControlle = null;
    target.tvControllerSeekLay = null;
    target.tvControllerCateLay = null;
    target.tvControllerBitrateLay = null;
    target.tvControllerSpeedLay = null;
    target.tvControllerTabCate = null;
    target.tvControllerTabBitrate = null;
    target.tvControllerTabSpeed = null;
    target.tvControllerSeekbar = null;
    target.tvControllerCateRecyclerview = null;
    target.tvControllerTabBitrate360 = null;
    target.tvControllerTabBitrate480 = null;
    target.tvControllerTab720 = null;
    target.tvControllerTabSpeed08 = null;
    target.tvControllerTabSpeed10 = null;
    target.tvControllerTabSpeed12 = null;
    target.tvControllerTabSpeed15 = null;
    target.tvControllerTabSpeed20 = null;
    target.tvControllerCurrentTitle = null;
    target.tvControllerPlayStatus = null;
    target.tvControllerCurrentTime = null;
    target.tvControllerSumTime = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity. The raw
    // view reference is then dropped too.
    tvControllerTabBitrate360View.setOnClickListener(null);
    tvControllerTabBitrate360View = null;
    tvControllerTabBitrate480View.setOnClickListener(null);
    tvControllerTabBitrate480View = null;
    tvControllerTab720View.setOnClickListener(null);
    tvControllerTab720View = null;
    tvControllerTabSpeed08View.setOnClickListener(null);
    tvControllerTabSpeed08View = null;
    tvControllerTabSpeed10View.setOnClickListener(null);
    tvControllerTabSpeed10View = null;
    tvControllerTabSpeed12View.setOnClickListener(null);
    tvControllerTabSpeed12View = null;
    tvControllerTabSpeed15View.setOnClickListener(null);
    tvControllerTabSpeed15View = null;
    // The last of the eight buttons; after this, every field that unbind touches is null and a
    // further call fails at the guard.
    tvControllerTabSpeed20View.setOnClickListener(null);
    tvControllerTabSpeed20View = null;
  }
}
