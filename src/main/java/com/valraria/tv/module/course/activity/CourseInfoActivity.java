/*
 * Shows one course's details and its chapter list, then lets the user start playing, join the
 * course or log in. initData reads the course id from the launching intent, subscribes to refresh
 * events and requests the data through the presenter. setData rebuilds the header texts, one tab
 * and one CourseInfoFragment per chapter, and picks the section the play button opens. The fields
 * is_free, in_study_plan and currentCate set there are what onClick reads later. A successful join
 * or a RefreshCourseInfoMsg calls getData again, so setData has to run many times without piling
 * up old tabs or pages.
 */
package com.valraria.tv.module.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.owen.tab.TvTabLayout;
import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.Message.RefreshCourseInfoMsg;
import com.valraria.tv.lib.widget.ScaleLayout;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.module.course.fragment.CourseInfoFragment;
import com.valraria.tv.module.course.model.CourseCateBean;
import com.valraria.tv.module.course.model.CourseInfoBean;
import com.valraria.tv.module.course.model.CourseSectionBean;
import com.valraria.tv.module.course.present.CourseInfoPresent;
import com.valraria.tv.module.login.activity.LoginActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * Views are bound in onCreate, so setData and onClick touch them only after the binding has run.
 */
public class CourseInfoActivity extends XActivity<CourseInfoPresent> {

    @BindView(R.id.course_info_viewpager)
    ViewPager courseInfoViewpager;
    @BindView(R.id.course_info_tablayout)
    TvTabLayout courseInfoTablayout;
    @BindView(R.id.course_info_play)
    ScaleLayout courseInfoPlay;
    @BindView(R.id.course_info_title)
    TextView courseInfoTitle;
    @BindView(R.id.course_info_time)
    TextView courseInfoTime;
    @BindView(R.id.course_info_expired)
    TextView courseInfoExpired;
    @BindView(R.id.course_info_people)
    TextView courseInfoPeople;
    @BindView(R.id.course_info_study)
    TextView courseInfoStudy;
    @BindView(R.id.course_info_desc)
    TextView courseInfoDesc;
    @BindView(R.id.course_info_buy)
    ScaleLayout courseInfoBuy;
    @BindView(R.id.course_info_play_title)
    TextView courseInfoPlayTitle;
    @BindView(R.id.course_info_study_title)
    TextView courseInfoStudyTitle;

    /**
     * Course id taken from the "id" intent extra. It is sent as course_id on every request and
     * passed to the player.
     */
    private String id;

    /**
     * Pages for the pager, one per chapter, in chapter order. CourseListAdapter serves pages from
     * this list by index.
     */
    private List<Fragment> fragments;
    private CourseListAdapter courseListAdapter;
    private List<CourseSectionBean> lists;
    /**
     * Section the play button opens. It stays null when no chapter has a section, and then the
     * play button does nothing.
     */
    private CourseCateBean currentCate;
    /**
     * Copied from the last loaded bean. 1 means the user has the course in the study plan, and
     * onClick then plays instead of joining.
     */
    private int in_study_plan;
    /**
     * Copied from the last loaded bean. onClick joins directly only when this is 0 and otherwise
     * only shows a toast.
     */
    private int is_free;

    public static void show(Activity activity, String id) {
        // Passes the id under the "id" key, which initData reads back.
        Router.newIntent(activity).to(CourseInfoActivity.class).putString("id", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        fragments = new ArrayList<>();
        lists=new ArrayList<>();
        initView();
        initEventBus();
        getData();
    }

    /**
     * Every RefreshCourseInfoMsg on the bus triggers a full reload. onDestroy unregisters the same
     * message class.
     */
    private void initEventBus() {
        BusProvider.getBus().subscribe(RefreshCourseInfoMsg.class, new RxBus.Callback<RefreshCourseInfoMsg>() {
            @Override
            public void onEvent(RefreshCourseInfoMsg courseInfoMsg) {
                Log.e("vvvvvvvvvvvv", "onEvent: ");
                getData();
            }
        });
    }

    @Override
    public CourseInfoPresent newP() {
        return new CourseInfoPresent();
    }

    /**
     * Always sends course_id. uid is added only when logged in, so a guest gets the course without
     * any per-user fields.
     */
    public void getData() {
        Map map = new HashMap();
        map.put("course_id", id);
        if (AccountManager.getInstance(context).checkLogin()){
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid()+"");
        }
        getP().getCourseInfo(context, map);
    }

