/*
 * Runs the viewer's side of a live course session: it plays a live FLV stream, joins the session's
 * IM group chat, and records how long the viewer watched. initData reads the launch extras, builds
 * the chat list and emoji panel, creates the player and asks the presenter for section data.
 * setData then picks the stream URL, opens any status dialog, joins the chat room and starts the
 * watch clocks. Incoming IM messages and local system lines all pass through refreshTextListView
 * into a staging list, which mHandler merges into the visible list in batches. Several
 * java.util.Timer tasks, for stall recovery, connection notices, auto-exit and list refresh, hand
 * their work back to the main thread through mHandler or runOnUiThread.
 */
package com.valraria.tv.module.course.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.DB.CourseTimeDb;
import com.valraria.tv.lib.net.NetUtil;
import com.valraria.tv.lib.utils.EmoticonUtil;
import com.valraria.tv.lib.utils.IsEmojiUntils;
import com.valraria.tv.lib.utils.TXSignUtils;
import com.valraria.tv.lib.widget.Indicator;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.lib.widget.dialog.LivingInfoDialog;
import com.valraria.tv.lib.widget.dialog.LivingLeaveDialog;
import com.valraria.tv.lib.widget.emojicon.DefaultEmojiconDatas;
import com.valraria.tv.lib.widget.emojicon.Emojicon;
import com.valraria.tv.lib.widget.emojicon.EmojiconGroupEntity;
import com.valraria.tv.lib.widget.emojicon.EmojiconMenu;
import com.valraria.tv.lib.widget.emojicon.EmojiconMenuBase;
import com.valraria.tv.lib.widget.emojicon.MyIm;
import com.valraria.tv.module.course.adapter.CourseLiveChatAdapter;
import com.valraria.tv.module.course.model.ChatEntity;
import com.valraria.tv.module.course.model.CourseCateBean;
import com.valraria.tv.module.course.model.CourseInfoBean;
import com.valraria.tv.module.course.model.CourseLiveBean;
import com.valraria.tv.module.course.model.CourseSectionBean;
import com.valraria.tv.module.course.present.CourseLivePresent;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Screen for one live section, with CourseLivePresent as its presenter; newP supplies the
 * presenter, getLayoutId supplies the layout, and initData is where setup starts.
 */
public class CourseLivingActivity extends XActivity<CourseLivePresent> {
    /**
     * Starts this screen with five string extras. initData reads them back under the same keys, so
     * a key renamed here has to be renamed there too.
     */
    public static void show(Activity context, String id, String course_id, String chapter_id, String chatRoomId, String pushId) {
        Router.newIntent(context).to(CourseLivingActivity.class).
                putString("id", id).
                putString("course_id", course_id).
                putString("chapter_id", chapter_id).
                putString("chatRoomId", chatRoomId).
                putString("pushId", pushId).
                launch();
    }


    @BindView(R.id.chat_bottom_lay)
    LinearLayout chatBottomLay;
    @BindView(R.id.item_open_status_living)
    Indicator itemOpenStatusLiving;

    @BindView(R.id.double_toolbar_title)
    TextView doubleToolbarTitle;
    @BindView(R.id.double_toolbar_live)
    LinearLayout doubleToolbarLive;
    @BindView(R.id.open_chat_room)
    ImageView openChatRoom;
    @BindView(R.id.live_chat_listview)
    RecyclerView courseLiveChatRecyclerview;
    @BindView(R.id.living_video_main)
    TXCloudVideoView livingVideoMain;
    @BindView(R.id.live_main_video_thumb)
    ImageView liveMainVideoThumb;
    @BindView(R.id.live_main_video_thumb_lay)
    RelativeLayout liveMainVideoThumbLay;
    @BindView(R.id.living_video_loading)
    AVLoadingIndicatorView livingVideoLoading;
    @BindView(R.id.live_main_error_thumb)
    ImageView liveMainErrorThumb;
    @BindView(R.id.live_main_error_refresh)
    TextView liveMainErrorRefresh;
    @BindView(R.id.live_main_video_error_lay)
    RelativeLayout liveMainVideoErrorLay;
    @BindView(R.id.living_player_fragment)
    RelativeLayout livingPlayerFragment;
    @BindView(R.id.double_class_info_bottom)
    LinearLayout livingChatBottomLay;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;
    @BindView(R.id.room_chat_input_em)
    ImageView roomChatInputEm;
    @BindView(R.id.room_chat_input_edit)
    EditText roomChatInputEdit;
    @BindView(R.id.room_chat_input_send)
    Button roomChatInputSend;
    @BindView(R.id.living_chat_input_lay)
    LinearLayout livingChatInputLay;
    @BindView(R.id.send_chat_emoticon)
    ImageView sendChatEmoticon;
    @BindView(R.id.send_chat_one)
    ImageView sendChatOne;
    @BindView(R.id.send_chat_two)
    ImageView sendChatTwo;
    @BindView(R.id.send_chat_txt)
    TextView sendChatTxt;
    /**
     * id is the section id; getData and the play records send it as "section_id", and the local
     * watch-time rows are keyed on it.
     */
    private String id;
    private String chatRoomId;
    private String course_id;
    private String chapter_id;
    private TXLivePlayer mLivePlayer;

    /**
     * Stream URL currently played. getFastData or setData fills it in, and VideoTimerTask reuses
     * it when it restarts a stalled stream.
     */
    private String pushUrl;
    private String pushId;
    private Timer videoTimer = new Timer();//卡顿视频
    private TimerTask videotask;
    /**
     * Guards the stall watchdog so that only one VideoTimerTask is pending at a time. It turns
     * false when a task is scheduled and back to true when frame rate recovers or the screen
     * pauses.
     */
    private boolean isVideoFps = true;

    /**
     * Set by releaseLive after it has already removed the IM listener and stopped the player, so
     * that onDestroy does not repeat those two steps.
     */
    private boolean isLeave = false;
    private AccountManager accountManager;
    /**
     * When true, the next what=9 message fades out the thumbnail and shows the video. Case 9
     * clears it, and case 11 sets it again so the next successful start fades in once more.
     */
    private boolean isShareVideo = true;
    private LivingLeaveDialog mleaveDialog;
    private boolean isFull = false;//是否横屏
    private boolean isShow = false;//控制展示还是隐藏

    private Timer connectTimer = new Timer();//断开连接后重试
    private TimerTask connecttask;


    /**
     * Set only once joinIMChatRoom has joined the group (or the group reports the user is already
     * a member). The chat input bar refuses to open until then.
     */
    public boolean isInitTx = false;//标记聊天室
    public boolean isInitNum = false;

    /**
     * Room-wide permission to speak. setData sets it from the section data, and custom messages
     * 3004/3005 switch it off and on while the session runs.
     */
    private boolean isChatRoom = true;
    /**
     * Per-user permission to speak. setData sets it from the user data, and custom messages
     * 3006/3007 change it only when they target this user's chat code.
     */
    private boolean ischat = true;
    private Handler handler = new Handler();
    protected LayoutInflater layoutInflater;
    private CourseLiveChatAdapter mChatMsgListAdapter;
    protected EmojiconMenuBase emojiconMenu;
    protected InputMethodManager inputManager; // 输入法
    /**
     * While true, a refresh batch is in progress, and new entries only wait in mTmpChatList until
     * the next timed tick of doRefreshListView.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    private ArrayList<ChatEntity> mArrayListChatEntity;
    /**
     * Staging list for chat entries that have not yet been merged into mArrayListChatEntity, which
     * the adapter shows.
     */
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    private Timer mChatListTimer = new Timer();

    /**
     * Tracks whether the emoji panel is open; the send, touch, item-click and emoji-button paths
     * all clear it when they collapse the input area.
     */
    private boolean isEmjoyshow;
    /**
     * onlineTimer delays the "reconnected" system line by 15 s after a successful reconnect; see
     * onOnline.
     */
    private Timer onlineTimer = new Timer();//断开连接后重试
    private TimerTask onlinetask;
    private boolean isRefresh = true;
    /**
     * False for the 5 s after a flower is sent. flowertimer sets it back to true on finish, and a
     * failed send sets it back to true at once.
     */
    private boolean isFlower = true;//是否支持鲜花


    private Timer infoTimer = new Timer();//展示提示信息5s后退出
    private TimerTask infoTask;


    private boolean isPlayer = false;//直播流问题
    /**
     * Once VideoTimerTask has restarted the stream, this stays false, so onNetStatus and onPause
     * no longer arm or cancel the watchdog.
     */
    private boolean isVideoPlay = true;//播放器拉流问题

    private TXLivePlayConfig mPlayConfig;
    /**
     * Bounds in seconds for the player's automatic cache: initLive lets it float between 1 and 5,
     * and the stall restart fixes it at 5.
     */
    private static final float CACHE_TIME_SMOOTH = 5;//卡顿相关
    private static final float CACHE_TIME_FAST = 1;

    // IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    private Handler mTimeHandler;
    /**
     * Count of one-second ticks from initTime's handler. Every fifth tick is written to the local
     * watch-time row, and updatePlayDuration resets it to 0 after it uploads.
     */
    private long baseTimer;
    /**
     * Epoch seconds when setData began the watch. completionPlayRecord subtracts this from endTime
     * to get the watched seconds.
     */
    private int startTime;
    private int endTime;
    /**
     * True after the "disconnected" system line has been shown. onOnline then posts a
     * "reconnected" line only when it is true, so the two lines always come as a pair.
     */
    private boolean isConnect;
    /**
     * Remaining milliseconds of the flower cooldown, updated once per second by flowertimer.
     */
    private long flowerTimeLeft;//鲜花限制
    private int baseNum;
    private int peopleNum;


    /**
     * Runs 15 s after a reconnect. It clears isConnect and posts the "reconnected" system line on
     * the main thread, because Timer tasks run on a background thread.
     */
    class OnlineTimerTask extends TimerTask {

        @Override
        public void run() {

            isConnect = false;
            runOnUiThread(() -> SysMsg("聊天室重新连接"));
        }
    }

    /**
     * Runs 15 s after a connection failure that has not been followed by a success. It sets
     * isConnect and posts the "disconnected" system line on the main thread.
     */
    class ConnectTimerTask extends TimerTask {

        @Override
        public void run() {
            isConnect = true;
            runOnUiThread(() -> SysMsg("聊天室已断开连接，请检查网络"));
        }
    }


    /**
     * Runs 5 s after showInfoDialog and sends what=7, which makes mHandler call releaseLive and
     * leave the screen.
     */
    class InfoTimerTask extends TimerTask {


        @Override
        public void run() {
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Runs 10 s after the frame rate drops below 10. If the player is still not playing, it stops
     * the stream with the last frame cleared, switches to a fixed 5 s cache, and starts the same
     * URL again.
     */
    class VideoTimerTask extends TimerTask {
        @Override
        public void run() {

            // If playback has resumed by the time the 10 s delay ends, nothing is done.
            if (!mLivePlayer.isPlaying()) {
                isVideoPlay = false;

                mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面

                // Turning off automatic cache adjustment and fixing the cache at 5 s favours
                // smooth playback over low latency after a stall.
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setConnectRetryCount(10);
                mPlayConfig.setConnectRetryInterval(6);

                mLivePlayer.setConfig(mPlayConfig);
                // Hardware decoding is enabled only when the parsed SDK level is above KITKAT; a
                // level that fails to parse counts as 0 and keeps software decoding.
                if (CourseLivingActivity.getSDKVersionNumber() > Build.VERSION_CODES.KITKAT) {
                    mLivePlayer.enableHardwareDecode(true);
                }
                mLivePlayer.startPlay(pushUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);

            }

        }
    }

    /**
     * Main-thread dispatcher: 0 refreshes the chat list; 7 and 17 release the player and finish; 9
     * fades in the video; 11 shows the error overlay. Timer tasks and IM callbacks post here so
     * that they never touch views directly.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    doRefreshListView();
                    break;
                case 7:
                    releaseLive();
                    break;
                // Shows the error overlay over the video after the player reports a network break,
                // and sets isShareVideo so a later what=9 fades the video in again.
                case 11:
                    isShareVideo = true;
                    liveMainVideoErrorLay.setVisibility(View.VISIBLE);
                    livingVideoMain.setVisibility(View.GONE);
                    break;
                // Runs the fade only once per isShareVideo cycle, so several starts in a row
                // animate only the first.
                case 9:
                    if (isShareVideo) {
                        // One-second fade of the thumbnail from full to 10% opacity. With
                        // fill-after off, the view would snap back, which is why onAnimationEnd
                        // hides the thumbnail and error layouts and shows the video view.
                        AlphaAnimation alpha = new AlphaAnimation(1, 0.1f);
                        alpha.setDuration(1000);//设置动画播放时间  
                        alpha.setFillAfter(false);// 动画结束后不停留在最后一帧
                        alpha.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                liveMainVideoThumbLay.setVisibility(View.GONE);
                                liveMainVideoErrorLay.setVisibility(View.GONE);
                                livingVideoMain.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        liveMainVideoThumbLay.startAnimation(alpha);
                        isShareVideo = false;
                    }
                    break;
                // Sent by the leave dialog. Its bundle carries the chosen type, but this case
                // ignores the bundle and always releases and finishes.
                case 17:
                    releaseLive();
                    break;
            }
        }
    };

    /**
     * Five-second cooldown with one-second ticks, started by sendFLower after a successful send.
     * Each tick stores the remaining time, and onFinish allows flowers again.
     */
    private CountDownTimer flowertimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            flowerTimeLeft = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            isFlower = true;


        }
    };

