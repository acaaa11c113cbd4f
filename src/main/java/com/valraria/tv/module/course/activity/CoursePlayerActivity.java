/*
 * Plays the videos of one course on a screen driven by a remote's D-pad, and reports viewing
 * progress to the server through the presenter. initData reads the course id and an optional
 * section id from the intent, binds the video view and registers its listeners, builds the
 * horizontal section list, and then asks the presenter for course info. setData takes that info,
 * flattens the chapters into the deduplicated cates list and starts a section through playCate,
 * which either plays it or opens the live screen. The play/pause listener sends start, pause and
 * completion records, while initTime counts played seconds into LitePal rows that
 * updatePlayDuration uploads and deletes. onKeyDown moves focus between the seek bar, section
 * list, bitrate and speed panels, tracked in isShowStatus, and the back key sends a finish record
 * before closing.
 */
package com.valraria.tv.module.course.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.po.PolyvViewerInfo;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekStartListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayeErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.DB.CourseTimeDb;
import com.valraria.tv.lib.utils.PolyvScreenUtils;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.lib.widget.player.PolyvLoadingLayout;
import com.valraria.tv.lib.widget.player.PolyvNetworkPoorIndicateLayout;
import com.valraria.tv.lib.widget.player.PolyvPlayerLightView;
import com.valraria.tv.lib.widget.player.PolyvPlayerPlayErrorView;
import com.valraria.tv.lib.widget.player.PolyvPlayerProgressView;
import com.valraria.tv.lib.widget.player.PolyvPlayerVolumeView;
import com.valraria.tv.lib.widget.player.PolyvTickSeekBar;
import com.valraria.tv.lib.widget.player.PolyvTouchSpeedLayout;
import com.valraria.tv.module.course.adapter.CoursePlayAdapter;
import com.valraria.tv.module.course.model.CourseCateBean;
import com.valraria.tv.module.course.model.CourseInfoBean;
import com.valraria.tv.module.course.model.CourseSectionBean;
import com.valraria.tv.module.course.present.CoursePlayerPresent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/**
 * The presenter is created by newP and reached through getP(); the course-info request, every play
 * record and the duration upload in this class go through it, with this activity's context passed
 * along.
 */
public class CoursePlayerActivity extends XActivity<CoursePlayerPresent> {

    /**
     * 0 means the control bar has no active region. Other values are the constants declared below.
     */
    private  int isShowStatus = 0 ;

    /**
     * Set only by playCate, before it decides whether anything plays. The record calls, the
     * bitrate panel helpers, the seek-bar percentage and the local timer all read its flags, and
     * several of them read it without a null check, so those paths assume playCate has already run
     * once.
     */
    private CourseCateBean currentCate;

    /**
     * Index of currentCate inside cates. nextCate advances it by one.
     */
    private  int  currentPos;

    /**
     * Cached once in initData; it supplies the login state, the uid, the stored bitrate preference
     * and the download-preference flag that play() uses to pick a bitrate.
     */
    private  AccountManager accountManager;

    /**
     * Flat, id-deduplicated list of every section in chapter order. The adapter is built on this
     * same list object, and the elements are the same section objects held inside lists, so flags
     * set through either list show in the adapter after notifyDataSetChanged.
     */
    List<CourseCateBean> cates ;

    /**
     * Chapters of the course as setData appended them; each element's getSection() holds that
     * chapter's sections, and its own getId() is what updatePlayting stores as currentSectionId.
     */
    List<CourseSectionBean> lists;
    /**
     * Section requested by the caller, compared as a string against each section id in setData; a
     * null value makes setData start the first section of the first chapter.
     */
    private String cateId ;
    /**
     * Course id from the intent, sent as course_id by getData and by each record method, and
     * attached to the viewer info in play().
     */
    private String id ;

    /**
     * Wall-clock seconds since the epoch at the last onPlay. It stays 0 until something has
     * played, and the pause and back handlers test it for greater than 0 to skip records when
     * nothing has played yet.
     */
    private int startPlayTime ;
    /**
     * Wall-clock seconds taken at pause, completion, list click or back; endtPlayTime minus
     * startPlayTime is sent as play_minute. For example, play at 1000 and pause at 1090 gives a
     * play_minute of 90.
     */
    private  int  endtPlayTime ;
    /**
     * Video position in whole seconds at the last onPlay, sent as start_view; for example,
     * resuming at 300,500 ms gives 300.
     */
    private int startTime ;

    /**
     * Rebuilt by initTime on every onPlay; the previous handler's pending ticks are removed first
     * so that two tick chains do not run at once.
     */
    private Handler mTimeHandler;

    /**
     * Played seconds counted by the tick chain while the user is logged in. The count carries
     * across pauses and across section changes, and only updatePlayDuration sets it back to 0.
     */
    private  long baseTimer;

    /**
     * Video position in whole seconds when a record is closed, sent as end_view and stored as
     * end_view on the matching section objects.
     */
    private int endTime ;

    /**
     * vid of the section last marked by updatePlayting, sent as video_vid by the record methods.
     */
    private String currentCateVid;

    /**
     * Holds the id of the chapter that contains the playing section (set in updatePlayting);
     * callers pass it as the chapter_id argument of the record methods.
     */
    private int currentSectionId;
    /**
     * The playing section's own id, passed as the section_id argument of the record methods.
     */
    private int currentCateId;

    /**
     * Set by completionPlayFinishRecord just before finish(); the play/pause listener's onPause
     * checks it and sends no pause record once it is true.
     */
    private boolean isFinish ;

    /**
     * Section type of the playing section, copied by updatePlayting and sent as section_type by
     * the record methods, while the record rules themselves read currentCate.
     */
    private  int currentSection_type;

    private ImageView iv_screencast_search;
    private ImageView iv_screencast_search_land;

    /**
     * The order of calls matters here. findIdAndNew must run before initView, which registers
     * listeners on videoView. cates must exist before initPlayerController gives that list to the
     * adapter. getData runs last so that setData finds the adapter and listeners ready when it
     * starts a section.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        lists = (List<CourseSectionBean>)getIntent().getSerializableExtra("lists");
        cates = new ArrayList<>();
        lists = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        accountManager = AccountManager.getInstance(context);
        cateId = getIntent().getStringExtra("cateId");
        findIdAndNew();
        initView();
        PolyvScreenUtils.generateHeight16_9(this);
        initPlayerController();
        getData();


    }


    /**
     * Builds the course-info request. uid is added only when the user is logged in, so an
     * anonymous request carries course_id alone.
     */
    public void getData(){
        Map<String ,String > ps = new HashMap<>();
        ps.put("course_id",id);
        if(AccountManager.getInstance(context).checkLogin()){
            ps.put("uid",""+AccountManager.getInstance(context).getAccount().getUid());
        }
        getP().getCourseInfo(context,ps);
    }

