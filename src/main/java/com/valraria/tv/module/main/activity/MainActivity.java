/*
 * Runs the main TV screen: a row of tabs over a ViewPager of fragments, plus a header that shows
 * the signed-in user or a login button. initData seeds the two fixed tab titles, sets up the
 * video, IM and analytics SDKs, and asks the presenter for the course columns. setData then builds
 * the fragment list and calls initTabLayout, which creates one tab view per title and links the
 * tabs to the pager. The lists mDataList, fragments, ids and tabViewList are filled in the same
 * order and share indexes: slot 0 is the personal tab, slot 1 the home tab, and each later slot is
 * one course column.
 */
package com.valraria.tv.module.main.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.valraria.tv.Base.BaseApp;
import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.TVTabLayout;
import com.valraria.tv.lib.widget.dialog.ExitAppDialog;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.main.fragment.CourseListFragment;
import com.valraria.tv.module.main.fragment.HomeFragment;
import com.valraria.tv.module.main.fragment.MyFragment;
import com.valraria.tv.module.main.model.CourseColumnResult;
import com.valraria.tv.module.main.present.MainPresent;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

public class MainActivity extends XActivity<MainPresent> {


    @BindView(R.id.course_list_tablayout)
    TVTabLayout courseListTablayout;
    @BindView(R.id.main_top_setting)
    ImageButton mainTopSetting;
    @BindView(R.id.main_top_login)
    Button mainTopLogin;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    /**
     * Tab titles in tab order; it gets the two fixed titles in initData and one column title per
     * course column in setData, and it must be complete before initTabLayout reads its size.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Pages for the pager, indexed like the tabs; CourseListAdapter reads this list directly, so
     * it must be filled before the adapter is set.
     */
    private List<Fragment> fragments;
    private CourseListAdapter courseListAdapter;


    @BindView(R.id.main_top_user_avater)
    ImageView mainTopUserAvater;
    @BindView(R.id.main_top_user_nickname)
    TextView mainTopUserNickname;
    @BindView(R.id.main_top_user)
    LinearLayout mainTopUser;

    /**
     * Custom view of each tab by position: an ImageButton at index 0 and TextViews after it; the
     * tab listeners cast by index, so this order must match mDataList.
     */
    private List<View> tabViewList;
    /**
     * Column id for each page index, with "0" for the two fixed pages; the home page's detail
     * click uses it to find which page to open.
     */
    private List<String> ids;

    /**
     * Opens this screen with a fade-in/fade-out transition, passing type as the int extra "type".
     */
    public static void show(Activity from, int type) {
        Router.newIntent(from)
                .to(MainActivity.class)
                .putInt("type", type)
                .anim(R.anim.fade_in_150, R.anim.fade_out_150)
                .launch();
    }

