/*
 * Shows a TV home screen with one large and four small banner images above a horizontal row of
 * navigation entries, and turns a click on any of them into navigation. initData builds the views,
 * adapter and focus listeners first, then asks the HomePresent to load. setData takes a
 * HomeDataResult and fills banners and navList. Banner clicks arrive through onClick, which picks
 * a banner by slot index, and nav clicks arrive through the adapter. Both kinds go through the
 * same switch on their type: a course page, an in-app screen named by class, a mini program
 * dialog, or an activity web page.
 */
package com.valraria.tv.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.valraria.tv.Base.XFragment;
import com.valraria.tv.R;
import com.valraria.tv.lib.widget.ScaleBigLayout;
import com.valraria.tv.lib.widget.dialog.WxMinAialog;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.main.activity.AdWebviewActivity;
import com.valraria.tv.module.main.adapter.HomeNavAdapter;
import com.valraria.tv.module.main.model.HomeBanner;
import com.valraria.tv.module.main.model.HomeDataResult;
import com.valraria.tv.module.main.model.HomeNav;
import com.valraria.tv.module.main.present.HomePresent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melrodor.mvp.GlideApp;

public class HomeFragment extends XFragment<HomePresent> {

    @BindView(R.id.home_big_banner)
    ImageView homeBigBanner;
    @BindView(R.id.home_samall_banner1)
    ImageView homeSamallBanner1;
    @BindView(R.id.home_samall_banner2)
    ImageView homeSamallBanner2;
    @BindView(R.id.home_samall_banner3)
    ImageView homeSamallBanner3;
    @BindView(R.id.home_samall_banner4)
    ImageView homeSamallBanner4;
    @BindView(R.id.home_nav_recyclerview)
    ScrollRecyclerView homeNavRecyclerview;
    @BindView(R.id.home_big_banner_lay)
    ScaleBigLayout homeBigBannerLay;
    @BindView(R.id.home_samall_banner1_lay)
    ScaleBigLayout homeSamallBanner1Lay;
    @BindView(R.id.home_samall_banner2_lay)
    ScaleBigLayout homeSamallBanner2Lay;
    @BindView(R.id.home_samall_banner3_lay)
    ScaleBigLayout homeSamallBanner3Lay;
    @BindView(R.id.home_samall_banner4_lay)
    ScaleBigLayout homeSamallBanner4Lay;
    /**
     * Receives the id taken from the parameter string when a banner or nav entry points at the
     * course list screen; it is set through setOnItemDetaliClickListener and is read only in that
     * branch.
     */
    private onDetaliListener mOnItemDetaliListener;
    /**
     * Holds banners in server order, so index 0 is the large banner and 1 to 4 are the small ones;
     * onClick reads by the same indices.
     */
    List<HomeBanner> banners;
    private List<HomeNav> navList;
    private HomeNavAdapter homeNavAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before getData because it creates the lists and adapter that setData
        // writes into.
        initView();
        getData();
    }
    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    /**
     * Returns a fixed "0"; nothing in this class reads it.
     */
    public String getColumn_id() {
        return "0";
    }

    public void initView() {
        banners = new ArrayList<>();
        navList = new ArrayList<>();
        // The adapter holds this same navList instance, so setData only needs addAll plus
        // notifyDataSetChanged to show new entries.
        homeNavAdapter = new HomeNavAdapter(context, navList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        homeNavRecyclerview.setAdapter(homeNavAdapter);
        homeNavRecyclerview.setLayoutManager(linearLayoutManager);
        homeNavAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is shifted by one before the lookup, so adapter position 0
                // opens navList entry 1 and position 2 opens entry 3.
                navClick(navList.get(position + 1));
            }
        });

        // Each of the five banner layouts draws a white rounded stroke while it holds remote
        // focus; resource 0 removes the background again when focus leaves.
        homeBigBannerLay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    homeBigBannerLay.setBackgroundResource(R.drawable.shape_stroke_white_10dp);
                } else {
                    homeBigBannerLay.setBackgroundResource(0);
                }
            }
        });
        homeSamallBanner1Lay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    homeSamallBanner1Lay.setBackgroundResource(R.drawable.shape_stroke_white_10dp);
                } else {
                    homeSamallBanner1Lay.setBackgroundResource(0);
                }
            }
        });
        homeSamallBanner2Lay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    homeSamallBanner2Lay.setBackgroundResource(R.drawable.shape_stroke_white_10dp);
                } else {
                    homeSamallBanner2Lay.setBackgroundResource(0);
                }
            }
        });
        homeSamallBanner3Lay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    homeSamallBanner3Lay.setBackgroundResource(R.drawable.shape_stroke_white_10dp);
                } else {
                    homeSamallBanner3Lay.setBackgroundResource(0);
                }
            }
        });
        homeSamallBanner4Lay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    homeSamallBanner4Lay.setBackgroundResource(R.drawable.shape_stroke_white_10dp);
                } else {
                    homeSamallBanner4Lay.setBackgroundResource(0);
                }
            }
        });
    }

    public void getData() {
        // Loading is handed to the presenter with this fragment's context; the data itself is
        // applied in setData.
        getP().getHomeData(context);
    }

    public void setData(HomeDataResult result) {
        // A null or empty banner list leaves the screen and both lists untouched.
        if (result.getResult().getBanner() != null && result.getResult().getBanner().size() > 0) {
            banners.addAll(result.getResult().getBanner());
            // Each size check gates one image slot. With 3 banners, the large image and small
            // slots 1 and 2 are loaded, while slots 3 and 4 keep whatever they showed before. Each
            // image fades in over 500 ms.
            GlideApp.with(context).load(result.getResult().getBanner().get(0).getSrc()).transition(DrawableTransitionOptions.withCrossFade(500)).into(homeBigBanner);
            if (result.getResult().getBanner().size() > 1) {
                GlideApp.with(context).load(result.getResult().getBanner().get(1).getSrc()).transition(DrawableTransitionOptions.withCrossFade(500)).into(homeSamallBanner1);
            }
            if (result.getResult().getBanner().size() > 2) {
                GlideApp.with(context).load(result.getResult().getBanner().get(2).getSrc()).transition(DrawableTransitionOptions.withCrossFade(500)).into(homeSamallBanner2);
            }
            if (result.getResult().getBanner().size() > 3) {
                GlideApp.with(context).load(result.getResult().getBanner().get(3).getSrc()).transition(DrawableTransitionOptions.withCrossFade(500)).into(homeSamallBanner3);
            }
            if (result.getResult().getBanner().size() > 4) {
                GlideApp.with(context).load(result.getResult().getBanner().get(4).getSrc()).transition(DrawableTransitionOptions.withCrossFade(500)).into(homeSamallBanner4);
            }
            // The nav list is filled inside the banner check, so a result without banners also
            // leaves the nav row unchanged.
            navList.addAll(result.getResult().getNav_list());
            homeNavAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A null banner does nothing. This happens when onClick finds no banner in a slot. Type 1
     * opens a course by relation_id, type 2 opens an app screen only when page_type is 1, type 3
     * shows a mini program dialog, type 4 opens a web page, and any other type is ignored.
     */
    public void bannerClick(HomeBanner banner) {
        if (banner != null) {
            switch (banner.getBanner_type()) {
                case 1: {
                    CourseInfoActivity.show(context,"" + banner.getRelation_id());
                }
                break;
                case 2: {
                    switch (banner.getPage_type()){
                        case 1:
                            // This one class name is not launched. Instead the id from the
                            // parameters goes to mOnItemDetaliListener.
                            if (banner.getAndroid_url().equals("com.valraria.android.module.Course.Activty.CourseListActivity")) {
                                //详情
                                Map<String, String> map = new HashMap<>();
                                // Parameters are "key=value" pairs joined by "&". For example
                                // "type=3&id=42" leaves id as "42", because the last pair's value
                                // wins. A pair without "=" aborts the whole click.
                                String[] android_params = banner.getAndroid_param().split("&");
                                String id = "0";
                                for (int i = 0; i < android_params.length; i++) {
                                    String[] android_param = android_params[i].split("=");
                                    if (android_param.length < 2) {
                                        return;
                                    }
                                    map.put(android_param[0], android_param[1]);
                                    id = android_param[1];
                                }
                                mOnItemDetaliListener.ondetaliClick(id);
                            }else {
                                // Any other name is resolved by reflection. A class that cannot be
                                // found is logged and the click is dropped.
                                Class c = null;
                                try {
                                    c = Class.forName(banner.getAndroid_url());
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(),c);
                                //课程传id
                                String[] android_params = banner.getAndroid_param().split("&");
                                for (int i = 0; i < android_params.length; i++) {
                                    String[] android_param = android_params[i].split("=");
                                    if (android_param.length < 2) {
                                        continue;
                                    }
                                    intent.putExtra(android_param[0],android_param[1]);
                                }
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            break;
                    }
                }
                break;
                case 3:
                    //小程序跳转
                    WxMinAialog dialog = new WxMinAialog(context);
                    // The submit callback is empty, so the dialog's result has no effect here.
                    dialog.setOnSubmitListener(new WxMinAialog.onSubmitListener() {
                        @Override
                        public void onSubmit(boolean isSubmit) {

                        }
                    });
                    dialog.showDialog(banner.getApplet_code());
                    break;
                case 4:
                    //活动跳转
                    AdWebviewActivity.show(context,  "" + banner.getActivity_id(), banner.getApp_url());
                    break;
            }
        }
    }

    /**
     * Applies the same dispatch and the same parameter parsing as bannerClick, but keyed by the
     * nav entry's getType instead of a banner type.
     */
    public void navClick(HomeNav nav) {
        if (nav != null) {
            switch (nav.getType()) {
                case 1: {
                    CourseInfoActivity.show(context,"" + nav.getRelation_id());
                }
                break;
                case 2: {
                    switch (nav.getPage_type()){
                        case 1:
                            if (nav.getAndroid_url().equals("com.valraria.android.module.Course.Activty.CourseListActivity")) {
                                //详情
                                Map<String, String> map = new HashMap<>();
                                String[] android_params = nav.getAndroid_param().split("&");
                                String id = "0";
                                for (int i = 0; i < android_params.length; i++) {
                                    String[] android_param = android_params[i].split("=");
                                    if (android_param.length < 2) {
                                        return;
                                    }
                                    map.put(android_param[0], android_param[1]);
                                    id = android_param[1];
                                }
                                mOnItemDetaliListener.ondetaliClick(id);
                            }else {
                                Class c = null;
                                try {
                                    c = Class.forName(nav.getAndroid_url());
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(),c);
                                //课程传id
                                String[] android_params = nav.getAndroid_param().split("&");
                                for (int i = 0; i < android_params.length; i++) {
                                    String[] android_param = android_params[i].split("=");
                                    if (android_param.length < 2) {
                                        continue;
                                    }
                                    intent.putExtra(android_param[0],android_param[1]);
                                }
                                startActivity(intent);
                            }
                            break;
                        case 2:
                        break;
                    }
                }
                break;
                case 3:
                    //小程序跳转
                    WxMinAialog dialog = new WxMinAialog(context);
                    dialog.setOnSubmitListener(new WxMinAialog.onSubmitListener() {
                        @Override
                        public void onSubmit(boolean isSubmit) {

                        }
                    });
                    dialog.showDialog(nav.getApplet_code());
                    break;
                case 4:
                    //活动跳转
                    AdWebviewActivity.show(context, "" + nav.getActivity_id(), nav.getApp_url());
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Maps each layout to its banner slot. A slot with no loaded banner passes null, so a click
     * before data arrives, or beyond a short list, does nothing.
     */
    @OnClick({R.id.home_big_banner_lay, R.id.home_samall_banner1_lay, R.id.home_samall_banner2_lay, R.id.home_samall_banner3_lay, R.id.home_samall_banner4_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_big_banner_lay:
                bannerClick(banners.size() > 0 ? banners.get(0) : null);
                break;
            case R.id.home_samall_banner1_lay:
                bannerClick(banners.size() > 1 ? banners.get(1) : null);
                break;
            case R.id.home_samall_banner2_lay:
                bannerClick(banners.size() > 2 ? banners.get(2) : null);
                break;
            case R.id.home_samall_banner3_lay:
                bannerClick(banners.size() > 3 ? banners.get(3) : null);
                break;
            case R.id.home_samall_banner4_lay:
                bannerClick(banners.size() > 4 ? banners.get(4) : null);
                break;
        }
    }

    /**
     * Callback that receives the last parameter value parsed from a course list link.
     */
    public interface onDetaliListener {
        void ondetaliClick(String topic_id);
    }

    public void setOnItemDetaliClickListener(onDetaliListener onItemDetaliListener) {
        this.mOnItemDetaliListener = onItemDetaliListener;
    }



}
