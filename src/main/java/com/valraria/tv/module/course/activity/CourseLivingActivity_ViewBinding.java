/*
 * Binds the views of a live-course screen from its layout into fields of a CourseLivingActivity,
 * and wires seven of them so their clicks reach the activity's single onClick method. The
 * two-argument constructor looks up each view by resource id under a given root and stores it in
 * the activity. For clickable views it also keeps the raw view here. A later call to unbind
 * reverses this: it nulls the activity's view fields and detaches the click listeners, and it may
 * succeed only once per binding.
 */
package com.valraria.tv.module.course.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valraria.tv.R;
import com.valraria.tv.lib.widget.Indicator;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public class CourseLivingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; unbind treats null
   * here as a sign that it was already called.
   */
  private CourseLivingActivity target;

  /**
   * Raw view behind openChatRoom, kept so unbind can remove its click listener. The six view
   * fields below serve the same purpose for the other clickable views.
   */
  private View openChatRoomView;

  private View sendChatOneView;

  private View sendChatTwoView;

  private View livingChatBottomLayView;

  private View roomChatInputEmView;

  private View roomChatInputEditView;

  private View roomChatInputSendView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set. If it is not, the required lookups find nothing and throw.
   */
  public CourseLivingActivity_ViewBinding(CourseLivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order. If a required view is missing or has another type,
   * ButterKnife's Utils throws IllegalStateException, and any fields and listeners assigned before
   * that point stay in place.
   */
  public CourseLivingActivity_ViewBinding(final CourseLivingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field for the error message only, used if the id is not found or
    // the view is not a TXCloudVideoView.
    target.livingVideoMain = Utils.findRequiredViewAsType(source, R.id.living_video_main, "field 'livingVideoMain'", TXCloudVideoView.class);
    target.livingVideoLoading = Utils.findRequiredViewAsType(source, R.id.living_video_loading, "field 'livingVideoLoading'", AVLoadingIndicatorView.class);
    target.liveMainVideoThumb = Utils.findRequiredViewAsType(source, R.id.live_main_video_thumb, "field 'liveMainVideoThumb'", ImageView.class);
    target.liveMainVideoThumbLay = Utils.findRequiredViewAsType(source, R.id.live_main_video_thumb_lay, "field 'liveMainVideoThumbLay'", RelativeLayout.class);
    target.liveMainErrorThumb = Utils.findRequiredViewAsType(source, R.id.live_main_error_thumb, "field 'liveMainErrorThumb'", ImageView.class);
    target.liveMainErrorRefresh = Utils.findRequiredViewAsType(source, R.id.live_main_error_refresh, "field 'liveMainErrorRefresh'", TextView.class);
    target.liveMainVideoErrorLay = Utils.findRequiredViewAsType(source, R.id.live_main_video_error_lay, "field 'liveMainVideoErrorLay'", RelativeLayout.class);
    // The field name does not match its layout id, live_chat_listview. A renamed id in the layout
    // must be mirrored here.
    target.courseLiveChatRecyclerview = Utils.findRequiredViewAsType(source, R.id.live_chat_listview, "field 'courseLiveChatRecyclerview'", RecyclerView.class);
    target.livingPlayerFragment = Utils.findRequiredViewAsType(source, R.id.living_player_fragment, "field 'livingPlayerFragment'", RelativeLayout.class);
    target.itemOpenStatusLiving = Utils.findRequiredViewAsType(source, R.id.item_open_status_living, "field 'itemOpenStatusLiving'", Indicator.class);
    target.doubleToolbarLive = Utils.findRequiredViewAsType(source, R.id.double_toolbar_live, "field 'doubleToolbarLive'", LinearLayout.class);
    target.doubleToolbarTitle = Utils.findRequiredViewAsType(source, R.id.double_toolbar_title, "field 'doubleToolbarTitle'", TextView.class);
    // Finds the plain view first and casts it afterwards, so the same instance can be kept in
    // openChatRoomView for unbind.
    view = Utils.findRequiredView(source, R.id.open_chat_room, "field 'openChatRoom' and method 'onClick'");
    target.openChatRoom = Utils.castView(view, R.id.open_chat_room, "field 'openChatRoom'", ImageView.class);
    openChatRoomView = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // calling the activity until unbind removes it. The debouncing base drops repeat clicks until
    // it re-enables, then forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendChatEmoticon = Utils.findRequiredViewAsType(source, R.id.send_chat_emoticon, "field 'sendChatEmoticon'", ImageView.class);
    target.sendChatTxt = Utils.findRequiredViewAsType(source, R.id.send_chat_txt, "field 'sendChatTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_chat_one, "field 'sendChatOne' and method 'onClick'");
    target.sendChatOne = Utils.castView(view, R.id.send_chat_one, "field 'sendChatOne'", ImageView.class);
    sendChatOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_chat_two, "field 'sendChatTwo' and method 'onClick'");
    target.sendChatTwo = Utils.castView(view, R.id.send_chat_two, "field 'sendChatTwo'", ImageView.class);
    sendChatTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound from the id double_class_info_bottom, again unlike its field name. Its clicks also go
    // to onClick, which must tell the views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.double_class_info_bottom, "field 'livingChatBottomLay' and method 'onClick'");
    target.livingChatBottomLay = Utils.castView(view, R.id.double_class_info_bottom, "field 'livingChatBottomLay'", LinearLayout.class);
    livingChatBottomLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_chat_input_em, "field 'roomChatInputEm' and method 'onClick'");
    target.roomChatInputEm = Utils.castView(view, R.id.room_chat_input_em, "field 'roomChatInputEm'", ImageView.class);
    roomChatInputEmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditText also gets a click listener, so taps on the input field reach onClick along with
    // the emoticon and send buttons.
    view = Utils.findRequiredView(source, R.id.room_chat_input_edit, "field 'roomChatInputEdit' and method 'onClick'");
    target.roomChatInputEdit = Utils.castView(view, R.id.room_chat_input_edit, "field 'roomChatInputEdit'", EditText.class);
    roomChatInputEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_chat_input_send, "field 'roomChatInputSend' and method 'onClick'");
    target.roomChatInputSend = Utils.castView(view, R.id.room_chat_input_send, "field 'roomChatInputSend'", Button.class);
    roomChatInputSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.livingChatInputLay = Utils.findRequiredViewAsType(source, R.id.living_chat_input_lay, "field 'livingChatInputLay'", LinearLayout.class);
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
    target.chatBottomLay = Utils.findRequiredViewAsType(source, R.id.chat_bottom_lay, "field 'chatBottomLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the statements below can still reach the
    // activity.
    CourseLivingActivity target = this.target;
    // A second unbind fails here instead of reaching the listener fields, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the activity that reads these fields after unbind gets null.
    target.livingVideoMain = null;
    target.livingVideoLoading = null;
    target.liveMainVideoThumb = null;
    target.liveMainVideoThumbLay = null;
    target.liveMainErrorThumb = null;
    target.liveMainErrorRefresh = null;
    target.liveMainVideoErrorLay = null;
    target.courseLiveChatRecyclerview = null;
    target.livingPlayerFragment = null;
    target.itemOpenStatusLiving = null;
    target.doubleToolbarLive = null;
    target.doubleToolbarTitle = null;
    target.openChatRoom = null;
    target.sendChatEmoticon = null;
    target.sendChatTxt = null;
    target.sendChatOne = null;
    target.sendChatTwo = null;
    target.livingChatBottomLay = null;
    target.roomChatInputEm = null;
    target.roomChatInputEdit = null;
    target.roomChatInputSend = null;
    target.livingChatInputLay = null;
    target.mEmojiconMenuContainer = null;
    target.chatBottomLay = null;

    // Detaching each listener releases the anonymous class that holds the activity; without this,
    // the views would keep referencing it. The raw view reference is then dropped as well.
    openChatRoomView.setOnClickListener(null);
    openChatRoomView = null;
    sendChatOneView.setOnClickListener(null);
    sendChatOneView = null;
    sendChatTwoView.setOnClickListener(null);
    sendChatTwoView = null;
    livingChatBottomLayView.setOnClickListener(null);
    livingChatBottomLayView = null;
    roomChatInputEmView.setOnClickListener(null);
    roomChatInputEmView = null;
    roomChatInputEditView.setOnClickListener(null);
    roomChatInputEditView = null;
    roomChatInputSendView.setOnClickListener(null);
    roomChatInputSendView = null;
  }
}