    /**
     * Builds one tab per title, attaches the pager, and installs the listener that restyles tabs
     * on selection. With the two fixed titles plus three columns it adds five tabs, and the
     * adapter reports five pages.
     */
    private void initTabLayout() {


        for (int i = 0; i < mDataList.size(); i++) {
            // Index 0 is the image-only personal tab; every other index gets a text tab from
            // getTabView.
            if (i != 0) {
                TextView view = (TextView) getTabView(mDataList.get(i));
                TVTabLayout.TabView tabView = courseListTablayout.newTabView().setCustomView(view);
                tabViewList.add(view);
                courseListTablayout.addTab(tabView);

            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_80), (int) getResources().getDimension(R.dimen.dp_36));
                ImageButton imageView = new ImageButton(context, null, 0);
                imageView.setImageResource(R.drawable.selector_tab_my);
                imageView.setMinimumHeight(0);
                imageView.setMinimumWidth(0);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackground(null);
                imageView.setLayoutParams(params);
                // Keeps the tab layout's focus flag in step with this button, so onTabSelected can
                // later choose between the focused image and the plain selected image.
                imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            courseListTablayout.setFocus(true);
                            imageView.setImageResource(R.drawable.tab_my_focused);
                        } else {
                            courseListTablayout.setFocus(false);
                            imageView.setImageResource(R.drawable.tab_my_selected);
                        }
                    }

                });

                TVTabLayout.TabView tabView = courseListTablayout.newTabView().setCustomView(imageView);
                tabViewList.add(imageView);
                courseListTablayout.addTab(tabView);
            }

        }
        // The adapter is created only here because its count comes from fragments, which is
        // complete only once setData has filled it.
        courseListAdapter = new CourseListAdapter(getSupportFragmentManager());
        mainViewpager.setAdapter(courseListAdapter);
        courseListTablayout.setupWithViewPager(mainViewpager);

        courseListTablayout.setTabFocusedBackground(R.drawable.selector_main_yab);
        courseListTablayout.setTabsMargin(10);
        courseListTablayout.setMode(2);

        courseListTablayout.addOnTabSelectedListener(new TVTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TVTabLayout.TabView tab, int position) {
                // Restyles the newly selected tab: the image tab picks its image by whether the
                // tab row holds focus, and a text tab gets the highlighted background.
                if (position == 0) {
                    ImageButton myTab = (ImageButton) tabViewList.get(position);
                    if (courseListTablayout.isFocus()) {
                        myTab.setImageResource(R.drawable.tab_my_focused);
                    } else {
                        myTab.setImageResource(R.drawable.tab_my_selected);
                    }
                } else {
                    View textTab = tabViewList.get(position);
                    textTab.setBackgroundResource(R.drawable.shape_479dff_20);
                }

                // Page 1, the home page, gets no focus notice. Page 0 is told through MyFragment
                // and column pages through CourseListFragment, each guarded by instanceof before
                // the cast.
                if (position == 1) {

                } else {

                    if (position == 0) {
                        if (fragments.get(0) instanceof MyFragment) {
                            MyFragment fragment = (MyFragment) fragments.get(0);
                            fragment.setTabFocus(courseListTablayout.isFocus());
                        }
                    } else {
                        if (fragments.get(position) instanceof CourseListFragment) {
                            CourseListFragment fragment = (CourseListFragment) fragments.get(position);
                            fragment.setTabFocus(courseListTablayout.isFocus());
                        }
                    }
                }


            }

            // Undoes onTabSelected's styling: the image tab shows its unselected image and a text
            // tab loses its background.
            @Override
            public void onTabUnSelected(TVTabLayout.TabView tab, int position) {
                if (position == 0) {
                    ImageButton myTab = (ImageButton) tabViewList.get(position);
                    myTab.setImageResource(R.drawable.tab_my_unselect);
                } else {
                    View textTab = tabViewList.get(position);
                    textTab.setBackground(null);
                }

            }
        });
    }


    /**
     * Builds a centered white text tab with dp_21 horizontal and dp_4 vertical padding;
     * setTextSize(18) is in scaled pixels, TextView's default unit.
     */
    private View getTabView(String title) {
        TextView view = new TextView(MainActivity.this);
        view.setPadding((int) getResources().getDimension(R.dimen.dp_21), (int) getResources().getDimension(R.dimen.dp_4), (int) getResources().getDimension(R.dimen.dp_21), (int) getResources().getDimension(R.dimen.dp_4));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setText(title);
        return view;
    }


    /**
     * Creates the shared lists and seeds the two fixed titles before anything else adds to them,
     * then starts SDK setup and the column request; the tabs themselves are built later, when
     * setData receives the column list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        tabViewList = new ArrayList<>();
        ids = new ArrayList<>();
        mDataList.add("我的");
        mDataList.add("首页");
        initPolyvCilent();
        getData();
        initIm();
        UMConfigure.init(BaseApp.getContext(), "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public MainPresent newP() {
        return new MainPresent();
    }


    /**
     * Runs on every return to this screen, such as coming back from login or settings, so the
     * header shows the nickname and round avatar when signed in and only the login button
     * otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountManager.getInstance(context).checkLogin()) {
            mainTopUser.setVisibility(View.VISIBLE);
            mainTopLogin.setVisibility(View.GONE);
            mainTopUserNickname.setText(AccountManager.getInstance(context).getAccount().getPname());
            ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getUserlogo(), mainTopUserAvater);
        } else {
            mainTopUser.setVisibility(View.GONE);
            mainTopLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the IM SDK with the application context; each callback only forwards to the base
     * listener or is empty.
     */
    public void initIm() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        // 0 stands in for the IM SDK app id
        V2TIMManager.getInstance().initSDK(getApplicationContext(), 0, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();

            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();

            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);

            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();

            }

            @Override
            public void onKickedOffline() {
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);

            }
        });
    }

    /**
     * Asks the presenter for the course columns; no tabs or pages exist until setData runs with
     * the result.
     */
    public void getData() {
        getP().CourseColumnList(context);
    }

    /**
     * Builds the pages from the column list, then the tabs. A result with columns 7 and 9 gives
     * fragments [My, Home, list 7, list 9], ids ["0","0","7","9"] and two more titles, so four
     * tabs are made. A null or empty result still yields the two fixed pages.
     */
    public void setData(CourseColumnResult result) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setOnItemDetaliClickListener(new HomeFragment.onDetaliListener() {
            @Override
            public void ondetaliClick(String id) {
                // Scans every entry without stopping, so the last match wins: id "9" in the
                // example above opens page 3, and "0" lands on page 1 because both fixed pages
                // carry it.
                for (int i = 0; i < ids.size(); i++) {
                    if (id.equals(ids.get(i))) {
                        mainViewpager.setCurrentItem(i);
                    }
                }
            }
        });
        fragments.add(new MyFragment());
        ids.add("0");
        fragments.add(homeFragment);
        ids.add("0");
        if (result.getResult() != null && result.getResult().size() > 0) {
            for (int i = 0; i < result.getResult().size(); i++) {
                CourseListFragment courseListFragment = new CourseListFragment();
                Bundle bundle = new Bundle();
                // The same id string goes into ids and into the fragment's "column_id" argument,
                // keeping the page index and its column in step.
                ids.add("" + result.getResult().get(i).getId());
                bundle.putString("column_id", "" + result.getResult().get(i).getId());
                courseListFragment.setArguments(bundle);
                fragments.add(courseListFragment);

                mDataList.add(result.getResult().get(i).getTitle());

            }
        }
        // Pages must exist before initTabLayout runs; the pager then moves to page 1 so the home
        // page shows first, with focus on the tab row.
        initTabLayout();
        courseListTablayout.requestFocus();
        mainViewpager.setCurrentItem(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.main_top_setting, R.id.main_top_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_setting:
                SettingActivity.show(context);
                break;
            case R.id.main_top_login:
                LoginActivity.show(context);
                break;
        }
    }

    /**
     * Back never closes this screen directly; it shows the exit dialog instead.
     */
    @Override
    public void onBackPressed() {
        new ExitAppDialog(context).showDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Serves pages straight from the shared fragments list, so its count and order match the tabs
     * built from the same indexes.
     */
    class CourseListAdapter extends FragmentPagerAdapter {

        public CourseListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 初始化保利威观看视频
     */
    private String aeskey = "YOUR_POLYV_AESKEY";
    /**
     * Used together with aeskey and the config string in initPolyvCilent.
     */
    private String iv = "YOUR_POLYV_IV";

    /**
     * Applies the config with its key and iv before running initSetting; both calls get the
     * application context rather than this activity.
     */
    public void initPolyvCilent() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        //SDK配置
        String config = "YOUR_POLYV_CONFIG";
        client.setConfig(config, aeskey, iv, MainActivity.this.getApplicationContext());
        //SDK配置
        client.initSetting(MainActivity.this.getApplicationContext());
    }
}