    /**
     * Runs once per course-info result; a null bean is ignored. Flags are copied onto the sections
     * first, then chapters are appended to lists, then cates is built, and only after that is a
     * section started, because playCate needs cates to find currentPos.
     */
    public void setData(CourseInfoBean courseInfoBean){

        if(courseInfoBean != null){
            // index is the position inside the section's own chapter, not across the course. For
            // example, the third section of any chapter gets 2. A chapter sent without a section
            // list gets an empty one.
            for(int  k = 0 ; k< courseInfoBean.getChapter().size() ; k++){
                if(courseInfoBean.getChapter().get(k).getSection() == null) courseInfoBean.getChapter().get(k).setSection(new ArrayList<>());
                for(int z =0 ;z < courseInfoBean.getChapter().get(k).getSection().size();z++){
                     courseInfoBean.getChapter().get(k).getSection().get(z).setIn_study_plan(courseInfoBean.getIn_study_plan());
                     courseInfoBean.getChapter().get(k).getSection().get(z).setIndex(z);
                     courseInfoBean.getChapter().get(k).getSection().get(z).setIs_shelf(courseInfoBean.getCourse_is_shelf());
                    courseInfoBean.getChapter().get(k).getSection().get(z).setIn_study_plan(courseInfoBean.getIn_study_plan());
                    courseInfoBean.getChapter().get(k).getSection().get(z).setIs_expire(courseInfoBean.getCourse_is_expire());
                }
            }
            // Appends rather than replaces, so lists keeps whatever it already held, and the
            // passes below walk every chapter in it.
            lists.addAll(courseInfoBean.getChapter());

            // Dedupe pass: a section whose id is already in cates is skipped. For example,
            // chapters A{1,2} and B{2,3} give cates [1,2,3], and currentPos indexes this
            // deduplicated order.
            if(lists!=null && lists.size() > 0){
                for (int k = 0 ; k <lists.size() ;k++){
                    for(int z = 0 ; z<lists.get(k).getSection().size(); z++){
                        boolean isAdd = true;
                        for(int l = 0 ;l< cates.size();l++){
                            if(cates.get(l).getId() == lists.get(k).getSection().get(z).getId() ){
                                isAdd = false ;
                            }
                        }
                        if(isAdd){
                            cates.add(lists.get(k).getSection().get(z));
                        }
                    }
                }
            }



            // The pass above already put every id into cates, so this pass only looks for the
            // section whose id string equals cateId. If none matches, nothing starts playing.
            if(cateId != null){
                if(lists!=null&&lists.size()>0){
                    for (int k = 0 ; k <lists.size() ;k++){
                        for(int z = 0 ; z<lists.get(k).getSection().size(); z++){
                            boolean isAdd = true;
                            for(int l = 0 ;l< cates.size();l++){
                                if(cates.get(l).getId() == lists.get(k).getSection().get(z).getId() ){
                                    isAdd = false ;
                                }
                            }
                            if(isAdd){
                                cates.add(lists.get(k).getSection().get(z));
                            }
                            // A match calls playCate at once and the loop keeps going, so if the
                            // same id appears under several chapters, each occurrence is started
                            // in turn and the last one is left current.
                            if(cateId.equals(""+lists.get(k).getSection().get(z).getId())){
                                playCate(lists.get(k).getSection().get(z));
                            }
                        }
                    }
                }

            }else{
                // Without a requested section, falls back to the first section of the first
                // chapter. This needs at least one chapter that has at least one section.
                playCate(lists.get(0).getSection().get(0));
            }
        }
    }


    @Override
    public CoursePlayerPresent newP() {
        return new CoursePlayerPresent();
    }