    /**
     * Can be called again on the same screen, so it clears the fragments, tabs and list first.
     * Otherwise each reload would append a second set of chapter tabs. A null bean returns early
     * and leaves the old page shown.
     */
    public void setData(CourseInfoBean infoBean) {

        Log.e("vvvvvvvvvvvv", "setData: ");
        if (infoBean == null) {
            return;
        }
        fragments.clear();
        courseInfoTablayout.removeAllTabs();
        lists.clear();
        is_free=infoBean.getCourse_is_free();
        in_study_plan=infoBean.getIn_study_plan();
        // Once the course is in the study plan, the buy/join button is hidden.
        if (infoBean.getIn_study_plan() == 1) {
            courseInfoBuy.setVisibility(View.GONE);
        } else {
            courseInfoBuy.setVisibility(View.VISIBLE);
        }
        //课程信息

        courseInfoTitle.setText(infoBean.getCourse_name());
        courseInfoTime.setText(infoBean.getCourse_class_hour() + "课时");
        // An expiry of "0" is shown as permanent. Any other value goes through getStrTime as Unix
        // seconds.
        if ((infoBean.getCourse_expire_time()).equals("0")) {
            courseInfoExpired.setText("过期时间：永久");
        } else {
            courseInfoExpired.setText("过期时间：" + getStrTime(infoBean.getCourse_expire_time() + ""));
        }
        courseInfoPeople.setText(infoBean.getCourse_people() + "人在学");
        // The progress line is shown only for courses in the plan. A rate of 0 shows a fixed text
        // and hides the progress title.
        if (infoBean.getIn_study_plan() == 1) {
            courseInfoStudy.setVisibility(View.VISIBLE);
            courseInfoStudyTitle.setVisibility(View.VISIBLE);
            if (infoBean.getLearning_rate()==0){
                courseInfoStudy.setText("未学习");
                courseInfoStudyTitle.setVisibility(View.GONE);
            }else {
                courseInfoStudyTitle.setVisibility(View.VISIBLE);
                courseInfoStudy.setText(infoBean.getLearning_rate() + "%");
            }
        } else {
            courseInfoStudyTitle.setVisibility(View.GONE);
            courseInfoStudy.setVisibility(View.GONE);
        }
        courseInfoDesc.setText(infoBean.getCourse_desc());


        // Copies course-level flags onto every section so each page has them. The index is the
        // position inside its own chapter and restarts at 0 for each chapter. A chapter sent
        // without a section list gets an empty one.
        for (int i = 0; i < infoBean.getChapter().size(); i++) {
            // The inner loop below uses section indexes, so it must run after this null
            // replacement.
            if (infoBean.getChapter().get(i).getSection() == null) infoBean.getChapter().get(i).setSection(new ArrayList<>());
            for (int j = 0; j < infoBean.getChapter().get(i).getSection().size(); j++) {
                infoBean.getChapter().get(i).getSection().get(j).setIn_study_plan(infoBean.getIn_study_plan());
                infoBean.getChapter().get(i).getSection().get(j).setIndex(j);
                infoBean.getChapter().get(i).getSection().get(j).setIs_shelf(infoBean.getCourse_is_shelf());
                infoBean.getChapter().get(i).getSection().get(j).setIn_study_plan(infoBean.getIn_study_plan());
                infoBean.getChapter().get(i).getSection().get(j).setIs_expire(infoBean.getCourse_is_expire());
            }
        }
        //课程列表
        for (int i = 0; i < infoBean.getChapter().size(); i++) {
            // The second argument selects only the first tab, at i == 0.
            courseInfoTablayout.addTab(courseInfoTablayout.newTab().setText(infoBean.getChapter().get(i).getChapter_name()), i == 0);
            CourseInfoFragment fragment = new CourseInfoFragment();
            Bundle bundle = new Bundle();
            // A chapter with no sections gets a fragment whose arguments have no "lists" key.
            if (infoBean.getChapter().get(i).getSection() != null && infoBean.getChapter().get(i).getSection().size() > 0) {
                bundle.putSerializable("lists", (Serializable) infoBean.getChapter().get(i).getSection());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Picks the section the server marks with is_now_view == 1. Later matches overwrite
        // earlier ones, so if sections in chapters 0 and 2 are both marked, the chapter 2 one is
        // used. The loop relies on every section list being non-null after the first loop.
        boolean hasNowView = false;
        for (int i = 0; i < infoBean.getChapter().size(); i++) {
            for (int j = 0; j < infoBean.getChapter().get(i).getSection().size(); j++) {
                if (infoBean.getChapter().get(i).getSection().get(j).getIs_now_view() == 1) {
                    currentCate = infoBean.getChapter().get(i).getSection().get(j);
                    hasNowView = true;
                }
            }
        }
        if (hasNowView) {
            courseInfoPlayTitle.setText("最近学习：" + infoBean.getCourse_name());
        } else {
            courseInfoPlayTitle.setText("开始学习");
            // With no marked section, this falls back to the first section of the first chapter.
            // If there is none, currentCate keeps its earlier value.
            if (infoBean.getChapter()!=null&&infoBean.getChapter().size()>0&&infoBean.getChapter().get(0).getSection()!=null&&infoBean.getChapter().get(0).getSection().size()>0)
            currentCate = infoBean.getChapter().get(0).getSection().get(0);

        }
        lists.addAll(infoBean.getChapter());
        // A new adapter is made on every load so the pager picks up the rebuilt fragments list.
        // setupWithViewPager then ties the tabs to the pager, and the pager returns to the first
        // chapter.
        courseListAdapter = new CourseListAdapter(getSupportFragmentManager());
        courseInfoViewpager.setAdapter(courseListAdapter);
        courseInfoTablayout.setupWithViewPager(courseInfoViewpager);
        courseInfoViewpager.setCurrentItem(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields. setData and onClick both depend on them being non-null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made in initEventBus, so no reload runs after the activity is
        // gone.
        BusProvider.getBus().unregister(RefreshCourseInfoMsg.class);
        super.onDestroy();
    }

    /**
     * Uses the activity's fragments list directly, so the page count always equals the number of
     * chapters from the last setData.
     */
    class CourseListAdapter extends FragmentStatePagerAdapter {

        public CourseListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_info;
    }

    public void initView() {

    }

    /**
     * Both buttons share this handler. A guest is always sent to login first.
     */
    @OnClick({R.id.course_info_buy, R.id.course_info_play})
    public void onClick(View view) {
        switch (view.getId()) {
            // Logged in with is_free == 0 joins the course. Any other is_free value only shows a
            // toast.
            case R.id.course_info_buy:
                if (AccountManager.getInstance(context).checkLogin()) {
                    if (is_free == 0) {
                        joinCourse(this.id);
                    } else {
                        //APP内购
                        ToastView.toast(context, "请前往APP购买");

                    }

                } else {
                    LoginActivity.show(context);
                }

                break;
            // In the plan, this opens the player at currentCate (nothing when there is none);
            // otherwise it behaves like the buy button.
            case R.id.course_info_play:
                if (AccountManager.getInstance(context).checkLogin()) {
                    if (in_study_plan == 1) {
                        //跳转视频播放页面
                        if (currentCate != null) CoursePlayerActivity.show(context,id,currentCate.getId()+"");

                    } else {
                        if (is_free == 0) {
                            //加入课程
                            joinCourse(this.id);
                        } else {
                            //APP内购
                            ToastView.toast(context, "请前往APP购买");

                        }
                    }
                } else {
                    LoginActivity.show(context);
                }


                break;
        }
    }

    /**
     * Reads the argument as Unix seconds and multiplies by 1000 to get the milliseconds Date
     * expects, so "90" becomes 90000 ms. It is then formatted in the device's default time zone. A
     * non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String cc_time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long lcc_time = Long.valueOf(cc_time);
        return sdf.format(new Date(lcc_time * 1000L));

    }

    /**
     * Checks login again, so a direct call from a guest sends nothing. uid and course_id go to the
     * presenter's join request.
     */
    public void joinCourse(String courseId) {
        if (AccountManager.getInstance(context).checkLogin()) {
            Map map = new HashMap();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("course_id", courseId);
            getP().joinCourse(context, map, courseId);
        }
    }

    /**
     * The result string is not used. Reloading fetches in_study_plan again, which hides the join
     * button and switches the play button to playback.
     */
    public void setJoinResult(String result) {
        ToastView.toast(context, "加入成功");
        getData();

    }

}