    /**
     * Setup runs in this order: read the extras, get system services, then initView, initLive,
     * getFastData and getData. initLive has to come before getFastData, because getFastData calls
     * startPlay on the player that initLive creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        id = getIntent().getStringExtra("id");
        course_id = getIntent().getStringExtra("course_id");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        chapter_id = getIntent().getStringExtra("chapter_id");
        pushId = getIntent().getStringExtra("pushId");

        // inputManager is kept for hideKeyboard; other paths fetch the input service again on
        // their own.
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        // layoutInflater must be set before initView, because initView calls initEmojicon, which
        // inflates the emoji panel with it.
        layoutInflater = LayoutInflater.from(context);

        accountManager = AccountManager.getInstance(context);

        initView();
        initLive();
        getFastData();
        getData();

    }

    /**
     * Parses the legacy string form of the API level. Any text that is not a number gives 0, so
     * callers that compare against a level treat the device as older.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    @Override
    public CourseLivePresent newP() {
        return new CourseLivePresent();
    }

    /**
     * Tears the screen down: stops the time handler's pending ticks, cancels every Timer and the
     * flower countdown, and, unless releaseLive already did it, removes the IM listener and stops
     * and destroys the video view.
     */
    @Override
    protected void onDestroy() {
        if (mTimeHandler != null) mTimeHandler.removeCallbacksAndMessages(null);
        // The timers end with the screen; set to null, they are skipped where each is used.
        videoTimer.cancel();
        connectTimer.cancel();
        mChatListTimer.cancel();
        onlineTimer.cancel();
        infoTimer.cancel();
        videoTimer = connectTimer = mChatListTimer = onlineTimer = infoTimer = null;
        flowertimer.cancel();
        // isLeave is true only when releaseLive ran first, and releaseLive has already done these
        // three steps.
        if (!isLeave) {
            removeAdvancedMsgListener();
            mLivePlayer.stopPlay(true);
            livingVideoMain.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Sets up the chat list, its collapse-on-touch behaviour, the reconnect hook, the emoji panel
     * and the 40-character limit on the input box.
     */
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        courseLiveChatRecyclerview.setLayoutManager(linearLayoutManager);

        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new CourseLiveChatAdapter(context, mArrayListChatEntity);
        // Tapping a chat row hides the keyboard and emoji panel and swaps the input bar back to
        // the bottom bar.
        mChatMsgListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                livingChatBottomLay.setVisibility(View.VISIBLE);
                chatBottomLay.setVisibility(View.VISIBLE);

            }
        });
        // Any touch on the chat list collapses the input area in the same way as a row tap.
        this.courseLiveChatRecyclerview.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rv.getWindowToken(), 0);
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                livingChatBottomLay.setVisibility(View.VISIBLE);
                chatBottomLay.setVisibility(View.VISIBLE);
                // Returning false keeps the list's own scrolling and row clicks working after the
                // collapse.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // The adapter's reconnect action shows a "reconnecting" system line, then runs the whole
        // login-and-join sequence again through initLiving.
        mChatMsgListAdapter.setOnConnecthListener(new CourseLiveChatAdapter.onConnectListener() {

            @Override
            public void onRefresh() {
                SysMsg("重新连接中。。。");
                initLiving();
            }

        });
        courseLiveChatRecyclerview.setAdapter(mChatMsgListAdapter);

        roomChatInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });

        // initEmojicon is called with null so that it builds the default and big-emoji groups.
        // toggleEmojicon then sets the panel's first visibility and needs emojiconMenu to exist
        // already.
        initEmojicon(null);
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // Small emoji are inserted into the input box as image spans; big emoji are sent
                // straight away as custom messages.
                if (emojicon.getType() != Emojicon.Type.BIG_EXPRESSION) {

                    try {
                        // Reads the asset image emoticon/emoji_<index>.png, where index is the
                        // emoji's index value, for example emoji_7.png for index 7.
                        InputStream ims = context.getAssets().open(String.format("emoticon/emoji_%d.png", emojicon.getIndex()));
                        Bitmap bm = BitmapFactory.decodeStream(ims);
                        Matrix matrix = new Matrix();
                        int width = bm.getWidth();
                        int height = bm.getHeight();

                        // 设置想要的大小
                        int newWidth = 1;
                        // 计算缩放比例
                        float scaleWidth = ((float) newWidth) / 1;

                        // 取得想要缩放的matrix参数
                        matrix.postScale(scaleWidth, scaleWidth);
                        // 得到新的图片
                        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

                        // The span covers the index written as decimal text, for example "12" for
                        // index 12. The send path parses that text back to recover the index, so
                        // the span text must stay a pure number.
                        String message = String.valueOf(emojicon.getIndex());
                        SpannableString sp1 = new SpannableString(String.valueOf(emojicon.getIndex()));
                        sp1.setSpan(new MyIm(context, newbm), 0,
                                message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置图片
                        // Appending the span adds the index digits to the text, so each emoji
                        // counts toward the 40-character limit by its digit count.
                        roomChatInputEdit.append(sp1);

                        ims.close();


                    } catch (IOException e) {


                    }

                } else if (emojicon.getType() == Emojicon.Type.BIG_EXPRESSION) {


                    // A big emoji is sent right away and the input area collapses; nothing is
                    // added to the text box.
                    sendBigEmojicon(emojicon.getIndex());
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    livingChatInputLay.setVisibility(View.GONE);
                    livingChatBottomLay.setVisibility(View.VISIBLE);
                    chatBottomLay.setVisibility(View.VISIBLE);
                }
            }

            // The panel's delete button sends a synthetic DEL key-down to the input box, so
            // deletion follows the same rules as the soft keyboard's delete key.
            @Override
            public void onDeleteImageClicked() {

                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                roomChatInputEdit.dispatchKeyEvent(event);
            }
        });
        // Caps input at 40 characters, so the send path's length check matches this limit.
        roomChatInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        roomChatInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Creates the player, attaches it to the video view, and sets up auto-adjusted caching with 10
     * reconnect attempts 6 s apart. It also registers the listener that drives the error overlay
     * and the stall watchdog.
     */
    public void initLive() {


        mLivePlayer = new TXLivePlayer(this);

        mLivePlayer.setPlayerView(livingVideoMain);
        mLivePlayer.setRenderMode(1);

        mPlayConfig = new TXLivePlayConfig();
        // Auto cache adjustment runs between CACHE_TIME_FAST and CACHE_TIME_SMOOTH seconds until a
        // stall restart fixes the cache at 5 s.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setConnectRetryCount(10);//重试次数
        mPlayConfig.setConnectRetryInterval(6);
        mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
        mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
        mLivePlayer.setConfig(mPlayConfig);

        // Player events arrive here. Only the two event codes handled below change anything, and
        // the error overlay is drawn through mHandler.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                switch (event) {
                    case 2002://开始拉流
                        isPlayer = false;
                        break;
                    case -2301://网络断开
                        isPlayer = true;
                        SysMsg("当前直播已中断，请检查您的网络");
                        // what=11 shows the error overlay and re-arms the fade-in for the next
                        // start.
                        mHandler.sendEmptyMessage(11);
                        break;

                }
            }

            // Stall watchdog with hysteresis. Below 10 fps it arms one VideoTimerTask for 10 s
            // later; above 15 fps it cancels that task. Readings from 10 to 15 leave the state as
            // it is.
            @Override
            public void onNetStatus(Bundle bundle) {

                int fps = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS);
                // Arming needs all three conditions: no restart has happened yet, the timer still
                // exists (it is null after onDestroy), and no task is already pending.
                if (fps < 10) {
                    if (isVideoPlay && videoTimer != null && isVideoFps) {
                        videotask = new VideoTimerTask();
                        videoTimer.schedule(videotask, 10000);
                        isVideoFps = false;
                    }
                } else if (fps > 15 && isVideoPlay && videoTimer != null && videotask != null) {
                    // Recovery above 15 fps lets the watchdog arm again and cancels the pending
                    // restart. For example, 8 fps arms the task, 12 fps leaves it pending, and 20
                    // fps cancels it.
                    isVideoFps = true;
                    videotask.cancel();
                }
            }
        });
    }

    /**
     * Starts playback early, before section data arrives, when both chatRoomId and pushId came in
     * the extras. The URL is built from the fixed stream host with pushId as the stream name.
     */
    public void getFastData() {


        if (!TextUtils.isEmpty(chatRoomId) && !TextUtils.isEmpty(pushId)) {
            pushUrl = "https://liveplay.stream.example/live/" + pushId + ".flv";
            mLivePlayer.startPlay(pushUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            mHandler.sendEmptyMessage(9);
        }

    }

    /**
     * Asks the presenter for the section's live data, adding the user's uid when logged in. If the
     * network state is -1, it instead shows a dialog that also closes the screen after 5 s.
     */
    public void getData() {
        if (NetUtil.getNetWorkState(CourseLivingActivity.this) != -1) {

            Map<String, String> map = new HashMap<>();
            // uid is sent only for a logged-in account; without it the request carries only
            // section_id.
            if (AccountManager.getInstance(context).checkLogin()) {


                map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());

            }
            map.put("section_id", id);

            getP().getCourseLive(context, map);
        } else {
            showInfoDialog("网络问题", "当前网络不稳定，请重新连接网络");
        }
    }

    /**
     * Asks the presenter for course information by course_id, with the uid added when logged in.
     */
    public void getCourseData() {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        if (AccountManager.getInstance(context).checkLogin()) {


            map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());

        }
        getP().getCourseInfo(context, map);
    }


    /**
     * Applies section data: it chooses the stream URL, restarts playback, reacts to the section
     * status, joins the chat room, sets the speaking permissions, shows prompts, and starts the
     * watch clocks.
     */
    public void setData(CourseLiveBean info) {
        // is_all == 1 takes the full pull URL from the data; any other value builds the URL from
        // the section's pull code and the fixed stream host.
        if (info.getLive().getIs_all() == 1) {
            pushUrl = info.getLive().getSection_pull_flv();
        } else {
            pushUrl = "https://liveplay.stream.example/live/" + info.getLive().getSection_pull_code() + ".flv";
        }
        doubleToolbarTitle.setText(info.getLive().getSection_name());

        // Playback starts whatever the status. Status 1 and 3–5 show a dialog that closes the
        // screen after 5 s, and status 2 triggers the video fade-in.
        mLivePlayer.startPlay(pushUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // Status 1 shows the "not started" dialog, status 2 fades the video in, and statuses 3, 4
        // and 5 all show the same "ended" dialog. Any other value only keeps playing.
        if (info.getLive().getSection_status() == 1) {//直播未开始
            showInfoDialog("直播尚未开始", "直播尚未开始");
        } else if (info.getLive().getSection_status() == 2) {

            mHandler.sendEmptyMessage(9);
        } else if (info.getLive().getSection_status() == 3) {//直播已结束
            showInfoDialog("直播已结束", "直播已结束");
        } else if (info.getLive().getSection_status() == 4) {//直播已结束
            showInfoDialog("直播已结束", "直播已结束");
        } else if (info.getLive().getSection_status() == 5) {//直播已结束
            showInfoDialog("直播已结束", "直播已结束");
        }
        // An empty chat room id leaves chatRoomId as it is and does not join. Any other value
        // replaces it and starts initLiving.
        setChatData(info.getLive().getSection_chatroom());
        if (info.getLive().getChatroom_speak() == 1) {
            isChatRoom = true;
        } else {
            isChatRoom = false;
        }

        // Without user data the viewer may speak. With it, is_speak == 1 allows speech and
        // is_enter == 0 shows the kicked-out dialog, which also ends the screen after 5 s.
        if (info.getUser() != null) {
            if (info.getUser().getIs_speak() == 1) {
                ischat = true;
            } else {
                ischat = false;
            }
            if (info.getUser().getIs_enter() == 0) {

                showInfoDialog("直播结束", "由于您的不正当操作或言论，您已被踢出直播间。详细信息请咨询客服");

            }
        } else {
            ischat = true;
        }
        // Stores the room's member count and its multiplier; see setBaseNum for the argument
        // order.
        setBaseNum(info.getLive().getChatroom_nums(), info.getLive().getChatroom_add_multiple());

        // Each prompt's notice becomes a system tip line, in the order the data lists them.
        if (info.getPrompt() != null && info.getPrompt().size() > 0) {
            List<String> promptArrayList = new ArrayList<String>();
            for (int i = 0; i < info.getPrompt().size(); i++) {
                promptArrayList.add(info.getPrompt().get(i).getNotice());
            }
            sysTips(promptArrayList);
        }


        // Stored in whole seconds, so the later subtraction gives watched seconds directly.
        startTime = (int) (System.currentTimeMillis() / 1000);//记录开始观看的时间


        // initTime and startPlayRecord run on every call, so a second setData would start another
        // one-second tick chain.
        initTime();
        startPlayRecord();

    }

    /**
     * Copies course-level shelf, study-plan and expiry flags onto every section. It then groups
     * the sections with section_type 3 by chapter name and keeps only chapters that have at least
     * one.
     */
    public void setCourseInfo(CourseInfoBean data) {
        List<CourseSectionBean> cateBeans = new ArrayList<>();


        for (int i = 0; i < data.getChapter().size(); i++) {
            CourseSectionBean listBean = new CourseSectionBean();

            List<CourseCateBean> section = new ArrayList<>();
            listBean.setChapter_name(data.getChapter().get(i).getChapter_name());
            if (data.getChapter().get(i).getSection() != null && data.getChapter().get(i).getSection().size() > 0) {


                for (int j = 0; j < data.getChapter().get(i).getSection().size(); j++) {

                    // The three flags are written onto every section, not only the kept ones, so
                    // the data objects passed in are changed in place.
                    data.getChapter().get(i).getSection().get(j).setIs_shelf(data.getCourse_is_shelf());
                    data.getChapter().get(i).getSection().get(j).setIn_study_plan(data.getIn_study_plan());

                    data.getChapter().get(i).getSection().get(j).setIs_expire(data.getCourse_is_expire());

                    // A chapter with no type-3 sections is skipped rather than added empty.
                    if (data.getChapter().get(i).getSection().get(j).getSection_type() == 3) {

                        section.add(data.getChapter().get(i).getSection().get(j));

                    }
                }
                if (section.size() > 0) {
                    listBean.setSection(section);
                    cateBeans.add(listBean);
                }
            }
        }
    }

    /**
     * Shows the leave dialog. Choosing an option saves and uploads the watch time, sends the
     * completion record, and then posts what=17 to release the player and finish.
     */
    public void showback() {
        mleaveDialog = new LivingLeaveDialog(context, isFull);
        mleaveDialog.setListener(new LivingLeaveDialog.OnStatusListener() {
            @Override
            public void onJump(int type) {

                mleaveDialog.dismiss();
                // endTime is set here and again inside completionPlayRecord; the second value is
                // the one sent.
                endTime = (int) (System.currentTimeMillis() / 1000);
                updatePlayDuration();
                completionPlayRecord();
                // The chosen type goes in the message bundle, but mHandler's case 17 does not read
                // it.
                Message message = new Message();
                Bundle data = new Bundle();//建立一个Bundle
                data.putInt("type", type);//要传递的内容
                message.setData(data);
                message.what = 17;
                mHandler.sendMessage(message);
            }
        });
        mleaveDialog.showDialog();
    }

    /**
     * Removes the IM listener, stops the player with the last frame cleared, destroys the video
     * view, marks isLeave and finishes. Afterwards onDestroy skips the steps already done.
     */
    public void releaseLive() {

        removeAdvancedMsgListener();
        mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面

        livingVideoMain.onDestroy();
        isLeave = true;
        finish();
    }

    /**
     * Pausing cancels any pending stall restart and re-arms the watchdog, so a stream paused in
     * the background is not restarted as stalled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isVideoPlay && videoTimer != null && videotask != null) {
            isVideoFps = true;
            videotask.cancel();
        }

        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * Resumes the player paused in onPause; it is null only if initData has not run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler for all chat controls: it opens the input bar, shows or hides the chat list,
     * toggles the emoji panel, sends the typed text, and sends the two fixed quick messages.
     */
    @OnClick({R.id.open_chat_room, R.id.send_chat_one, R.id.send_chat_two, R.id.double_class_info_bottom, R.id.room_chat_input_em, R.id.room_chat_input_edit, R.id.room_chat_input_send})
    public void onClick(View view) {
        // Fetched on each click, because the branches below show or hide the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.double_class_info_bottom:
                // The input bar opens only if all three checks pass in this order: the chat room
                // has been joined, the room allows speech, and this user is not muted. Each
                // failure shows its own toast.
                if (isInitTx) {
                    if (isChatRoom) {
                        if (ischat) {
                            livingChatBottomLay.setVisibility(View.GONE);
                            livingChatInputLay.setVisibility(View.VISIBLE);
                            chatBottomLay.setVisibility(View.GONE);
                            roomChatInputEdit.requestFocus();
                            inputMethodManager.showSoftInput(roomChatInputEdit, InputMethodManager.SHOW_IMPLICIT);
                        } else {
                            ToastView.toast(context, "您已被禁言！");
                        }
                    } else {
                        ToastView.toast(context, "当前聊天室不支持用户发言！");
                    }

                } else {
                    ToastView.toast(context, "直播间尚未加入成功");
                }
                break;
            // Toggles the chat list and swaps the button icon; only the visibility changes, and no
            // chat data is cleared.
            case R.id.open_chat_room:
                if (isShowChat) {
                    isShowChat = false;
                    openChatRoom.setImageResource(R.drawable.selector_chat_open_select);
                    courseLiveChatRecyclerview.setVisibility(View.GONE);

                } else {
                    isShowChat = true;
                    openChatRoom.setImageResource(R.drawable.selector_chat_close_select);
                    courseLiveChatRecyclerview.setVisibility(View.VISIBLE);
                }
                break;

            // When the panel is open, tapping the button closes the panel and the whole input bar.
            // When it is closed, the keyboard is hidden before the panel shows so the two do not
            // overlap.
            case R.id.room_chat_input_em:
                if (isEmjoyshow) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    livingChatInputLay.setVisibility(View.GONE);
                    livingChatBottomLay.setVisibility(View.VISIBLE);
                    chatBottomLay.setVisibility(View.VISIBLE);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                }


                break;
            // Turns the input text into an IM message. Plain-text runs become text elements, and
            // each emoji span becomes a face element whose index is parsed from the span text. The
            // elements are then flattened back into one plain-text message for sending.
            case R.id.room_chat_input_send:
                V2TIMMessageManager sendIm = V2TIMManager.getMessageManager();
                V2TIMMessage sendmsg = null;
                Editable editable = roomChatInputEdit.getText();

                // System emoji typed from the keyboard are rejected; only the panel's image spans
                // may carry emoji.
                if (IsEmojiUntils.containsEmoji(editable.toString())) {

                    ToastView.toast(context, "请勿输入特殊字符或系统表情！");
                    return;
                }


                // An empty box sends nothing and leaves the input bar open.
                if (editable.length() == 0)
                    return;

                // Kept in line with the 40-character input filter: 40 characters are allowed and
                // 41 are rejected.
                if (editable.length() > 40) {
                    ToastView.toast(context, "您发送消息过长！");
                    return;
                }
                // posTmp marks the end of the text already used. Each span first emits the plain
                // text between posTmp and its start, then itself, and then moves posTmp to its
                // end.
                int posTmp = 0;
                // Spans are sorted by start offset so that text runs and emoji are joined in the
                // order the user typed them.
                List<ImageSpan> list = sortByIndex(editable, editable.getSpans(0, editable.length(), ImageSpan.class));
                for (ImageSpan span : list) {
                    int start = editable.getSpanStart(span);
                    int end = editable.getSpanEnd(span);
                    // For example, with "hi" followed by a span over "3": posTmp 0 < start 2, so
                    // "hi" becomes the first text message, face 3 is appended, and posTmp becomes
                    // 3.
                    if (posTmp < start) {
                        V2TIMTextElem textElem = new V2TIMTextElem();
                        textElem.setText(editable.subSequence(posTmp, start).toString());

                        if (sendmsg == null) {
                            sendmsg = V2TIMManager.getMessageManager().createTextMessage(editable.subSequence(posTmp, start).toString());
                        } else if (sendmsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            sendmsg.getTextElem().appendElem(textElem);
                        } else if (sendmsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                            sendmsg.getFaceElem().appendElem(textElem);
                        }
                    }
                    V2TIMFaceElem faceElem = new V2TIMFaceElem();
                    // The span's text is the index the emoji picker wrote, such as "12", so it
                    // parses straight back to the integer index.
                    int imageKey = Integer.parseInt(editable.subSequence(start, end).toString());
                    faceElem.setIndex(imageKey);

                    // The face element carries the matching emoticonData entry as UTF-8 bytes when
                    // the index is inside that table.
                    if (imageKey < EmoticonUtil.emoticonData.length) {
                        faceElem.setData(EmoticonUtil.emoticonData[imageKey].getBytes(StandardCharsets.UTF_8));
                    }
                    // The first piece decides the message type. An emoji first creates a face
                    // message, and later pieces are appended to whichever element type the message
                    // started with.
                    if (sendmsg == null) {

                        sendmsg = V2TIMManager.getMessageManager().createFaceMessage(imageKey, EmoticonUtil.emoticonData[imageKey].getBytes(StandardCharsets.UTF_8));

                    } else if (sendmsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        sendmsg.getTextElem().appendElem(faceElem);
                    } else if (sendmsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                        sendmsg.getFaceElem().appendElem(faceElem);
                    }
                    posTmp = end;
                }
                // Any text after the last span, or the whole input when there are no spans, is
                // added as a final text element.
                if (posTmp < editable.length()) {
                    V2TIMTextElem textElem = new V2TIMTextElem();
                    textElem.setText(editable.subSequence(posTmp, editable.length()).toString());
                    if (sendmsg == null) {
                        sendmsg = V2TIMManager.getMessageManager().createTextMessage(editable.subSequence(posTmp, editable.length()).toString());
                    } else if (sendmsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        sendmsg.getTextElem().appendElem(textElem);
                    } else if (sendmsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                        sendmsg.getFaceElem().appendElem(textElem);
                    }
                }


                // senddata stays an empty message unless flattening below produces text.
                V2TIMMessage senddata = new V2TIMMessage();

                // 把文字和表情拼成纯文本再发送
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // Flattening walks the built message's elements. Elements with type 1 add their
                // text content, and elements with type 8 add the emoticonData string for their
                // face index. The result is one plain string.
                if (sendmsg != null) {
                    if (sendmsg.getMessage() != null) {
                        List<MessageBaseElement> elements = sendmsg.getMessage().getMessageBaseElements();

                        if (elements != null && elements.size() > 0) {
                            for (int i = 0; i < elements.size(); i++) {
                                if (elements.get(i).getElementType() == 1) {
                                    stringBuilder.append(((TextElement) elements.get(i)).getTextContent());
                                } else if (elements.get(i).getElementType() == 8) {
                                    FaceElement faceElem = (FaceElement) elements.get(i);
                                    stringBuilder.append(EmoticonUtil.emoticonData[faceElem.getFaceIndex()]);
                                }
                            }
                        }
                    }
                }

                // Only a non-empty flattened string replaces the placeholder with a real text
                // message.
                if (stringBuilder.length() > 0) {
                    senddata = sendIm.createTextMessage(stringBuilder.toString());
                }

                // After sending, the keyboard, text, emoji panel and input bar are reset, whether
                // or not the send succeeds later.
                sendGroupText(senddata);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                roomChatInputEdit.setText("");
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                livingChatBottomLay.setVisibility(View.VISIBLE);
                chatBottomLay.setVisibility(View.VISIBLE);

                break;

            // The two quick buttons send the fixed texts "1" and "2" as ordinary group text
            // messages.
            case R.id.send_chat_one:
                V2TIMMessageManager sendImone = V2TIMManager.getMessageManager();
                V2TIMMessage sendmsgone = sendImone.createTextMessage("1");
                sendGroupText(sendmsgone);
                break;
            case R.id.send_chat_two:
                V2TIMMessageManager sendImtwo = V2TIMManager.getMessageManager();
                V2TIMMessage sendmsgtwo = sendImtwo.createTextMessage("2");
                sendGroupText(sendmsgtwo);
                break;

        }
    }

    /**
     * Sixteen big-emoji drawables. initEmojicon creates one BIG_EXPRESSION emojicon per entry,
     * with the array position as its index, and that index is what sendBigEmojicon sends.
     */
    private int[] big_emoji = {
            R.drawable.live_emoji_00,
            R.drawable.live_emoji_01,
            R.drawable.live_emoji_02,
            R.drawable.live_emoji_03,
            R.drawable.live_emoji_04,
            R.drawable.live_emoji_05,
            R.drawable.live_emoji_06,
            R.drawable.live_emoji_07,
            R.drawable.live_emoji_08,
            R.drawable.live_emoji_09,
            R.drawable.live_emoji_10,
            R.drawable.live_emoji_11,
            R.drawable.live_emoji_12,
            R.drawable.live_emoji_13,
            R.drawable.live_emoji_14,
            R.drawable.live_emoji_15
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_living;
    }

    /**
     * Back never leaves the screen directly. It closes an open input bar first, otherwise it shows
     * the leave dialog, and it always consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Restores the two bottom bars when the input bar closes; the emoji panel's visibility
            // is left unchanged here.
            if (livingChatInputLay.getVisibility() == View.VISIBLE) {
                livingChatInputLay.setVisibility(View.GONE);
                chatBottomLay.setVisibility(View.VISIBLE);
                livingChatBottomLay.setVisibility(View.VISIBLE);
            } else {
                showback();
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts a "started watching" record for a logged-in user, with play_minute 0 and view_status
     * 1; the other fields are fixed values.
     */
    public void startPlayRecord() {
        if (AccountManager.getInstance(context).checkLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("course_id", course_id);
            map.put("chapter_id", "" + chapter_id);
            map.put("section_id", "" + id);
            map.put("speed", "1");
            map.put("play_minute", "0");
            map.put("view_status", "1");
            map.put("section_status", "2");
            map.put("section_type", "2");
            map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            getP().updatePlayRecord(context, map);

        }


    }

    /**
     * Posts the "finished" record with view_status 0. play_minute carries the whole seconds since
     * startTime: for example startTime 1000 and endTime 1600 send "600".
     */
    public void completionPlayRecord() {
        endTime = (int) (System.currentTimeMillis() / 1000);

        // Nothing is sent when the user is logged out or when no whole second has passed since
        // startTime.
        if (AccountManager.getInstance(context).checkLogin() && (endTime - startTime) > 0) {

            if (AccountManager.getInstance(context).checkLogin()) {
                Map<String, String> map = new HashMap<>();
                map.put("course_id", course_id);
                map.put("chapter_id", "" + chapter_id);
                map.put("section_id", "" + id);
                map.put("speed", "1");
                map.put("play_minute", "" + (endTime - startTime));
                map.put("view_status", "0");
                map.put("section_status", "2");
                map.put("section_type", "2");
                map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
                getP().updatePlayRecord(context, map);

            }


        }
    }


    /**
     * Shows an info dialog and schedules InfoTimerTask, so the screen closes 5 s later unless the
     * dialog's type-1 action closes it first.
     */
    public void showInfoDialog(String title, String leaveTitle) {

        LivingInfoDialog mDialog = new LivingInfoDialog(context, R.style.color_dialog, new LivingInfoDialog.OnStatusListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm, int type) {
                // The type-1 action cancels the pending auto-close, so releaseLive runs only once
                // through what=7 instead of again 5 s later.
                if (type == 1) {
                    if (infoTimer != null && infoTask != null) {
                        infoTask.cancel();
                    }
                    dialog.dismiss();
                    mHandler.sendEmptyMessage(7);
                }

            }
        }, !isFull, title, leaveTitle);

        // Replaces any earlier pending auto-close, so the 5 s always counts from the latest
        // dialog. After onDestroy infoTimer is null and nothing is scheduled.
        if (infoTimer != null) {
            if (infoTask != null) {
                infoTask.cancel();
            }
            infoTask = new InfoTimerTask();
            infoTimer.schedule(infoTask, 5000);
        }

        // The timer is armed before this check, so a finishing activity still gets its release
        // message but no dialog.
        if (isFinishing()) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Starts a one-second tick on the main thread that counts watched seconds in baseTimer and
     * saves them to the local database every fifth tick.
     */
    public void initTime() {
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // The tick only re-posts itself inside this check, so logging out stops the chain
                // for good.
                if (AccountManager.getInstance(context).checkLogin()) {
                    baseTimer++;
                    // Every fifth tick saves: ticks 5, 10 and 15 write 5, 10 and 15, so at most
                    // four seconds go unsaved if the process dies.
                    boolean isSave = (baseTimer % 5 == 0);
                    if (isSave) {
                        // Looks up this user's row for this section. The first match is updated in
                        // place, and if there is none a new row with course and chapter ids is
                        // created.
                        List<CourseTimeDb> timelist = LitePal.where("uid = ? and section_id = ?", "" + AccountManager.getInstance(context).getAccount().getUid(), id).find(CourseTimeDb.class);

                        if (timelist != null && timelist.size() > 0) {
                            CourseTimeDb courseTimeDb = timelist.get(0);
                            courseTimeDb.setPlay_minute(baseTimer);
                            courseTimeDb.save();
                        } else {
                            CourseTimeDb courseTimeDb = new CourseTimeDb();
                            courseTimeDb.setChapter_id(chapter_id);
                            courseTimeDb.setCourse_id("" + course_id);
                            courseTimeDb.setUid("" + AccountManager.getInstance(context).getAccount().getUid());
                            courseTimeDb.setSection_id(id);
                            courseTimeDb.setPlay_minute(baseTimer);
                            courseTimeDb.save();
                        }

                    }
                    // Re-posting from inside the handler keeps the one-second chain going;
                    // onDestroy removes pending messages to end it.
                    sendMessageDelayed(Message.obtain(this, 0), 1000);
                }

            }
        };
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }

    /**
     * Saves the current baseTimer for this section, uploads all of the user's saved rows as JSON,
     * then resets the counter and deletes the uploaded rows.
     */
    public void updatePlayDuration() {
        if (AccountManager.getInstance(context).checkLogin()) {
            List<CourseTimeDb> timelist = LitePal.where("uid = ? and section_id = ?", "" + AccountManager.getInstance(context).getAccount().getUid(), id).find(CourseTimeDb.class);

            if (timelist != null && timelist.size() > 0) {
                CourseTimeDb courseTimeDb = timelist.get(0);
                courseTimeDb.setPlay_minute(baseTimer);
                courseTimeDb.save();
            } else {
                CourseTimeDb courseTimeDb2 = new CourseTimeDb();
                courseTimeDb2.setChapter_id(chapter_id);
                courseTimeDb2.setCourse_id(course_id);
                courseTimeDb2.setUid("" + AccountManager.getInstance(context).getAccount().getUid());
                courseTimeDb2.setSection_id(id);
                courseTimeDb2.setPlay_minute(baseTimer);
                courseTimeDb2.save();
            }
            // All of the user's rows are read, including rows for other sections left from earlier
            // sessions, so everything saved locally goes up in one request.
            List<CourseTimeDb> courseTimeDbs = LitePal.where("uid = ?", "" + AccountManager.getInstance(context).getAccount().getUid()).find(CourseTimeDb.class);


            // The reset means the next tick counts from 1 again; seconds after the upload start a
            // fresh total.
            baseTimer = 0;

            Map<String, String> map = new HashMap<>();
            map.put("data", JSON.toJSONString(courseTimeDbs));
            map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            // Rows are deleted after they are read into the JSON payload, so the request still
            // carries them. They are removed before the upload reports any result.
            LitePal.deleteAll(CourseTimeDb.class, "uid = ?", "" + AccountManager.getInstance(context).getAccount().getUid());

            getP().updatePlayDuration(context, map);
        }
    }

    /**
     * Empty ids are ignored. Otherwise the id replaces chatRoomId before initLiving, which joins
     * that group.
     */
    public void setChatData(String roomId) {
        if (TextUtils.isEmpty(roomId)) {

        } else {
            chatRoomId = roomId;
            initLiving();

        }

    }

    /**
     * Each prompt becomes its own system tip line, in list order.
     */
    public void sysTips(List<String> promptArrayList) {
        for (int i = 0; i < promptArrayList.size(); i++) {

            SysTip(promptArrayList.get(i));
        }
    }

    /**
     * Needs an app login; without one it opens the login screen and finishes. With one it joins at
     * once if the IM SDK already has a logged-in user, or logs in to IM first with the account's
     * chat code and signature.
     */
    public void initLiving() {
        if (accountManager.checkLogin()) {
            // A non-empty IM login user means the SDK session is already open, so logging in again
            // is skipped.
            if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                joinIMChatRoom(chatRoomId);
            } else {

                // The join runs only from the login success callback; a failure adds a "join
                // failed" line to the chat list.
                V2TIMManager.getInstance().login(accountManager.getAccount().getChat_only_code(), accountManager.getAccount().getChat_sign(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        joinChatError("加入聊天室失败！");


                        if (TXSignUtils.SignOut(code)) {

                            Map<String, String> map = new HashMap<>();

                        }
                    }

                    @Override
                    public void onSuccess() {

                        joinIMChatRoom(chatRoomId);
                    }
                });
            }

        } else {
            // Without an app account the screen cannot join the chat, so it hands over to login
            // and closes.
            LoginActivity.show(context);
            context.finish();
        }

    }

    /**
     * The listener currently registered with the message manager; joinIMChatRoom replaces it and
     * removeAdvancedMsgListener removes it.
     */
    V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener;

    /**
     * Replaces the message listener, then joins the group. On success, or on error 10013, it
     * registers the listener, announces the user, starts connection monitoring and loads history.
     */
    private void joinIMChatRoom(String chatRoomId) {

        // Removing the previous listener first stops a reconnect from leaving two listeners that
        // would each add every incoming message.
        removeAdvancedMsgListener();
        v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                parseIMMessage(msg);


            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);

            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }
        };

        // The join request carries a fixed message text followed by the room id.
        V2TIMManager.getInstance().joinGroup("" + chatRoomId, "加入聊天室" + chatRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                // Marking the room joined enables the chat input bar in onClick.
                isInitTx = true;
                if (isInitTx) {

                    SysMsg("聊天室加入成功！");

                    V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId), new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation v2TIMConversation) {

                        }

                        @Override
                        public void onError(int i, String s) {
                        }

                    });


                    // The listener is registered only after the join succeeds, so group messages
                    // reach parseIMMessage only from this point on.
                    V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);

                    mHandler.sendEmptyMessage(1);
                    // Sends the 3001 custom message that other clients show as "user entered";
                    // this client does not add its own entry line.
                    SendAddRoom();

                    onOnline();


                    // History is loaded after the live listener is registered, so history and live
                    // messages can both add lines in that short window.
                    HistoryChatData();


                }

            }

            @Override
            public void onError(int code, String desc) {


                // 10013：已经是群成员，按加入成功处理
                if (code == 10013) {
                    isInitTx = true;
                    if (isInitTx) {

                        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId), new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onSuccess(V2TIMConversation v2TIMConversation) {
                            }

                            @Override
                            public void onError(int i, String s) {
                            }

                        });

                        SysMsg("聊天室加入成功！");
                        // Same steps as the success branch, except the system line comes after the
                        // conversation lookup.
                        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);

                        mHandler.sendEmptyMessage(1);
                        SendAddRoom();
                        onOnline();


                        HistoryChatData();


                    }
                } else {
                    joinChatError("加入聊天室失败！");
                }
            }


        });


    }

    /**
     * Removes whatever listener the field holds at that moment; releaseLive, onDestroy and each
     * new join call it.
     */
    public void removeAdvancedMsgListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
    }

    /**
     * Inflates the emoji panel once, with a default group and a big-emoji group built from
     * big_emoji when no list is given, and then adds the panel to its container.
     */
    public void initEmojicon(List<EmojiconGroupEntity> emcList) {
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            if (emcList == null) {
                emcList = new ArrayList<EmojiconGroupEntity>();
                emcList.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));

                // Big emojicons get indexes 0 to 15, matching the positions in big_emoji, so a
                // received index finds its drawable by position.
                if (big_emoji != null && big_emoji.length > 0) {
                    Emojicon[] big_Emojicons = new Emojicon[big_emoji.length];
                    for (int i = 0; i < big_emoji.length; i++) {
                        big_Emojicons[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    emcList.add(new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(big_Emojicons), Emojicon.Type.BIG_EXPRESSION));
                }
            }
            ((EmojiconMenu) emojiconMenu).init(emcList);
        }

        // The add runs even when the menu already existed, so this method is meant to be called
        // once per screen.
        mEmojiconMenuContainer.addView(emojiconMenu);

    }

    /**
     * A hidden (GONE) panel is shown after the keyboard has been asked to close. A VISIBLE panel
     * is hidden, and any other state is made visible.
     */
    protected void toggleEmojicon() {
        if (emojiconMenu.getVisibility() == View.GONE) {

            hideKeyboard();
            // The 50 ms delay gives the keyboard time to start closing before the panel takes its
            // place.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else {
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
            } else {

                emojiconMenu.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Hides the keyboard from the focused view unless the window's soft-input mode is already set
     * to hidden; with no focused view it does nothing.
     */
    private void hideKeyboard() {
        if (context.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (context.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Copies the spans into a list and sorts them by start offset, so the send loop in onClick can
     * walk them from left to right.
     */
    private List<ImageSpan> sortByIndex(Editable editable, ImageSpan[] rawSpan) {
        List<ImageSpan> spanList = new ArrayList<>();
        for (ImageSpan aRawSpan : rawSpan) {
            spanList.add(aRawSpan);
        }
        // The comparator subtracts start offsets. Offsets are bounded by the 40-character text, so
        // the difference cannot overflow.
        Collections.sort(spanList, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                ImageSpan e1 = (ImageSpan) o1;
                ImageSpan e2 = (ImageSpan) o2;
                return editable.getSpanStart(e1) - editable.getSpanStart(e2);
            }
        });
        return spanList;
    }


    /**
     * Sends a message to the chatRoomId group at normal priority. On success it adds the sent
     * message to the local list; on failure it only logs.
     */
    public void sendGroupText(V2TIMMessage text) {


        V2TIMManager.getMessageManager().sendMessage(text, "", chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Messages this user sent are shown with the account's own display name and
                // avatar. Otherwise the nickname and face URL from the message are used.
                if (v2TIMMessage.isSelf()) {
                    handleTextMessage(v2TIMMessage, accountManager.getAccount().getPname(), accountManager.getAccount().getUserlogo(), 1, "");
                } else {
                    String senderName = v2TIMMessage.getSender();
                    String faceUrl = null;
                    if (v2TIMMessage != null) {
                        senderName = v2TIMMessage.getNickName();
                        faceUrl = v2TIMMessage.getFaceUrl();
                    }

                    handleTextMessage(v2TIMMessage, senderName, faceUrl, 1, "");
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.i("txtxtx", "onError: --->" + i + "--->" + s);

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Whether the chat list is showing; the open_chat_room button flips it.
     */
    private boolean isShowChat = true;

    /**
     * Passes on to refreshText unchanged; callers differ only in the name, avatar and role they
     * supply.
     */
    private void handleTextMessage(V2TIMMessage text, String name, String headPic, int role, String role_str) {
        refreshText(text, name, headPic, role, role_str);
    }

    /**
     * 显示收到的文本聊天框
     */
    public void refreshText(V2TIMMessage text, String name, String headPic, int role, String role_str) {

        if (text == null) {
            return;
        }

        refreshTextListView(name, text, 0, headPic, role, 0, role_str, 0, "");
    }

    /**
     * 显示消息
     */
    public void refreshTextListView(String name, V2TIMMessage text, int type, String headPic, int role, int bigEmojiconIndex, String role_str, int releytype, String noteContent) {
        // Packs all display fields into one ChatEntity and hands it to the batching path, not to
        // the adapter directly.
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(name);
        entity.setMessage(text);
        entity.setType(type);
        entity.setFaceFile(headPic);
        entity.setRole(role);
        entity.setBigEmojiconIndex(bigEmojiconIndex);
        entity.setSrc(role_str);
        entity.setReleytype(releytype);
        entity.setNoteContent(noteContent);
        notifyRefreshListView(entity);
    }

    /**
     * 每次收到消息时调用通知刷新ListView函数
     */
    private void notifyRefreshListView(ChatEntity entity) {
        // Every new entry goes to the staging list first. A refresh is requested now only when no
        // batch is in progress; otherwise the next timed tick picks the entry up.
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        // While locked, the pending ChatListTimerTask will send what=0 within 2 s and merge this
        // entry.
        if (mBoolRefreshLock) {
            return;
        }
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 主线程定时器确保IM消息界面的刷新
     */
    public void doRefreshListView() {
        // Merges staged entries into the visible list at most once per 2 s while messages keep
        // arriving. A tick with nothing new releases the lock so the next message refreshes at
        // once.
        if (isRefresh) {
            if (mBoolNeedRefresh) {
                // Locking before merging sends entries that arrive during the 2 s window to the
                // staging list only.
                mBoolRefreshLock = true;
                mBoolNeedRefresh = false;
                mArrayListChatEntity.addAll(mTmpChatList);
                mTmpChatList.clear();
                // Above 300 entries, the 100 oldest are removed once. For example, 301 entries
                // drop to 201, while a single batch taking the list to 450 leaves 350.
                if (mArrayListChatEntity.size() > 300) {
                    for (int i = 0; i < 100; i++) {
                        mArrayListChatEntity.remove(0);
                    }

                }

                mChatMsgListAdapter.notifyDataSetChanged();

                // Scrolls to the last row after each merge, so the newest message is always in
                // view.
                courseLiveChatRecyclerview.scrollToPosition(mChatMsgListAdapter.getItemCount() - 1);
                // Schedules the follow-up tick 2 s later, replacing any earlier one; after
                // onDestroy the timer is null and no tick is scheduled.
                if (mChatListTimer != null) {
                    if (mChatListTimerTask != null) {
                        mChatListTimerTask.cancel();
                    }
                    mChatListTimerTask = new ChatListTimerTask();
                    mChatListTimer.schedule(mChatListTimerTask, 2 * 1000);
                }
            } else {
                // A tick that finds nothing new ends the batch window, so the next message calls
                // for a refresh right away.
                mBoolRefreshLock = false;
            }
        }
    }

    /**
     * Runs on the Timer thread and only posts what=0, so the list is refreshed on the main thread.
     */
    class ChatListTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The pending follow-up tick, kept so doRefreshListView can cancel it before scheduling a new
     * one.
     */
    private ChatListTimerTask mChatListTimerTask = null;

    /****直播消息处理****/

    /**
     * 解析IM消息
     */
    private void parseIMMessage(V2TIMMessage msg) {
        // Only messages for the current chat room are handled; messages with no group or another
        // group's id are dropped.
        if (TextUtils.isEmpty(msg.getGroupID()) || (!chatRoomId.equals(msg.getGroupID()))) {
            return;
        }

        // Custom messages carry JSON with a numeric "type"; text and face messages become ordinary
        // chat lines.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = msg.getCustomElem();
            JSONObject data = null;
            try {
                data = new JSONObject(new String(elem.getData()));//解析自定义消息体
                Log.i("CustomCustom", "parseIMMessage: -->" + data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing "type" key reads as -1 and reaches the default branch, which returns
            // without a line.
            switch (data.optInt("type", -1)) {
                case 3001://用户加入直播
                    String name = data.optString("pname");
                    String headPic = data.optString("avatar");
                    SysMsg(name + "进入直播课程");
                    break;
                case 3003://大表情消息
                    String danMuName = data.optString("pname");
                    int bigEmojiconIndex = data.optInt("big_index", -1);
                    // A big-emoji entry uses the sender's "pname", the "big_index" value (-1 when
                    // missing), and the message's face URL.
                    refreshTextListView(danMuName, msg, 3, msg.getFaceUrl(), 1, bigEmojiconIndex, "", 0, "");
                    break;
                case 3004://关闭聊天室发言
                    // 3004 and 3005 change only the room-wide speaking flag; an input bar that is
                    // already open stays open.
                    isChatRoom = false;
                    break;
                case 3005://开启聊天室发言
                    isChatRoom = true;
                    break;
                case 3006://禁言
                    String todisbleid_im = data.optString("to_imid", "");
                    // Mute and unmute apply only when "to_imid" equals this account's chat code;
                    // an empty or different id leaves ischat unchanged.
                    if (TextUtils.isEmpty(todisbleid_im) || !todisbleid_im.equals(accountManager.getAccount().getChat_only_code())) {

                    } else {
                        ischat = false;
                    }
                    break;
                case 3007://解除禁言
                    String toenableid_im = data.optString("to_imid", "");
                    if (TextUtils.isEmpty(toenableid_im) || !toenableid_im.equals(accountManager.getAccount().getChat_only_code())) {

                    } else {
                        ischat = true;
                    }
                    break;

                case 3008://踢出直播间
                    String todisble_im = data.optString("to_imid", "");
                    if (TextUtils.isEmpty(todisble_im) || !todisble_im.equals(accountManager.getAccount().getChat_only_code())) {

                    } else {
                        // On a kick aimed at this user, the watch time is saved and uploaded
                        // first, then the dialog opens and closes the screen 5 s later.
                        updatePlayDuration();
                        completionPlayRecord();
                        // The info dialog's auto-close timer ends the screen even if the user does
                        // not respond.
                        showInfoDialog("直播结束", "由于您的不正当操作或言论，您已被踢出直播间。详细信息请咨询客服");

                    }
                    break;
                case 3009://鲜花
                    String flowername = data.optString("pname");
                    refreshTextListView(flowername, msg, 1, "", 1, 0, "", 0, "");
                    break;
                case 3010://结束直播
                    updatePlayDuration();
                    completionPlayRecord();
                    // End of the live session: the records are sent, then the end dialog closes
                    // the screen after 5 s.
                    showInfoDialog("直播结束", "本次直播已结束，感谢您的收看与支持");
                    break;
                case 3011://公告
                    String note = data.optString("notice");
                    if (!TextUtils.isEmpty(note)) {
                        SysNote(note);

                    }
                    break;
                default:
                    return;
            }
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ||
                msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            // Own messages use the account's name and avatar. For others, a non-empty nickname
            // replaces the sender id, together with the face URL; otherwise the sender id is shown
            // with no avatar.
            if (msg.isSelf()) {


                handleTextMessage(msg, accountManager.getAccount().getPname(), accountManager.getAccount().getUserlogo(), 1, "");
            } else {
                String senderName = msg.getSender();
                String faceUrl = null;
                if (msg != null && !"".equals(msg.getNickName())) {
                    senderName = msg.getNickName();
                    faceUrl = msg.getFaceUrl();
                }

                handleTextMessage(msg, senderName, faceUrl, 1, "");
            }

        }
    }

    /**
     * Sends a 3003 custom message with the user's name and the big-emoji index. Only after the
     * send succeeds does it add the entry locally, so a failed send shows nothing.
     */
    public void sendBigEmojicon(int index) {


        String userName = accountManager.getAccount().getPname();

        String headPic = accountManager.getAccount().getUserlogo();
        V2TIMMessage msg = new V2TIMMessage();
        V2TIMCustomElem elem = new V2TIMCustomElem();

        JSONObject customJsonOBJ = new JSONObject();
        try {
            customJsonOBJ.put("type", 3003);
            customJsonOBJ.put("pname", userName);
            customJsonOBJ.put("big_index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        elem.setData(customJsonOBJ.toString().getBytes());
        // The custom payload is the JSON text as bytes, which parseIMMessage on other clients
        // parses back with the same keys.
        V2TIMMessage senddata = V2TIMManager.getMessageManager().createCustomMessage(customJsonOBJ.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(senddata, "", chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {


                // The local entry uses the account's avatar and the sent index, so it looks like a
                // received big emoji.
                refreshTextListView(userName, senddata, 3, headPic, 1, index, "", 0, "");
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Sends a 3009 flower message. On success it starts the 5 s cooldown and adds the entry
     * locally; on failure it re-allows flowers.
     */
    public void sendFLower() {
        String userName = accountManager.getAccount().getPname();

        String headPic = accountManager.getAccount().getUserlogo();
        V2TIMMessage msg = new V2TIMMessage();
        V2TIMCustomElem elem = new V2TIMCustomElem();

        JSONObject customJsonOBJ = new JSONObject();
        try {
            customJsonOBJ.put("type", 3009);
            customJsonOBJ.put("pname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        elem.setData(customJsonOBJ.toString().getBytes());
        V2TIMMessage senddata = V2TIMManager.getMessageManager().createCustomMessage(customJsonOBJ.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(senddata, "", chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The cooldown begins only after the server accepts the message, so a failed send
                // leaves no wait.
                isFlower = false;
                flowertimer.start();
                refreshTextListView(userName, senddata, 1, headPic, 1, 0, "", 0, "");
            }

            @Override
            public void onError(int i, String s) {
                // A failed send resets the flag straight away.
                isFlower = true;
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Announces entry with a 3001 custom message carrying name, client 0, uid and chat code. Only
     * the name is read by parseIMMessage on receiving clients.
     */
    public void SendAddRoom() {
        if (accountManager.checkLogin()) {
            String userName = accountManager.getAccount().getPname();
            String headPic = accountManager.getAccount().getUserlogo();
            V2TIMMessage msg = new V2TIMMessage();
            V2TIMCustomElem elem = new V2TIMCustomElem();
            JSONObject customJsonOBJ = new JSONObject();
            try {
                // Receivers read only "pname" from a 3001 message to build the "entered" line.
                customJsonOBJ.put("type", 3001);
                customJsonOBJ.put("pname", userName);
                customJsonOBJ.put("client", 0);
                customJsonOBJ.put("uid", AccountManager.getInstance(context).getAccount().getUid());
                customJsonOBJ.put("chat_only_code", AccountManager.getInstance(context).getAccount().getChat_only_code());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            elem.setData(customJsonOBJ.toString().getBytes());
            V2TIMMessage senddata = V2TIMManager.getMessageManager().createCustomMessage(customJsonOBJ.toString().getBytes(), "800", null);
            V2TIMManager.getMessageManager().sendMessage(senddata, "", chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {


                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
        } else {
            // Without an app login the screen hands over to login and closes, as initLiving does.
            LoginActivity.show(context);
            context.finish();
        }

    }

    /**
     * Builds a local text message that is never sent and shows it as a system line of type 2 with
     * role 5.
     */
    public void SysMsg(String msg) {
        V2TIMMessage textTips = new V2TIMMessage();
        V2TIMTextElem textElem = new V2TIMTextElem();
        textElem.setText(msg);
        textTips = V2TIMManager.getMessageManager().createTextMessage(msg);
        // 获取消息以用于显示到消息列表
        if (textTips != null) {

            // The sender name is the fixed system label shared by all four local-line helpers.
            refreshTextListView("系统", textTips, 2, "", 5, 0, "", 0, "");
        }

    }

    /**
     * Same as SysMsg, but with entry type 7 so join failures can be shown differently.
     */
    public void joinChatError(String msg) {
        V2TIMMessage textTips = new V2TIMMessage();
        V2TIMTextElem textElem = new V2TIMTextElem();
        textElem.setText(msg);
        textTips = V2TIMManager.getMessageManager().createTextMessage(msg);
        // 获取消息以用于显示到消息列表
        if (textTips != null) {

            refreshTextListView("系统", textTips, 7, "", 5, 0, "", 0, "");
        }

    }

    /**
     * Same as SysMsg with entry type 4; setData uses it for the section's prompts.
     */
    public void SysTip(String msg) {
        V2TIMMessage textTips = new V2TIMMessage();
        V2TIMTextElem textElem = new V2TIMTextElem();
        textElem.setText(msg);
        textTips = V2TIMManager.getMessageManager().createTextMessage(msg);
        // 获取消息以用于显示到消息列表
        if (textTips != null) {

            refreshTextListView("系统", textTips, 4, "", 5, 0, "", 0, "");
        }

    }

    /**
     * Same as SysMsg with entry type 6; used for 3011 notice messages.
     */
    public void SysNote(String msg) {
        V2TIMMessage textTips = new V2TIMMessage();
        V2TIMTextElem textElem = new V2TIMTextElem();
        textElem.setText(msg);
        textTips = V2TIMManager.getMessageManager().createTextMessage(msg);
        // 获取消息以用于显示到消息列表
        if (textTips != null) {

            refreshTextListView("系统", textTips, 6, "", 5, 0, "", 0, "");
        }

    }

    /**
     * Sets the room-wide speaking flag checked before the input bar opens.
     */
    public void setIsRoomChat(boolean isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

    /**
     * Sets the per-user speaking flag checked before the input bar opens.
     */
    public void setIsUserChat(boolean ischat) {

        this.ischat = ischat;

    }

    /**
     * Registers connection callbacks through initSDK. The two 15 s timers turn connection changes
     * into system lines: a drop shows a line only if it lasts 15 s, and a "reconnected" line
     * follows 15 s after recovery from such a drop.
     */
    public void onOnline() {

        V2TIMSDKConfig config = new V2TIMSDKConfig();
        boolean timSdkInitWriteLog = V2TIMManager.getInstance().initSDK(
                /*context=*/context,
                /*sdkAppId=*/IM_SDK_APP_ID,
                /*config=*/config,
                    /*listener=*/new V2TIMSDKListener() {
                        @Override
                        public void onConnecting() {
                            super.onConnecting();


                        }

                        @Override
                        public void onConnectSuccess() {
                            super.onConnectSuccess();

                            // A success cancels the pending "disconnected" line. For example, a
                            // failure followed by a success 10 s later shows no line at all.
                            if (connectTimer != null && connecttask != null) {
                                connecttask.cancel();
                            }

                            // A "reconnected" line is scheduled only after a "disconnected" line
                            // was actually shown; the task clears isConnect when it runs.
                            if (isConnect) {
                                if (onlineTimer != null) {


                                    if (onlinetask != null) {
                                        onlinetask.cancel();
                                    }
                                    onlinetask = new OnlineTimerTask();
                                    onlineTimer.schedule(onlinetask, 15000);
                                }
                            }

                        }

                        @Override
                        public void onConnectFailed(int i, String s) {
                            super.onConnectFailed(i, s);

                            // A new failure cancels a pending "reconnected" line so the two
                            // messages cannot appear out of order.
                            if (onlineTimer != null) {

                                if (onlinetask != null) {
                                    onlinetask.cancel();
                                }

                            }

                            // Each failure restarts the 15 s countdown. Failing at 0 s and again
                            // at 10 s shows the line at 25 s, if no success comes in between.
                            if (connectTimer != null) {
                                if (connecttask != null) {
                                    connecttask.cancel();
                                }
                                connecttask = new ConnectTimerTask();
                                connectTimer.schedule(connecttask, 15000);
                            }
                        }

                        @Override
                        public void onKickedOffline() {
                            super.onKickedOffline();
                            // Being logged in elsewhere shows a toast and closes the screen,
                            // without running the watch-time upload.
                            ToastView.toast(context, "您的账号已在其他客户端登录！");
                            context.finish();

                        }

                        /**
                         * 用户签名过期了
                         */
                        @Override
                        public void onUserSigExpired() {
                            super.onUserSigExpired();
                        }

                        @Override
                        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                            super.onSelfInfoUpdated(info);
                        }

                    });

        Log.i("TAG", "onOnline: " + timSdkInitWriteLog);


    }

    /**
     * Loads up to 100 earlier messages of the group and adds big-emoji, text and face messages to
     * the chat list.
     */
    public void HistoryChatData() {


        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {

            }

            @Override
            public void onError(int i, String s) {


            }

        });
        // Only custom big-emoji messages and text or face messages produce lines; other custom
        // types such as joins or notices are skipped in history.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatRoomId, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                // Walks from the last entry to the first, so lines are added in the reverse of the
                // order the SDK returned them.
                for (int i = v2TIMMessages.size() - 1; i >= 0; i--) {
                    V2TIMMessage msg = v2TIMMessages.get(i);
                    // The same group filter as parseIMMessage drops entries that belong to another
                    // room.
                    if (TextUtils.isEmpty(msg.getGroupID()) || (!chatRoomId.equals(msg.getGroupID()))) {
                        continue;
                    }
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        V2TIMCustomElem elem = msg.getCustomElem();
                        JSONObject data = null;
                        try {
                            data = new JSONObject(new String(elem.getData()));//解析自定义消息体
                            Log.i("CustomCustom", "parseIMMessage: -->" + data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Two custom type codes are both read as big emoji. A missing "type" reads
                        // as -1 and is skipped.
                        switch (data.optInt("type", -1)) {
                            case 1215://大表情消息
                            case 3003:
                                // "bigEmojiconIndex" is read first and "big_index" is the
                                // fallback, with 0 as the last default, so messages with either
                                // key show an emoji.
                                int bigEmojiconIndex = data.optInt("bigEmojiconIndex", data.optInt("big_index", 0));
                                String danmuName = data.optString("pname", "");
                                refreshTextListView(danmuName, msg, 3, "", 1, bigEmojiconIndex, "", 0, "");
                                break;

                            default:
                                break;
                        }
                    } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ||
                            msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                        // History lines for the user's own messages use the account's name and
                        // avatar with role 1.
                        if (msg.isSelf()) {


                            handleTextMessage(msg, accountManager.getAccount().getPname(), accountManager.getAccount().getUserlogo(), 1, "");
                        } else {
                            String senderName = msg.getSender();
                            String faceUrl = null;
                            if (msg != null && !"".equals(msg.getNickName())) {
                                senderName = msg.getNickName();
                                faceUrl = msg.getFaceUrl();
                            }
                            // 按发送者账号前缀区分角色
                            String role_str = "";
                            int role = 0;
                            // The role comes from the first two characters of the sender id. Ids
                            // shorter than two characters keep role 0 and an empty prefix.
                            if (msg.getSender() != null && msg.getSender().length() >= 2) {
                                role_str = msg.getSender().substring(0, 2);
                                switch (role_str) {
                                    case "YX":
                                        role = 1;
                                        break;
                                    case "JS":
                                        role = 2;
                                        break;
                                    case "ZJ":
                                        role = 3;
                                        break;
                                    case "KF":
                                        role = 4;
                                        break;
                                    case "XS":
                                        role = 5;
                                        break;
                                    // Any prefix that is not in the list falls back to role 1, the
                                    // same role that live messages always use.
                                    default:
                                        role = 1;
                                        break;

                                }
                            }

                            handleTextMessage(msg, senderName, faceUrl, role, "");
                        }

                    }
                }


            }

            @Override
            public void onError(int i, String s) {
                Log.i("xxxx", "onError: " + i + s);
            }
        });

    }

    /**
     * Stores the room's starting member count in peopleNum and its multiplier in baseNum, and
     * marks the count as ready; the argument names are in the opposite order from the fields.
     */
    public void setBaseNum(int initNum, int baseNum) {
        this.isInitNum = true;
        this.baseNum = baseNum;
        this.peopleNum = initNum;
    }


}