    /**
     * Opens the player for course id on the section cateId.
     */
    public static void show(Activity context ,String id ,String cateId){
        Router.newIntent(context)
                .to(CoursePlayerActivity.class).putString("id",id)
                .putString("cateId",cateId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_player;
    }

    @BindView(R.id.tv_controller_play_status)
    ImageView tvControllerPlayStatus;
    @BindView(R.id.tv_controller_current_time)
    TextView tvControllerCurrentTime;
    @BindView(R.id.tv_controller_seekbar)
    PolyvTickSeekBar tvControllerSeekbar;
    @BindView(R.id.tv_controller_sum_time)
    TextView tvControllerSumTime;
    @BindView(R.id.tv_controller_tab_cate)
    Button tvControllerTabCate;
    @BindView(R.id.tv_controller_tab_speed)
    Button tvControllerTabSpeed;
    @BindView(R.id.tv_controller_tab_bitrate)
    Button tvControllerTabBitrate;
    @BindView(R.id.tv_controller_current_title)
    TextView tvControllerCurrentTitle;
    @BindView(R.id.tv_controller_cate_recyclerview)
    ScrollRecyclerView tvControllerCateRecyclerview;

    /**
     * This panel, the bitrate panel, the speed panel and the section panel at tvControllerCateLay
     * share one slot: each showStatus helper below makes one of the four visible and sets the
     * other three to GONE.
     */
    @BindView(R.id.tv_controller_seek_lay)
    LinearLayout tvControllerSeekLay;
    @BindView(R.id.tv_controller_tab_720)
    Button tvControllerTab720;
    @BindView(R.id.tv_controller_tab_bitrate_480)
    Button tvControllerTabBitrate480;
    @BindView(R.id.tv_controller_tab_bitrate_360)
    Button tvControllerTabBitrate360;
    @BindView(R.id.tv_controller_bitrate_lay)
    LinearLayout tvControllerBitrateLay;
    @BindView(R.id.tv_controller_tab_speed_20)
    Button tvControllerTabSpeed20;
    @BindView(R.id.tv_controller_tab_speed_15)
    Button tvControllerTabSpeed15;
    @BindView(R.id.tv_controller_tab_speed_12)
    Button tvControllerTabSpeed12;
    @BindView(R.id.tv_controller_tab_speed_10)
    Button tvControllerTabSpeed10;
    @BindView(R.id.tv_controller_tab_speed_08)
    Button tvControllerTabSpeed08;
    @BindView(R.id.tv_controller_speed_lay)
    LinearLayout tvControllerSpeedLay;
    /**
     * Container of the whole control bar. It is shown by the centre key from the idle state or by
     * showStatusCate, and hidden by the SEEKBAR message.
     */
    @BindView(R.id.tv_palyer_media_controlle)
    RelativeLayout tvPalyerMediaControlle;

    private RelativeLayout viewLayout = null; // 视频布局
    private PolyvVideoView videoView = null; // 播放器控件
    private PolyvNetworkPoorIndicateLayout networkPoorIndicateLayout = null; // 网络差指示界面
    private PolyvPlayerLightView lightView = null; // 亮度界面

    private PolyvPlayerVolumeView volumeView = null;
    private PolyvPlayerProgressView progressView = null;
    private PolyvTouchSpeedLayout touchSpeedLayout = null;
    private PolyvLoadingLayout loadingLayout = null; // 视频连接中布局
    private PolyvPlayerPlayErrorView playErrorView = null; // 播放视频错误布局
    @BindView(R.id.tv_controller_cate_lay)
    RelativeLayout tvControllerCateLay;
    private LinearLayout flowPlayLayout; // 流量播放布局
    private TextView flowPlayButton; // 流量播放“播放”按钮
    private TextView cancelFlowPlayButton; // 流量播放“取消”按钮
    private int fastForwardPos = 0; // 快进、快退的起点
    private boolean isBackgroundPlay = true; // 切到后台后是否继续播放
    private boolean isPlay = false;


    /**
     * Built on the cates list itself. updatePlayting and the pause and completion record methods
     * call notifyDataSetChanged after they change is_playing or end_view on shared section
     * objects.
     */
    CoursePlayAdapter courseCateAdapter ;

    /**
     * Horizontal manager for the section list; onKeyDown asks it for the last visible position to
     * decide when RIGHT leaves the list for the bitrate panel.
     */
    LinearLayoutManager llm;

    // isShowStatus 取值：当前焦点所在的控制栏区域
    private static final int  SEEKBAR = 1;
    /**
     * The names pair up by panel. CATELISTTAB, BITRATETAB and SPEEDTAB are set when focus goes
     * into a panel's content (the section list or an option button); CATELIST, BITRATE and SPEED
     * are set when focus sits on that panel's tab button. SEEKBAR means the seek bar has focus.
     */
    private static final  int  CATELIST = 2;
    private static final  int  BITRATE = 3;
    private static final  int  SPEED = 4;
    private static final  int  CATELISTTAB = 5;
    private static final  int  BITRATETAB = 6;
    private static final  int  SPEEDTAB = 7;


    /**
     * Created with the no-argument constructor on the UI thread, so messages run on the main
     * looper. It handles only SEEKBAR, which the centre key, the TimerTask and every bitrate or
     * speed click send, so each of those ends by seeking, resuming and closing the bar.
     */
    Handler mHandler = new Handler() {
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what){
              case SEEKBAR:
                  // 按进度条位置跳转并继续播放，隐藏控制栏
                  int position = (int) ((long) videoView.getDuration() * tvControllerSeekbar.getProgress() / tvControllerSeekbar.getMax());
                  videoView.seekTo(position);
                  videoView.start();
                  isShowStatus = 0;
                  tvPalyerMediaControlle.setVisibility(View.GONE);
                  break;
          }

      }
  };


  private ServiceConnection playConnection;
  private BroadcastReceiver pipReceiver;
  private boolean isOnBackKeyPressed;
  private boolean isInPictureInPictureMode;

    private int screenRatio = 1;
    private boolean isSeekBar = true;
    /**
     * Set by the play, pause and completion callbacks and toggled by the centre key. It keeps the
     * one-second tick chain alive and decides whether a section-list click first sends a
     * completion record.
     */
    private boolean isPlaying;

    /**
     * Looks up the player views that ButterKnife does not bind, then links loadingLayout and
     * videoView in both directions; initView depends on videoView being found here.
     */
    private void findIdAndNew() {
        viewLayout = findViewById(R.id.view_layout);
        videoView = findViewById(R.id.polyv_video_view);

        networkPoorIndicateLayout = findViewById(R.id.polyv_network_poor_indicate_layout);
        lightView = findViewById(R.id.polyv_player_light_view);
        volumeView = findViewById(R.id.polyv_player_volume_view);
        progressView = findViewById(R.id.polyv_player_progress_view);
        touchSpeedLayout = findViewById(R.id.polyv_player_touch_speed_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        playErrorView = findViewById(R.id.polyv_player_play_error_view);

        // 绑定等待播放时的连接中布局
        videoView.setPlayerBufferingIndicator(loadingLayout);
        loadingLayout.bindVideoView(videoView);
    }


    /**
     * Configures the player and registers its listeners once, before the first section loads, so
     * the callbacks are in place for every vid later passed to setVidWithViewerId.
     */
    private  void initView(){
        // 初始化相关设置
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenTeaserWhenLocalPlay(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);// 设置开启显示字幕

        videoView.setOpenPreload(true, 2);// 设置开启预加载

        videoView.setOpenMarquee(true);// 设置开启水印

        videoView.setAutoContinue(true);
        videoView.setShouldPlayAdBeforeContinue(false);

        videoView.setNeedGestureDetector(true);// 设置需要亮度、音量设置、进度变更

        videoView.setSeekType(0); // 设置调整进度模式
        videoView.setAudioSeekType(0);// 设置音频调整进度模式

        // 设置超时时间
        videoView.setLoadTimeoutSecond(false, 60);
        videoView.setBufferTimeoutSecond(false, 30);

        videoView.disableScreenCAP(this, false);

        // positionMs is the position in milliseconds and is truncated to whole seconds. Labels and the bar
        // update only while playing. The time label switches to h:m:s from 3600 seconds on.
        videoView.setOnGetCurrentPositionListener(new IPolyvOnGetCurrentPositionListener() {
            @Override
            public void onGet(String s, int positionMs) {
                if(videoView.isPlaying()){
                    int int_time=positionMs/1000;
                    if(int_time >= 3600){
                        tvControllerCurrentTime.setText(getStrHourime(int_time));
                    }else{
                        tvControllerCurrentTime.setText(getStrSSTime(int_time));
                    }

                    Log.i("xxxxxxxxxxxxxxxxxxxx",""+ (int_time/(double)currentCate.getSection_duration())*100);
                    // The bar shows a percentage of the section's own section_duration, not of
                    // videoView.getDuration(). For example, a position of 450 s with a duration of
                    // 1800 gives 25, which the SEEKBAR message turns back into milliseconds using
                    // getMax().
                    tvControllerSeekbar.setProgress((int)((int_time/(double)currentCate.getSection_duration())*100));
                }
            }
        });


        // Dragging only clears isSeekBar; the seek itself is committed through the SEEKBAR message
        // when the centre key is pressed, not when tracking stops.
        tvControllerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBar = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("xxxxxxxxxxxxxxxxxxxx","onStopTrackingTouch: ");
            }
        });

        // After each load, the network indicator is reset and the progress view's maximum is set
        // to the real duration; play() resets that maximum before loading the next vid.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                if (networkPoorIndicateLayout != null) {
                    networkPoorIndicateLayout.reset();
                }

                // 设置视频总时长
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });



        // Only the buffering start and end codes are acted on, toggling the touch-speed layout and
        // the network indicator; any other info code just returns true.
        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                        videoView.isPausState();
                        touchSpeedLayout.updateStatus(false);
                        networkPoorIndicateLayout.notifyBufferingEnd();
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:// 缓冲开始
                        touchSpeedLayout.updateStatus(true);
                        networkPoorIndicateLayout.notifyBufferingStart();
                        break;
                }
                return true;
            }
        });

        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                isPlaying = false;

                if(!isFinish){
                    if(currentCate!=null){
                        if(currentCate.getSection_type() == 1){
                            if(startPlayTime > 0){
                                endTime = videoView.getCurrentPosition()/1000;
                                endtPlayTime = (int) (System.currentTimeMillis()/1000);
                                if(currentCate.getIn_study_plan() == 1){
                                    pausePlayRecord(currentSectionId,currentCateId,videoView.getSpeed(),endtPlayTime - startPlayTime ,startTime ,endTime,currentCate.getSection_status());
                                }
                            }
                        }

                        if(currentCate.getSection_type() == 2){
                            if(currentCate.getSection_status() == 4){
                                if(startPlayTime > 0){
                                    endTime = videoView.getCurrentPosition()/1000;
                                    endtPlayTime = (int) (System.currentTimeMillis()/1000);
                                    if(currentCate.getIn_study_plan() == 1){
                                        pausePlayRecord(currentSectionId,currentCateId,videoView.getSpeed(),endtPlayTime - startPlayTime,startTime,endTime,currentCate.getSection_status());
                                    }

                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onPlay() {
                isPlaying = true;
                startTime = videoView.getCurrentPosition()/1000;
                startPlayTime = (int) (System.currentTimeMillis()/1000);
                // Restarts the per-second tick chain, which keeps posting only while isPlaying
                // stays true.
                initTime();
                if(currentCate!=null){
                    if(currentCate.getIn_study_plan() == 1){
                        startPlayRecord(currentSectionId,currentCateId,videoView.getSpeed(),0,startTime,0,currentCate.getSection_status());
                    }else{
                        tryPlayRecord(currentSectionId,currentCateId,videoView.getSpeed(),0,startTime,0);
                    }
                }
            }

            // Reads currentCate without a null check, so it depends on playCate having run
            // before play. It sends a completion record and then flushes the local duration rows.
            @Override
            public void onCompletion() {

                isPlaying = false;

                endTime = videoView.getCurrentPosition()/1000;
                endtPlayTime = (int) (System.currentTimeMillis()/1000);
                if(currentCate.getIn_study_plan() == 1){
                    completionPlayRecord(currentSectionId,currentCateId,videoView.getSpeed(),endtPlayTime - startPlayTime,startTime,endTime,currentCate.getSection_status());
                    // The flush uploads and deletes the user's local rows and sets baseTimer back
                    // to 0, so the next section starts counting from zero.
                    updatePlayDuration();
                }

            }
        });

        videoView.setOnAudioFocusChangeListener(new PolyvVideoView.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(IPolyvVideoView v, int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN: // 重新获得焦点
                        // A regained focus restarts playback only when it is not already playing;
                        // transient or full loss pauses it without releasing it, so a later gain
                        // can resume.
                        if (!v.isPlaying()) {
                            v.start();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂时失去焦点
                    case AudioManager.AUDIOFOCUS_LOSS: // 失去焦点
                        if (v.isPlaying()) {
                            // 暂停播放操作，不释放
                            v.pause(false, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String type) {
            }
        });

        videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int time, int total) {
                // Only tells the user to lower the definition or change network; no bitrate is
                // changed here.
                Toast.makeText(context, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络", Toast.LENGTH_LONG).show();
            }
        });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status values below 60 show a short toast that includes the number; other values
                // are ignored.
                if (status < 60) {

                    Toast.makeText(context, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                }
            }
        });

        videoView.setOnVideoPlayerErrorListener(new IPolyvOnVideoPlayeErrorListener() {
            @Override
            public void onVideoPlayError(String vid, String code, String message) {
                // Both error listeners route to playErrorView: this one passes the vid and the
                // message, the next one passes a reason code and returns true.
                playErrorView.show(vid, message, videoView);
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                playErrorView.show(playErrorReason, videoView);
                return true;
            }
        });

        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(PolyvADMatterVO polyvADMatterVO) {
            }
        });

        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override
            public void onOut(String s) {
            }
        });

        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {

            }
        });

        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

                // Only moves to the next section; the recording for the finished one is done by
                // the play/pause listener's onCompletion registered above.
                nextCate();
            }
        });

        videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
            @Override
            public void onVideoSRTPrepared() {
            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean enable, boolean isVideoStatus) {
                // Each call raises brightness by 5 and caps it at 100; for example, 97 becomes 100
                // and 40 becomes 45.
                int light = videoView.getBrightness(context) + 5;
                light = light > 100 ? 100 : light;
                videoView.setBrightness(context, light);
                lightView.setViewLightValue(light, isVideoStatus);
            }
        });

        videoView.setOnSeekStartListener(new IPolyvOnSeekStartListener() {
            @Override
            public void onSeekStart(long time) {
                if (networkPoorIndicateLayout != null)
                    networkPoorIndicateLayout.notifySeek();
            }
        });

        // Lets the poor-network view step the bitrate down: getLowerBitrate returns the current
        // bitrate minus one (3 gives 2, 1 gives 0) or -1 with no video view, and changeBitrate
        // hands the choice to the player.
        networkPoorIndicateLayout.setOnViewActionListener(new PolyvNetworkPoorIndicateLayout.OnViewActionListener() {
            @Override
            public int getLowerBitrate() {
                if (videoView == null)
                    return -1;
                return videoView.getBitRate() - 1;
            }

            @Override
            public boolean changeBitrate(int bitrate) {
                return videoView.changeBitRate(bitrate);
            }
        });


    }

    /**
     * Two guards stop loading: a section whose is_online is 0 and one with an empty vid both show
     * a toast and return. The title and total time are set between them, so a section without a
     * vid still shows its name and duration.
     */
    public   void play(CourseCateBean section) {

        if(section.getSection_is_online()==0){
            ToastView.toast(context,"视频暂未上线，请耐心等待");
            return;
        }

        tvControllerCurrentTitle.setText(section.getSection_name());
        // section_duration is in seconds; 3600 and above uses the h:m:s formatter, anything less
        // uses m:s.
        if(section.getSection_duration() >= 3600){
            tvControllerSumTime.setText(getStrHourime(section.getSection_duration()));
        }else{
            tvControllerSumTime.setText(getStrSSTime(section.getSection_duration()));
        }

        if(TextUtils.isEmpty(section.getSection_vid())){
            ToastView.toast(context,"视频暂未上线，请耐心等待");
            return;
        }
         // Bitrate rule. The default is the account's chosen bitrate (2 if none), and definition 1
         // forces 1. Otherwise a downloaded section uses its download bitrate when the account
         // prefers downloads, and the account's chosen bitrate when it does not. A section that is
         // not downloaded keeps the default.
         int bitrate = accountManager.getVideoBitrate() > 0 ? accountManager.getVideoBitrate() : 2;
        if(section.getSection_definition() == 1){
            bitrate = 1;
        }else if(section.getSection_definition() == 2){
            if(section.getIs_down() == 1){//是否下载
                if(accountManager.getIs_play_down() == 1){
                    bitrate = section.getDown_bitrate();
                }else{
                    bitrate = accountManager.getVideoBitrate();
                }
            }
        }else{
            if(section.getIs_down() == 1){//是否下载
                if(accountManager.getIs_play_down() == 1){
                    bitrate = section.getDown_bitrate();
                }else{
                    bitrate = accountManager.getVideoBitrate();
                }
            }
        }
        if(TextUtils.isEmpty(section.getSection_vid())){
            return;
        }


        if (videoView.isDisableScreenCAP()) {
           iv_screencast_search.setVisibility(View.GONE);
            iv_screencast_search_land.setVisibility(View.GONE);
        }
        // The previous stream is released before the new vid loads; the loading view is hidden,
        // and the progress maximum stays reset until onPrepared supplies the new duration.
        videoView.release();
        loadingLayout.setVisibility(View.GONE);
        progressView.resetMaxValue();

        // Viewer info is attached only when logged in: uid, name and avatar, plus the course id
        // and section id as extra fields, handed to PolyvSDKClient before the vid loads.
        if(accountManager.checkLogin()){
            PolyvViewerInfo  polyvViewerInfo = new PolyvViewerInfo();
            polyvViewerInfo.setViewerAvatar(accountManager.getAccount().getUserlogo());
            polyvViewerInfo.setViewerId(""+accountManager.getAccount().getUid());
            polyvViewerInfo.setViewerName(accountManager.getAccount().getPname());
            polyvViewerInfo.setViewerExtraInfo1(id);
            polyvViewerInfo.setViewerExtraInfo2(""+section.getId());
            polyvViewerInfo.setViewerExtraInfo3("110");
            PolyvSDKClient.getInstance().setViewerInfo(polyvViewerInfo);
        }
        // Loads the vid at the bitrate chosen above, passing the account uid as the viewer id.
        videoView.setVidWithViewerId(section.getSection_vid(),bitrate, false,""+accountManager.getAccount().getUid());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Playback is paused whenever the screen stops; the picture-in-picture task cleanup receives
     * the isInPictureInPictureMode field as its flag.
     */
    @Override
    protected void onStop() {
        super.onStop();
        videoView.pause();
        PolyvScreenUtils.removePIPSingleInstanceTask(this, CoursePlayerActivity.class.getName(), isInPictureInPictureMode);

    }

    /**
     * Tears down the player and the network indicator after the superclass's own destroy step.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.destroy();
        networkPoorIndicateLayout.destroy();
    }

    /**
     * Picture-in-picture mode can only be queried from API 26; on older systems this reports
     * false.
     */
    private boolean isInPipMode() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return isInPictureInPictureMode();
        }

        return false;
    }

    /**
     * currentPos comes from a search of cates by id, so it stays correct whether the call comes
     * from setData, a list click or nextCate; if the id is not found, currentPos keeps its
     * previous value.
     */
    public  void playCate(CourseCateBean courseCateBean ){
        for(int k = 0 ;k <cates.size();k++){
            if(courseCateBean.getId() == cates.get(k).getId()){
                currentPos = k;
            }
        }
        currentCate = courseCateBean;
        updatePlayting(courseCateBean.getId());
        // Dispatches on section type. Type 1 plays. For live sections (type 2), status 2 opens the
        // live screen and closes this one, status 4 plays the replay, and statuses 1, 3 and 5 only
        // show a toast. currentCate has already switched even when nothing plays.
        switch (courseCateBean.getSection_type()) {
            case 1:
                play(courseCateBean);
                break;
            case 2:
                if (courseCateBean.getSection_status() == 1) {
                   ToastView.toast(context,"直播未开始");
                } else if (courseCateBean.getSection_status() == 2) {
                    CourseLivingActivity.show(context,""+courseCateBean.getId(),""+courseCateBean.getCourse_id(),""+courseCateBean.getChapter_id(),courseCateBean.getSection_chatroom(),""+courseCateBean.getSection_pull_code());
                    finish();
                } else if (courseCateBean.getSection_status() == 3) {
                    ToastView.toast(context,"直播未开始");
                } else if (courseCateBean.getSection_status() == 4) {
                    play(courseCateBean);
                } else if (courseCateBean.getSection_status() == 5) {
                    ToastView.toast(context,"直播未开始");
                }
                break;

        }

    }

    /**
     * Walks every chapter: the matching section gets is_playing 1 and all the others get 0, and
     * the current ids, vid and type are copied from the match. If no section matches, those fields
     * keep their previous values, but every flag is still cleared.
     */
    public void  updatePlayting(int id){



        for(int k = 0 ;k < lists.size(); k++){
            for(int z= 0;z < lists.get(k).getSection().size();z++){
                if(lists.get(k).getSection().get(z).getId() == id ){
                    lists.get(k).getSection().get(z).setIs_playing(1);
                    currentCateId = id;
                    currentCateVid = lists.get(k).getSection().get(z).getSection_vid();
                    currentSectionId = lists.get(k).getId();
                    currentSection_type = lists.get(k).getSection().get(z).getSection_type();
                }else{
                    lists.get(k).getSection().get(z).setIs_playing(0);

                }
            }
        }
        courseCateAdapter.notifyDataSetChanged();

    }

   /**
    * Advances while currentPos + 1 is not the size of cates. For example, with 5 sections,
    * currentPos 2 plays index 3, and currentPos 4 shows the last-section toast instead.
    */
   public void nextCate(){
       if(cates.size() != (currentPos + 1)){
           currentPos = currentPos+1;
           playCate(cates.get(currentPos));
       }else{
           ToastView.toast(context,"最后一节啦");
       }
   }


    /**
     * Horizontal section list sharing the cates list. Clicking an item while playing first records
     * completion for the current section; a study-plan section's seconds are sent before it switches.
     */
    public  void  initPlayerController(){
        courseCateAdapter = new CoursePlayAdapter(context,cates);

        llm = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        tvControllerCateRecyclerview.setAdapter(courseCateAdapter);
        tvControllerCateRecyclerview.setLayoutManager(llm);
        courseCateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A completion record is sent only while playing and only for study-plan sections.
                // The local duration is flushed for a study-plan section whether or not it was
                // playing, before the clicked item starts.
                if(isPlaying){
                    endTime = videoView.getCurrentPosition()/1000;
                    endtPlayTime = (int) (System.currentTimeMillis()/1000);
                    if(currentCate.getIn_study_plan() == 1){
                        completionPlayRecord(currentSectionId,currentCateId,videoView.getSpeed(),endtPlayTime - startPlayTime,startTime,endTime,currentCate.getSection_status());
                    }
                }
                if(currentCate.getIn_study_plan() == 1){
                    updatePlayDuration();
                }
                playCate(cates.get(position+1));
            }


        });

    }





    /**
     * isShowStatus drives the whole remote. DOWN moves from a panel's content onto its tab button,
     * UP moves from content back to the seek bar or from a tab button back into content, LEFT and
     * RIGHT walk section list, bitrate and speed with edge jumps between panels, and CENTER
     * toggles play or commits a seek. Most moves also pause the video.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // From the idle state, DOWN opens the whole control bar with the section list
                // focused (state CATELISTTAB).
                if(isShowStatus == 0){
                    showStatusCate();
                    return true;
                }else if(isShowStatus == SEEKBAR){
                    showStatusCateList();
                    return true;
                }else if(isShowStatus == CATELISTTAB){
                    showStatusCateListTab();
                    return true;
                }else if(isShowStatus == CATELIST){
                    // Already on the section tab button, so DOWN only re-applies that state and
                    // pauses.
                    isShowStatus = CATELIST;
                    tvControllerTabCate.requestFocus();
                    tvControllerTabCate.setBackgroundResource(R.drawable.shape_4d_ff_16);
                    tvControllerTabBitrate.setBackground(null);
                    tvControllerTabSpeed.setBackground(null);
                    tvControllerCateLay.setVisibility(View.VISIBLE);
                    tvControllerSeekLay.setVisibility(View.GONE);
                    tvControllerBitrateLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);

                    videoView.pause();
                    return true;

                }else if(isShowStatus == BITRATETAB){
                    showStatusBitrateTab();
                    return true;
                }else if(isShowStatus == BITRATE){
                    showStatusBitrate();
                    return true;
                }else if(isShowStatus == SPEEDTAB){
                    showStatusSpeedTab();
                    return true;
                }else if(isShowStatus == SPEED){
                    showStatusSpeed();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Edge jumps come first: LEFT on the 0.8 speed button moves into the bitrate
                // options (BITRATETAB), and LEFT on the 360 bitrate button moves back into the
                // section list.
                if(tvControllerSpeedLay.getVisibility() == View.VISIBLE){
                    if(tvControllerTabSpeed08.isFocused()){
                        showStatusBitrate();
                        showStatusBitrateUp();
                        return true;
                    }
                }else if(tvControllerBitrateLay.getVisibility() == View.VISIBLE){
                    if(tvControllerTabBitrate360.isFocused()){
                        showStatusCateList();
                        return true;
                    }
                }


                // From idle, LEFT sets SEEKBAR and makes the section panel visible, but it does
                // not show the control bar container, and it returns false.
                if(isShowStatus == 0){
                    isShowStatus = SEEKBAR;
                    tvControllerCateLay.setVisibility(View.VISIBLE);
                    tvControllerSeekLay.setVisibility(View.GONE);
                    tvControllerBitrateLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);

                    videoView.pause();
                    return false;
                }else if(isShowStatus == SEEKBAR){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == CATELIST){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == CATELISTTAB){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == BITRATETAB){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == BITRATE){
                    // LEFT from the bitrate tab goes back into the section list (CATELISTTAB).
                    tvControllerTabCate.requestFocus();
                    isShowStatus = CATELISTTAB;
                    tvControllerCateRecyclerview.requestFocus();
                    tvControllerTabCate.setBackgroundResource(R.drawable.shape_4d_ff_16);
                    tvControllerTabBitrate.setBackground(null);
                    tvControllerTabSpeed.setBackground(null);
                    tvControllerCateLay.setVisibility(View.VISIBLE);
                    tvControllerSeekLay.setVisibility(View.GONE);
                    tvControllerBitrateLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);

                    videoView.pause();
                    return false;
                }else if(isShowStatus == SPEEDTAB){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == SPEED){
                    // LEFT from the speed tab goes into the bitrate options (BITRATETAB) with
                    // focus on the current bitrate.
                    tvControllerTabBitrate.requestFocus();
                    isShowStatus = BITRATETAB;
                    setVBitRateFocus();
                    tvControllerTabCate.setBackground(null);
                    tvControllerTabBitrate.setBackgroundResource(R.drawable.shape_4d_ff_16);
                    tvControllerTabSpeed.setBackground(null);
                    tvControllerCateLay.setVisibility(View.GONE);
                    tvControllerSeekLay.setVisibility(View.GONE);
                    tvControllerBitrateLay.setVisibility(View.VISIBLE);
                    tvControllerSpeedLay.setVisibility(View.GONE);

                    videoView.pause();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                if(tvControllerBitrateLay.getVisibility() == View.VISIBLE){
                    // RIGHT leaves the bitrate panel only from its rightmost visible option, which
                    // depends on the definition: 720 for 3, 480 for 2 and 360 for 1. It then lands
                    // in the speed options (SPEEDTAB).
                    if(currentCate.getSection_definition() == 3){
                        if(tvControllerTab720.isFocused()){
                            showStatusSpeed();
                            showStatusSpeedUp();
                            return true;
                        }
                    }else if(currentCate.getSection_definition() == 2){
                        if(tvControllerTabBitrate480.isFocused()){
                            showStatusSpeed();
                            showStatusSpeedUp();
                            return true;
                        }
                    }else if(currentCate.getSection_definition() == 1){
                        if(tvControllerTabBitrate360.isFocused()){
                            showStatusSpeed();
                            showStatusSpeedUp();
                            return true;
                        }
                    }


                }else if(tvControllerCateLay.getVisibility() == View.VISIBLE){
                    // RIGHT leaves the section panel only when the last section of cates is the
                    // last visible item and holds focus; for example, with 6 sections, index 5
                    // focused jumps to the bitrate options.
                    int lastindex = llm.findLastVisibleItemPosition();
                    View view = llm.findViewByPosition(lastindex);
                    if(lastindex== cates.size() -1 && view.hasFocus()){
                        showStatusBitrate();
                        showStatusBitrateUp();
                        return true;
                    }
                }


                if(isShowStatus == 0){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == SEEKBAR){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == CATELISTTAB){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == CATELIST){
                    // From the section tab button, RIGHT opens the bitrate options, showing only
                    // the buttons the section's definition allows, and focuses the current
                    // bitrate.
                    tvControllerTabBitrate.requestFocus();
                    isShowStatus = BITRATETAB;
                    tvControllerTabCate.setBackground(null);
                    tvControllerTabBitrate.setBackgroundResource(R.drawable.shape_4d_ff_16);
                    tvControllerTabSpeed.setBackground(null);
                    tvControllerCateLay.setVisibility(View.GONE);
                    tvControllerSeekLay.setVisibility(View.GONE);
                    tvControllerBitrateLay.setVisibility(View.VISIBLE);
                    tvControllerSpeedLay.setVisibility(View.GONE);
                    if(currentCate.getSection_definition() == 3){
                        tvControllerTabBitrate360.setVisibility(View.VISIBLE);
                        tvControllerTabBitrate480.setVisibility(View.VISIBLE);
                        tvControllerTab720.setVisibility(View.VISIBLE);
                    }else if(currentCate.getSection_definition() == 2){
                        tvControllerTabBitrate360.setVisibility(View.VISIBLE);
                        tvControllerTabBitrate480.setVisibility(View.VISIBLE);
                        tvControllerTab720.setVisibility(View.GONE);
                    }else if(currentCate.getSection_definition() == 1){
                        tvControllerTabBitrate360.setVisibility(View.VISIBLE);
                        tvControllerTabBitrate480.setVisibility(View.GONE);
                        tvControllerTab720.setVisibility(View.GONE);
                    }
                    setVBitRateFocus();

                    videoView.pause();
                    return true;
                }else if(isShowStatus == BITRATETAB){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == BITRATE){
                    showStatusSpeedRight();
                    return true;
                }else if(isShowStatus == SPEEDTAB){
                    return super.onKeyDown(keyCode, event);
                }
                // Only SPEED, or any value not listed above, reaches this point: the video pauses
                // and the key is reported unhandled.
                videoView.pause();
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
                if(isShowStatus == 0){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == SEEKBAR){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == CATELISTTAB){
                    // UP from any panel's content (CATELISTTAB, BITRATETAB, SPEEDTAB) returns to
                    // the seek bar and clears every tab highlight.
                    isShowStatus = SEEKBAR;
                    tvControllerSeekbar.requestFocus();
                    tvControllerCateLay.setVisibility(View.GONE);
                    tvControllerSeekLay.setVisibility(View.VISIBLE);
                    tvControllerSpeedLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);
                    tvControllerTabCate.setBackground(null);
                    tvControllerTabBitrate.setBackground(null);
                    tvControllerTabSpeed.setBackground(null);
                }else if(isShowStatus == CATELIST){
                    isShowStatus = CATELISTTAB;
                    tvControllerCateRecyclerview.requestFocus();
                    tvControllerTabCate.setBackgroundResource(R.drawable.shape_4d_ff_16);
                    tvControllerTabBitrate.setBackground(null);
                    tvControllerTabSpeed.setBackground(null);
                    tvControllerCateLay.setVisibility(View.VISIBLE);
                    tvControllerSeekLay.setVisibility(View.GONE);
                    tvControllerBitrateLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);
                }else if(isShowStatus == BITRATETAB){
                    isShowStatus = SEEKBAR;
                    tvControllerSeekbar.requestFocus();
                    tvControllerCateLay.setVisibility(View.GONE);
                    tvControllerSeekLay.setVisibility(View.VISIBLE);
                    tvControllerBitrateLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);
                    tvControllerTabCate.setBackground(null);
                    tvControllerTabBitrate.setBackground(null);
                    tvControllerTabSpeed.setBackground(null);
                }else if(isShowStatus == BITRATE){
                    showStatusBitrateUp();
                }else if(isShowStatus == SPEEDTAB){
                    isShowStatus = SEEKBAR;
                    tvControllerSeekbar.requestFocus();
                    tvControllerCateLay.setVisibility(View.GONE);
                    tvControllerSeekLay.setVisibility(View.VISIBLE);
                    tvControllerBitrateLay.setVisibility(View.GONE);
                    tvControllerSpeedLay.setVisibility(View.GONE);
                    tvControllerTabCate.setBackground(null);
                    tvControllerTabBitrate.setBackground(null);
                    tvControllerTabSpeed.setBackground(null);
                }else if(isShowStatus == SPEED){
                    showStatusSpeedUp();
                }
                // Every state past SEEKBAR pauses after its move and reports the key unhandled;
                // states 0 and SEEKBAR returned earlier without pausing.
                videoView.pause();
                return false;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // From idle, the centre key toggles playback using isPlaying, shows the bar and
                // focuses the seek bar; in SEEKBAR it commits the seek through mHandler.
                if(isShowStatus == 0){
                    isShowStatus = SEEKBAR;
                    if(isPlaying){
                        isPlaying = false;
                        videoView.pause();
                    }else{
                        isPlaying = true;
                        videoView.start();
                    }

                    tvPalyerMediaControlle.setVisibility(View.VISIBLE);
                    tvControllerSeekbar.requestFocus();
                }
                else if(isShowStatus == SEEKBAR){
                    mHandler.sendEmptyMessage(SEEKBAR);
                }else if(isShowStatus == CATELIST){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == BITRATE){
                    return super.onKeyDown(keyCode, event);
                }else if(isShowStatus == SPEED){
                    return super.onKeyDown(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_BACK:

                // Back always consumes the key. For a study-plan section that has played
                // (on-demand, or a live replay with status 4), it flushes the duration and sends
                // the finish record, whose method calls finish(); every other case finishes
                // directly.
                endTime = videoView.getCurrentPosition()/1000;
                endtPlayTime = (int) (System.currentTimeMillis()/1000);
               if(currentCate!=null){
                   if(currentCate.getSection_type() == 1){
                       if(startPlayTime > 0){
                           if(currentCate.getIn_study_plan() == 1){
                               updatePlayDuration();
                               completionPlayFinishRecord(currentSectionId,currentCateId,videoView.getSpeed(),endtPlayTime - startPlayTime,startTime,endTime);
                           }else{
                               finish();
                           }
                       }else{
                           finish();
                       }
                   }else if(currentCate.getSection_type() == 2){
                       if(currentCate.getSection_status() == 4){
                           if(startPlayTime > 0){
                               if(currentCate.getIn_study_plan() == 1){
                                   updatePlayDuration();
                                   completionPlayFinishRecord(currentSectionId,currentCateId,videoView.getSpeed(),endtPlayTime - startPlayTime,startTime,endTime);
                               }else{
                                   finish();
                               }
                           }else{
                               finish();
                           }
                       }else{
                           finish();
                       }
                   }else{
                       finish();
                   }
               }else{
                   finish();
               }

                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private float beforeTouchSpeed;


    /**
     * Reached by RIGHT from the bitrate tab; it opens the speed panel and focuses the button of
     * the current speed.
     */
    private void showStatusSpeedRight(){
        tvControllerTabSpeed.requestFocus();
        isShowStatus = SPEEDTAB;
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.VISIBLE);
        setSpeedFocus();
        videoView.pause();
    }

    /**
     * Opens the bitrate options (BITRATETAB) without pausing. Definition 3 shows 360, 480 and 720,
     * 2 shows 360 and 480, 1 shows only 360, and any other value leaves the buttons as they were.
     */
    private void showStatusBitrateUp(){
        isShowStatus = BITRATETAB;
        setVBitRateFocus();
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerTabSpeed.setBackground(null);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.VISIBLE);
        tvControllerSpeedLay.setVisibility(View.GONE);
        if(currentCate.getSection_definition() == 3){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.VISIBLE);
            tvControllerTab720.setVisibility(View.VISIBLE);
        }else if(currentCate.getSection_definition() == 2){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.VISIBLE);
            tvControllerTab720.setVisibility(View.GONE);
        }else if(currentCate.getSection_definition() == 1){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.GONE);
            tvControllerTab720.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the speed options (SPEEDTAB) with the current speed focused, without pausing.
     */
    private void showStatusSpeedUp(){
        isShowStatus = SPEEDTAB;
        setSpeedFocus();
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.VISIBLE);
    }

    /**
     * Focuses the speed tab button (state SPEED) and pauses; showStatusSpeedTab below has the same
     * effect.
     */
    private void showStatusSpeed(){
        isShowStatus = SPEED;
        tvControllerTabSpeed.requestFocus();
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.VISIBLE);

        videoView.pause();
    }

    private void showStatusSpeedTab(){
        isShowStatus = SPEED;
        tvControllerTabSpeed.requestFocus();
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.VISIBLE);

        videoView.pause();
    }

    /**
     * Focuses the section tab button (state CATELIST) and pauses.
     */
    private void showStatusCateListTab(){
        isShowStatus = CATELIST;
        tvControllerTabCate.requestFocus();
        tvControllerTabCate.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackground(null);
        tvControllerCateLay.setVisibility(View.VISIBLE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.GONE);

        videoView.pause();
    }

    /**
     * Focuses the section list itself (state CATELISTTAB) and pauses, without touching the control
     * bar container.
     */
    private void showStatusCateList(){
        isShowStatus = CATELISTTAB;
        tvControllerCateRecyclerview.requestFocus();
        tvControllerTabCate.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackground(null);
        tvControllerCateLay.setVisibility(View.VISIBLE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.GONE);

        videoView.pause();
    }

    /**
     * Entry point from idle: unlike showStatusCateList, it also makes the control bar container
     * visible.
     */
    private void showStatusCate(){
        tvPalyerMediaControlle.setVisibility(View.VISIBLE);
        tvControllerCateLay.setVisibility(View.VISIBLE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.GONE);
        tvControllerSpeedLay.setVisibility(View.GONE);
        isShowStatus = CATELISTTAB;
        tvControllerCateRecyclerview.requestFocus();
        tvControllerTabCate.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerTabBitrate.setBackground(null);
        tvControllerTabSpeed.setBackground(null);
        videoView.pause();
    }

    /**
     * Focuses the bitrate tab button (state BITRATE), shows the bitrate buttons the definition
     * allows and pauses.
     */
    private void showStatusBitrate(){
        isShowStatus = BITRATE;
        tvControllerTabBitrate.requestFocus();
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerTabSpeed.setBackground(null);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.VISIBLE);
        tvControllerSpeedLay.setVisibility(View.GONE);
        if(currentCate.getSection_definition() == 3){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.VISIBLE);
            tvControllerTab720.setVisibility(View.VISIBLE);
        }else if(currentCate.getSection_definition() == 2){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.VISIBLE);
            tvControllerTab720.setVisibility(View.GONE);
        }else if(currentCate.getSection_definition() == 1){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.GONE);
            tvControllerTab720.setVisibility(View.GONE);
        }

        videoView.pause();
    }

    /**
     * Same state and button rules as showStatusBitrate; it is the target of DOWN from the bitrate
     * options.
     */
    private void showStatusBitrateTab(){
        isShowStatus = BITRATE;
        tvControllerTabBitrate.requestFocus();
        tvControllerTabCate.setBackground(null);
        tvControllerTabBitrate.setBackgroundResource(R.drawable.shape_4d_ff_16);
        tvControllerTabSpeed.setBackground(null);
        tvControllerCateLay.setVisibility(View.GONE);
        tvControllerSeekLay.setVisibility(View.GONE);
        tvControllerBitrateLay.setVisibility(View.VISIBLE);
        if(currentCate.getSection_definition() == 3){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.VISIBLE);
            tvControllerTab720.setVisibility(View.VISIBLE);
        }else if(currentCate.getSection_definition() == 2){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.VISIBLE);
            tvControllerTab720.setVisibility(View.GONE);
        }else if(currentCate.getSection_definition() == 1){
            tvControllerTabBitrate360.setVisibility(View.VISIBLE);
            tvControllerTabBitrate480.setVisibility(View.GONE);
            tvControllerTab720.setVisibility(View.GONE);
        }
        tvControllerSpeedLay.setVisibility(View.GONE);

        videoView.pause();
    }

    /**
     * Matches the player's speed exactly against the five button values. 0.8f and 1.2f are
     * compared as floats; any other speed focuses no button.
     */
    public void setSpeedFocus(){
        if(videoView.getSpeed() == 0.8f){
            tvControllerTabSpeed08.requestFocus();
        }else if(videoView.getSpeed() == 1){
            tvControllerTabSpeed10.requestFocus();
        }else if(videoView.getSpeed() == 1.2f){
            tvControllerTabSpeed12.requestFocus();
        }else if(videoView.getSpeed() == 1.5){
            tvControllerTabSpeed15.requestFocus();
        }else if(videoView.getSpeed() == 2){
            tvControllerTabSpeed20.requestFocus();
        }
    }

    /**
     * Maps bitrate 1, 2 and 3 to the 360, 480 and 720 buttons; any other bitrate focuses none.
     */
    public void setVBitRateFocus(){
        if(videoView.getBitRate() == 1){
            tvControllerTabBitrate360.requestFocus();
        }else if(videoView.getBitRate() == 2){
            tvControllerTabBitrate480.requestFocus();
        }else if(videoView.getBitRate() == 3){
            tvControllerTab720.requestFocus();
        }
    }

    /**
     * A bitrate click acts only when it differs from the current one: it stores the preference,
     * reloads through play(), which may still override it by definition or download, then seeks
     * and resumes. A speed click applies at once and seeks and resumes the same way.
     */
    @OnClick({R.id.tv_controller_tab_720, R.id.tv_controller_tab_bitrate_480, R.id.tv_controller_tab_bitrate_360, R.id.tv_controller_tab_speed_08, R.id.tv_controller_tab_speed_10, R.id.tv_controller_tab_speed_12, R.id.tv_controller_tab_speed_15, R.id.tv_controller_tab_speed_20})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_controller_tab_720:
                if(videoView.getBitRate() != 3){
                    accountManager.updateVideoBiterate(3);
                    play(currentCate);
                    mHandler.sendEmptyMessage(SEEKBAR);
                }
                break;
            case R.id.tv_controller_tab_bitrate_480:
                if(videoView.getBitRate() != 2){
                    accountManager.updateVideoBiterate(2);
                    play(currentCate);
                    mHandler.sendEmptyMessage(SEEKBAR);
                }
                break;
            case R.id.tv_controller_tab_bitrate_360:
                if(videoView.getBitRate() != 1){
                    accountManager.updateVideoBiterate(1);
                    play(currentCate);
                    mHandler.sendEmptyMessage(SEEKBAR);
                }
                break;
            case R.id.tv_controller_tab_speed_08:
                videoView.setSpeed(0.8f);
                mHandler.sendEmptyMessage(SEEKBAR);
                break;
            case R.id.tv_controller_tab_speed_10:
                videoView.setSpeed(1.0f);
                mHandler.sendEmptyMessage(SEEKBAR);
                break;
            case R.id.tv_controller_tab_speed_12:
                videoView.setSpeed(1.2f);
                mHandler.sendEmptyMessage(SEEKBAR);
                break;
            case R.id.tv_controller_tab_speed_15:
                videoView.setSpeed(1.5f);
                mHandler.sendEmptyMessage(SEEKBAR);
                break;
            case R.id.tv_controller_tab_speed_20:
                videoView.setSpeed(2f);
                mHandler.sendEmptyMessage(SEEKBAR);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Splits seconds into h:m:s without zero padding. For example, 3725 gives h 1, remainder 125,
     * m 2 and s 5, so "1:2:5"; 7200 gives "2:0:0"; below 3600, 125 gives "0:2:5".
     */
    public static  String getStrHourime(int count){

        int h =0 ,m  =0 , s=0;
        int temp = count%3600;
        if(count >= 3600){
            h = count /3600;
            if(temp!=0){
                    if(temp >= 60){
                        m = temp/60;
                        temp = temp%60;
                        if(temp!=0){
                            s = temp;
                        }
                    }else{
                        s = temp;
                    }
            }
        }else{
            m = count/60;
            temp = count%60;
            if(temp!=0){
                s = temp;
            }
        }
            return  h+":"+m+":"+s;
    }

    /**
     * Returns only minutes and seconds without padding: 125 gives "2:5", 60 gives "1:0" and 3600
     * gives "60:0". The callers in this class send values of 3600 and above to getStrHourime
     * instead.
     */
    public static  String getStrSSTime(int count){

        int h =0 ,m  =0 , s=0;
        int temp = count%3600;
        if(count > 3600){
            h = count /3600;
            if(temp!=0){
                if(temp > 60){
                    m = temp/60;
                    temp = temp%60;
                    if(temp!=0){
                        s = temp;
                    }
                }else{
                    s = temp;
                }
            }
        }else{
            m = count/60;
            temp = count%60;
            if(temp!=0){
                s = temp;
            }
        }
        return  m+":"+s;
    }

    /**
     * Opening record with view_status 1, sent only when logged in. section_type comes from the
     * field rather than a parameter, and uid is read from the account.
     */
    public  void startPlayRecord(int chapter_id ,int section_id, float speed ,int play_minute ,int start_view ,int end_view,int sectionStatus){
        if(accountManager.checkLogin()){
            Map<String, String> params = new HashMap<>();
            params.put("course_id", id);
            params.put("chapter_id", "" + chapter_id);
            params.put("section_id", "" + section_id);
            params.put("speed", "" + speed);
            params.put("play_minute", "" + play_minute);
            params.put("start_view", "" + start_view);
            params.put("end_view", "" + end_view);
            params.put("view_status", "1");
            params.put("video_vid",currentCateVid);
            params.put("section_status",""+sectionStatus);
            params.put("section_type",""+currentSection_type);
            params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());

            getP().updatePlayRecord(context,params);
        }
    }

    /**
     * Record for sections outside the study plan: it sends only course, chapter and section ids,
     * play_minute and uid, and only when logged in.
     */
    public  void tryPlayRecord(int chapter_id ,int section_id, double speed ,int play_minute ,int start_view ,int end_view){
        if(accountManager.checkLogin()){
            Map<String, String> params = new HashMap<>();
            params.put("course_id", id);
            params.put("chapter_id", "" + chapter_id);
            params.put("section_id", "" + section_id);
            params.put("play_minute", "" + play_minute);
            params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            getP().tryPlayRecord(context,params);
        }
    }

    /**
     * Pause record with view_status 2. Before sending, it writes end_view onto every section
     * object with this id and refreshes the adapter.
     */
    public  void pausePlayRecord(int chapter_id ,int section_id, float speed ,int play_minute ,int start_view ,int end_view,int sectionStatus){



        if(accountManager.checkLogin()){
            Map<String, String> params = new HashMap<>();
            params.put("course_id", id);
            params.put("chapter_id", "" + chapter_id);
            params.put("section_id", "" + section_id);
            params.put("speed", "" + speed);
            params.put("play_minute", "" + play_minute);
            params.put("start_view", "" + start_view);
            params.put("end_view", "" + end_view);
            params.put("view_status", "2");
            params.put("section_status",""+sectionStatus);
            params.put("video_vid",currentCateVid);
            params.put("section_type",""+currentSection_type);
            params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());

            for(int k = 0 ; k< lists.size();k++){
                for(int z =0 ;z<lists.get(k).getSection().size();z++){
                    if(lists.get(k).getSection().get(z).getId() == section_id){
                        lists.get(k).getSection().get(z).setEnd_view(end_view);
                    }
                }
            }
            for(int k =0 ;k<cates.size();k++){
                if(cates.get(k).getId() == section_id){
                    cates.get(k).setEnd_view(end_view);
                }
            }
            courseCateAdapter.notifyDataSetChanged();

            getP().updatePlayRecord(context,params);
        }

    }

    /**
     * Completion record with view_status 0; it sends first, then writes end_view onto the matching
     * sections and refreshes the adapter.
     */
    public  void  completionPlayRecord(int chapter_id ,int section_id, float speed ,int play_minute ,int start_view ,int end_view,int sectionStatus){
        if(accountManager.checkLogin()){
            Map<String, String> params = new HashMap<>();
            params.put("course_id", id);
            params.put("chapter_id", "" + chapter_id);
            params.put("section_id", "" + section_id);
            params.put("speed", "" + speed);
            params.put("play_minute", "" + play_minute);
            params.put("start_view", "" + start_view);
            params.put("end_view", "" + end_view);
            params.put("view_status", "0");
           params.put("section_status",""+sectionStatus);
            params.put("video_vid",currentCateVid);
            params.put("section_type",""+currentSection_type);
            params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            getP().updatePlayRecord(context,params);
            for(int k = 0 ; k< lists.size();k++){
                for(int z =0 ;z<lists.get(k).getSection().size();z++){
                    if(lists.get(k).getSection().get(z).getId() == section_id){
                        lists.get(k).getSection().get(z).setEnd_view(end_view);
                    }
                }
            }
            for(int k =0 ;k<cates.size();k++){
                if(cates.get(k).getId() == section_id){
                    cates.get(k).setEnd_view(end_view);
                }
            }
            courseCateAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Completion record with fixed values: speed 1, zero times and positions, and video_vid "0".
     */
    public  void  completionOtherRecord(int chapter_id ,int section_id,int sectionStatus){
        if(accountManager.checkLogin()){
            Map<String, String> params = new HashMap<>();
            params.put("course_id", id);
            params.put("chapter_id", "" + chapter_id);
            params.put("section_id", "" + section_id);
            params.put("speed", "" + 1);
            params.put("play_minute", "" + 0);
            params.put("start_view", "" + 0);
            params.put("end_view", "" + 0);
            params.put("view_status", "0");
            params.put("section_status",""+sectionStatus);
            params.put("video_vid","0");
            params.put("section_type",""+currentSection_type);
            params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            getP().updatePlayRecord(context,params);
        }

    }

    /**
     * Sends through updatePlayFinsihRecord with view_status 0 and section_status "0", then sets
     * isFinish and closes the screen. The whole body, finish included, runs only when logged in.
     */
    public  void  completionPlayFinishRecord(int chapter_id ,int section_id, float speed ,int play_minute ,int start_view ,int end_view){
        if(accountManager.checkLogin()){
            Map<String, String> params = new HashMap<>();
            params.put("course_id", id);
            params.put("chapter_id", "" + chapter_id);
            params.put("section_id", "" + section_id);
            params.put("speed", "" + speed);
            params.put("play_minute", "" + play_minute);
            params.put("start_view", "" + start_view);
            params.put("end_view", "" + end_view);
            params.put("view_status", "0");
            params.put("section_type",""+currentSection_type);
            params.put("section_status","0");
            params.put("video_vid",currentCateVid);
            params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            getP().updatePlayFinsihRecord(context,params);
            isFinish = true;
            finish();
        }

    }

    public  void initTime(){
      // 播放中每秒计时一次，每 5 秒把累计时长写入本地数据库
      if(mTimeHandler != null){
          mTimeHandler.removeCallbacksAndMessages(null);
      }
      mTimeHandler = new Handler(){
          public void handleMessage(Message msg) {
              if(accountManager.checkLogin()){
                    baseTimer = baseTimer +1;
                  if(baseTimer%5==0){
                      List<CourseTimeDb> list = LitePal.where("uid = ? and section_id = ?", "" + AccountManager.getInstance(context).getAccount().getUid(), ""+currentCate.getId()).find(CourseTimeDb.class);
                      if(list!=null&&list.size()>0){
                          CourseTimeDb timeDb = list.get(0);
                          timeDb.setPlay_minute(baseTimer);
                          timeDb.save();
                      }else {
                          CourseTimeDb courseTimeDb = new CourseTimeDb();
                          courseTimeDb.setChapter_id(""+currentCate.getChapter_id());
                          courseTimeDb.setCourse_id(""+currentCate.getCourse_id());
                          courseTimeDb.setUid(""+AccountManager.getInstance(context).getAccount().getUid());
                          courseTimeDb.setSection_id(""+currentCate.getId());
                          courseTimeDb.setPlay_minute(baseTimer);
                          courseTimeDb.save();
                      }
                  }

                  if(isPlaying){
                      Message message = Message.obtain(this, 0);
                      sendMessageDelayed(message, 1000);
                  }


              }
          }
      };
        // The first tick fires one second after play starts, so a play shorter than a second adds
        // nothing.
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }

    /**
     * First writes the current baseTimer into the row for this section, then reads every row for
     * the uid, which may cover several sections. It resets the counter, serialises the rows to
     * JSON under "data", and deletes them locally before handing the map to the presenter.
     */
    public void  updatePlayDuration(){
        if(accountManager.checkLogin()){
            List<CourseTimeDb>  list = LitePal.where("uid = ? and section_id = ?" , ""+AccountManager.getInstance(context).getAccount().getUid(),""+currentCate.getId()).find(CourseTimeDb.class);
            if(list!=null&&list.size()>0){
                CourseTimeDb timeDb = list.get(0);
                timeDb.setPlay_minute(baseTimer);
                timeDb.save();
            }else {
                CourseTimeDb courseTimeDb = new CourseTimeDb();
                 courseTimeDb.setChapter_id(""+currentCate.getChapter_id());
                 courseTimeDb.setCourse_id(""+currentCate.getCourse_id());
                courseTimeDb.setUid(""+AccountManager.getInstance(context).getAccount().getUid());
                 courseTimeDb.setSection_id(""+currentCate.getId());
                 courseTimeDb.setPlay_minute(baseTimer);
                  courseTimeDb.save();
            }
            List<CourseTimeDb> userRows = LitePal.where("uid = ?" , ""+AccountManager.getInstance(context).getAccount().getUid()).find(CourseTimeDb.class);
            baseTimer = 0;
             Map<String ,String> map = new HashMap<>();
             map.put("data", JSON.toJSONString(userRows));
            map.put("uid", ""+accountManager.getAccount().getUid());
             LitePal.deleteAll(CourseTimeDb.class, "uid = ?", "" + accountManager.getAccount().getUid());
            getP().updatePlayDuration(context,map);

        }
    }


    /**
     * A TimerTask runs on its timer thread; posting SEEKBAR through mHandler moves the seek and
     * view changes onto the main looper.
     */
    class PlayerControlleTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(SEEKBAR);
        }
    }
  
}
