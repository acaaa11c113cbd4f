package com.valraria.tv.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.valraria.tv.R;
import com.valraria.tv.lib.net.Api;
import com.valraria.tv.lib.Message.RefreshLogin;
import com.valraria.tv.lib.widget.dialog.WxMinAialog;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.main.activity.AdWebviewActivity;
import com.valraria.tv.module.main.activity.MainActivity;
import com.valraria.tv.module.main.fragment.CourseListFragment;
import com.valraria.tv.module.main.fragment.HomeFragment;
import com.valraria.tv.module.main.fragment.MyFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainPagesTest extends MainAreaTest {

    @Test
    public void homeBannersAndNavRouteToCourseColumnQrAndAdPage() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        HomeFragment home = page(main, HomeFragment.class, null);
        RecyclerView nav = filled(home, R.id.home_nav_recyclerview, 5);
        assertEquals(Arrays.asList("Python 入门", "Java 课程", "Spring Boot", "学习小程序", "幸运拼团"), texts(nav));
        View root = home.getView();

        // banner 1: course 101; banner 3: the in-app page the data names, with its extras
        assertEquals("101", clickOpens(root.findViewById(R.id.home_big_banner_lay), CourseInfoActivity.class).getStringExtra("id"));
        assertEquals("102", clickOpens(root.findViewById(R.id.home_samall_banner2_lay), CourseInfoActivity.class).getStringExtra("id"));
        // banner 5: the ad page of activity 1
        Intent ad = clickOpens(root.findViewById(R.id.home_samall_banner4_lay), AdWebviewActivity.class);
        assertEquals("1", ad.getStringExtra("activity_id"));
        assertEquals(server.origin() + "/activity/1", ad.getStringExtra("url"));
        // banner 4: the mini-program QR dialog
        root.findViewById(R.id.home_samall_banner3_lay).performClick();
        idle();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof WxMinAialog && qr.isShowing());
        qr.findViewById(R.id.dialog_wx_close).performClick();
        // banner 2: column 2 is the pager's page 3
        root.findViewById(R.id.home_samall_banner1_lay).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());

        // the nav row routes the same way, on "type", for the item clicked
        pager.setCurrentItem(1);
        idle();
        assertEquals("101", clickOpens(item(nav, 0), CourseInfoActivity.class).getStringExtra("id"));
        assertEquals("202", clickOpens(item(nav, 2), CourseInfoActivity.class).getStringExtra("id"));
        assertEquals("2", clickOpens(item(nav, 4), AdWebviewActivity.class).getStringExtra("activity_id"));
        item(nav, 3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != qr && ShadowDialog.getLatestDialog() instanceof WxMinAialog);
        ShadowDialog.getLatestDialog().dismiss();
        item(nav, 1).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void fewerBannersAndLinksToMissingPagesOpenNothing() throws Throwable {
        withData(data -> {
            data.put("banners", new JSONArray(data.getJSONArray("banners").subList(0, 3)));
            data.getJSONArray("banners").getJSONObject(2).put("android_url", "com.valraria.tv.NoSuchActivity");
            data.getJSONArray("nav_list").getJSONObject(2).put("android_url", "com.valraria.tv.NoSuchActivity");
        }, () -> {
            HomeFragment home = page(main(), HomeFragment.class, null);
            RecyclerView nav = filled(home, R.id.home_nav_recyclerview, 5);
            for (int id : new int[]{R.id.home_samall_banner2_lay, R.id.home_samall_banner3_lay, R.id.home_samall_banner4_lay}) {
                home.getView().findViewById(id).performClick();
                idle();
            }
            item(nav, 2).performClick();
            idle();
            assertNull(shadowOf(app).getNextStartedActivity());
        });
    }

    @Test
    public void columnCourseListShowsCoursesAndOpensTheClickedOne() {
        MainActivity main = main();
        CourseListFragment python = page(main, CourseListFragment.class, "1");
        RecyclerView grid = filled(python, R.id.course_list_recyclerview, 4);
        assertTrue(server.requests().contains("/api/course/list column_id=1&limit=10&page=1"));
        assertEquals(Arrays.asList("Python 入门", "零基础", "6课时  1280人在学", "张老师", "免费"), texts(item(grid, 0)));
        assertEquals(Arrays.asList("Python 全栈实战", "付费精品", "4课时  342人在学", "张老师", "陈老师", "¥299.00"),
                texts(item(grid, 2)));

        assertEquals("103", clickOpens(item(grid, 2), CourseInfoActivity.class).getStringExtra("id"));
        RecyclerView teachers = item(grid, 1).findViewById(R.id.course_list_teacher_recyclerview);
        assertEquals("102", clickOpens(teachers.getChildAt(0), CourseInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void myPageLoggedOutAsksToLogInAndReloadsOnLogin() {
        MainActivity main = main();
        MyFragment my = page(main, MyFragment.class, null);
        View root = my.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_login_lay).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.my_course_recyclerview).getVisibility());
        clickOpens(root.findViewById(R.id.main_my_login), LoginActivity.class);

        Account account = login("13800000002", "654321");
        BusProvider.getBus().post(new RefreshLogin());
        RecyclerView grid = filled(my, R.id.my_course_recyclerview, 1);
        assertTrue(server.requests().contains("/api/statistics/user_course uid=10002&limit=15&page=1"));
        int rate = server.learningRate(account.getUid(), 104);
        assertEquals(Arrays.asList("Python 爬虫基础", "实用", rate == 0 ? "未学习" : "已学" + rate + "%", "刘老师",
                (rate == 100 ? "共" : "已更新") + "2节"), texts(item(grid, 0)));
    }

    @Test
    public void myPageLoggedInOpensTheCourseOfAClickedCourseOrTeacher() {
        login("13800000001", "123456");
        MainActivity main = main();
        MyFragment my = page(main, MyFragment.class, null);
        RecyclerView grid = filled(my, R.id.my_course_recyclerview, 2);
        assertEquals(View.GONE, my.getView().findViewById(R.id.my_login_lay).getVisibility());
        assertEquals("201", clickOpens(item(grid, 1), CourseInfoActivity.class).getStringExtra("id"));
        RecyclerView teachers = item(grid, 0).findViewById(R.id.course_list_teacher_recyclerview);
        assertEquals("101", clickOpens(teachers.getChildAt(0), CourseInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void myPageWithoutCoursesShowsNoDataAlsoAfterReturning() {
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        Api.getService(app).SendPhoneCode(map).blockingFirst();
        map.put("code", server.lastSmsCode(phone));
        AccountManager.getInstance(app).saveAccountInfo(
                Api.getService(app).DoQuickLogin(map).blockingFirst().getResult());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.main_viewpager);
        waitFor("pages", () -> pager.getAdapter() != null);
        idle();
        View root = page(controller.get(), MyFragment.class, null).getView();
        waitFor("no data", () -> root.findViewById(R.id.my_no_data_lay).getVisibility() == View.VISIBLE);
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_no_data_lay).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.my_course_recyclerview).getVisibility());
    }
}
