/*
 * Drives CourseInfoActivity with Robolectric and checks what it shows and what it sends to the
 * server. open() starts the screen for one course id and polls until the title text is filled.
 * page() and row() reach the fragment view of a chapter page and the rows of its section list.
 * Login checks read the next activity the app started. Server effects are checked through the
 * request log and server.inPlan. The text, visibility, click and user helpers are shared from
 * CoursePlayerTest. The controller is kept in a field so a test can run the destroy lifecycle
 * itself.
 */
package com.valraria.tv.module.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valraria.tv.AppTest;
import com.valraria.tv.R;
import com.valraria.tv.lib.Message.RefreshCourseInfoMsg;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.login.activity.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.melrodor.mvp.event.BusProvider;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Course detail: info, chapters and sections, the login gate, joining a free course, a paid one. */
public class CourseInfoTest extends AppTest {

    /**
     * Set by each open() call; the first test uses it to pause, stop and destroy the screen before
     * posting a refresh on the bus.
     */
    private ActivityController<CourseInfoActivity> controller;

    private CourseInfoActivity open(String id) {
        // setup() takes the activity through create, start, resume and visible, so the detail
        // request is already under way when this returns.
        controller = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent(app, CourseInfoActivity.class).putExtra("id", id)).setup();
        CourseInfoActivity a = controller.get();
        // The detail arrives asynchronously, so an empty title means the response has not been
        // applied yet; waitFor polls with the given label until the condition holds.
        waitFor("course/detail", () -> CoursePlayerTest.text(a, R.id.course_info_title).length() > 0);
        return a;
    }

    /** The view of chapter page i. */
    static View page(CourseInfoActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.course_info_viewpager);
        // Asking the adapter rather than the pager's children reaches page i by position, which
        // lets tests read page 1 while item 0 is current.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** Row i of the page's section list. */
    private static View row(View page, int i) {
        // getChildAt counts only the rows laid out in the list, so i must be one of them; past
        // them it returns null.
        return ((RecyclerView) page.findViewById(R.id.course_info_recyclerview)).getChildAt(i);
    }

    private void assertLogin() {
        // getNextStartedActivity consumes the recorded intent, so each call checks only the newest
        // start. If nothing was started, the test fails on a null intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void detailShowsCourseAndOneTabPerChapterLoggedOutStudyOpensLogin() throws Exception {
        CourseInfoActivity a = open("101");
        assertEquals("Python 入门", CoursePlayerTest.text(a, R.id.course_info_title));
        assertEquals("6课时", CoursePlayerTest.text(a, R.id.course_info_time));
        assertEquals("过期时间：永久", CoursePlayerTest.text(a, R.id.course_info_expired));
        // The learner count is not fixed here; only its shape is checked: digits followed by the
        // suffix.
        assertTrue(CoursePlayerTest.text(a, R.id.course_info_people).matches("\\d+人在学"));
        assertEquals("开始学习", CoursePlayerTest.text(a, R.id.course_info_play_title));
        assertTrue(CoursePlayerTest.shown(a, R.id.course_info_buy));
        assertFalse(CoursePlayerTest.shown(a, R.id.course_info_study));
        assertEquals(Arrays.asList("第一章 基础语法", "第二章 实战与直播"), texts(a.findViewById(R.id.course_info_tablayout)));
        assertEquals(0, ((ViewPager) a.findViewById(R.id.course_info_viewpager)).getCurrentItem());
        View page = page(a, 0);
        // Each row contributes its type label, title and duration or file size, so the three rows
        // of chapter one flatten into nine strings.
        assertEquals(Arrays.asList("视频", "1.1 环境搭建", "10分0秒", "视频", "1.2 变量与类型", "15分0秒",
                "讲义", "1.3 课堂讲义", "240.00KB"), texts(page));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.course_cate_try).getVisibility());
        // Only the first row and the start of the second row of chapter two are compared.
        assertEquals(Arrays.asList("视频", "2.1 函数与模块", "20分0秒", "直播中", "2.2 直播答疑"),
                texts(page(a, 1)).subList(0, 5));

        // While logged out, each of the three entry points (play, buy, a section row) must open
        // the login screen, and each assertLogin consumes one start.
        CoursePlayerTest.click(a.findViewById(R.id.course_info_play));
        assertLogin();
        CoursePlayerTest.click(a.findViewById(R.id.course_info_buy));
        assertLogin();
        CoursePlayerTest.click(row(page, 1));
        assertLogin();

        controller.pause().stop().destroy(); // a closed detail screen no longer reloads on the bus
        // This counts the detail loads made so far. If any reload followed the posted
        // RefreshCourseInfoMsg, the count after the sleep and idle would be larger.
        long loads = server.requests().stream().filter(r -> r.equals("/api/course/detail course_id=101")).count();
        BusProvider.getBus().post(new RefreshCourseInfoMsg());
        Thread.sleep(300);
        idle();
        assertEquals(loads, server.requests().stream().filter(r -> r.equals("/api/course/detail course_id=101")).count());
    }

    @Test
    public void freeCourseJoinsThePlanAndTheScreenRefreshes() {
        // No courses are passed, so the user is logged in but not in the plan of course 102.
        String uid = CoursePlayerTest.freshUser(app, server);
        CourseInfoActivity a = open("102");
        assertTrue(CoursePlayerTest.shown(a, R.id.course_info_buy));
        assertEquals(View.VISIBLE, row(page(a, 0), 0).findViewById(R.id.course_cate_try).getVisibility());
        CoursePlayerTest.click(a.findViewById(R.id.course_info_play));
        // Joining reloads the detail. The buy button hides only once the refreshed detail is
        // applied, so the wait covers the join and the reload.
        waitFor("refresh", () -> !CoursePlayerTest.shown(a, R.id.course_info_buy));
        assertEquals("加入成功", lastToast());
        assertTrue(server.inPlan(Integer.parseInt(uid), 102));
        assertTrue(CoursePlayerTest.shown(a, R.id.course_info_study));
        assertEquals("未学习", CoursePlayerTest.text(a, R.id.course_info_study));
        // After joining, the first row no longer carries the trial marker.
        assertEquals(View.GONE, row(page(a, 0), 0).findViewById(R.id.course_cate_try).getVisibility());
    }

    @Test
    public void paidCourseShowsTheMessageAndIsNotJoined() {
        String uid = CoursePlayerTest.freshUser(app, server);
        CourseInfoActivity a = open("103");
        // A paid course shows a dated expiry in the form yyyy.MM.dd instead of the permanent text.
        assertTrue(CoursePlayerTest.text(a, R.id.course_info_expired).matches("过期时间：\\d{4}\\.\\d{2}\\.\\d{2}"));
        CoursePlayerTest.click(a.findViewById(R.id.course_info_buy));
        assertEquals("请前往APP购买", lastToast());
        // Clearing the toasts ensures the next lastToast comes from the play click and not from
        // the earlier buy click.
        ShadowToast.reset();
        CoursePlayerTest.click(a.findViewById(R.id.course_info_play));
        assertEquals("请前往APP购买", lastToast());
        // Logged request lines carry the form as key=value pairs, so the uid part ties a join_plan
        // request to this user; none may exist.
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("/api/course/join_plan") && r.contains("uid=" + uid)));
        assertFalse(server.inPlan(Integer.parseInt(uid), 103));
        assertTrue(CoursePlayerTest.shown(a, R.id.course_info_buy));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chapterWithoutSectionListShowsReusedRowsAreClearedAndStudyThereOpensNothing() {
        CoursePlayerTest.freshUser(app, server);
        CourseInfoActivity a = open("105"); // its first chapter comes without a section list
        assertEquals(Arrays.asList("第一章 即将上线", "第二章 练习"), texts(a.findViewById(R.id.course_info_tablayout)));
        RecyclerView list = page(a, 1).findViewById(R.id.course_info_recyclerview);
        // Binding one holder to row 0 and then to row 1 reproduces how RecyclerView reuses a view.
        // The asserts show that row 1 keeps neither the duration nor the trial marker that row 0
        // set.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0); // the trial video's row, then reused for the exercise
        assertEquals(Arrays.asList("视频", "2.1 题目讲解", "5分0秒"), texts(holder.itemView));
        adapter.bindViewHolder(holder, 1);
        assertEquals(Arrays.asList("练习", "2.2 课后练习"), texts(holder.itemView));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.course_cate_try).getVisibility());

        CoursePlayerTest.click(a.findViewById(R.id.course_info_play)); // joins
        waitFor("refresh", () -> !CoursePlayerTest.shown(a, R.id.course_info_buy));
        CoursePlayerTest.click(a.findViewById(R.id.course_info_play)); // study starts in chapter one: no section
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
