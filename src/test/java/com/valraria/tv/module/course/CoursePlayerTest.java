/*
 * Tests CoursePlayerActivity, the on-demand video player, by sending remote keys through the
 * window's input pipeline, so unhandled D-pad keys move focus as on a TV. Playback time is
 * advanced with the main looper's idleFor, which the video view's position follows. freshUser
 * registers a new account per test through the SMS code and quick login and joins the given
 * courses, so each test's server state is its own. sent() and waitSent() filter the server's
 * request log by endpoint and this test's uid. Study time is checked both in CourseTimeDb rows
 * read with LitePal and in the seconds the server totals.
 */
package com.valraria.tv.module.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valraria.tv.AppTest;
import com.valraria.tv.R;
import com.valraria.tv.lib.DB.CourseTimeDb;
import com.valraria.tv.lib.net.Api;
import com.valraria.tv.module.course.activity.CourseInfoActivity;
import com.valraria.tv.module.course.activity.CoursePlayerActivity;
import com.valraria.tv.stubserver.ApiServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;


import org.junit.Test;
import org.litepal.LitePal;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The VOD player: picked section, remote keys, completion, study records and seconds, back. */
public class CoursePlayerTest extends AppTest {

    /**
     * Starts from a nanoTime-based value in 0..89,999,999 (floorMod keeps it non-negative) and
     * grows by one per user. For example, a counter of 1234567 gives phone 13901234567.
     */
    private static final AtomicLong PHONES = new AtomicLong(Math.floorMod(System.nanoTime(), 90_000_000L));
    /**
     * Short names keep the key sequences readable; R_ avoids a clash with the resource class R.
     */
    private static final int L = KeyEvent.KEYCODE_DPAD_LEFT, R_ = KeyEvent.KEYCODE_DPAD_RIGHT,
            D = KeyEvent.KEYCODE_DPAD_DOWN, C = KeyEvent.KEYCODE_DPAD_CENTER, B = KeyEvent.KEYCODE_BACK;

    private String uid;
    private ActivityController<CoursePlayerActivity> controller;

    /** A new user (own server state), logged in, with these courses joined. */
    static String freshUser(Application app, ApiServer server, String... plan) {
        // Taking the counter modulo 100,000,000 and padding with %08d always gives eight digits
        // after "139".
        String phone = "139" + String.format("%08d", PHONES.incrementAndGet() % 100_000_000L);
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        // Requests a code, reads the code the server recorded for this phone, then logs in with
        // it. blockingFirst waits for each response on the calling thread.
        Api.getService(app).SendPhoneCode(form).blockingFirst();
        form.put("code", server.lastSmsCode(phone));
        Account account = Api.getService(app).DoQuickLogin(form).blockingFirst().getResult();
        // Saving the account lets the screens opened later see this user as logged in.
        AccountManager.getInstance(app).saveAccountInfo(account);
        // Joins each given course on the server for the new uid; with no courses the user is in no
        // plan.
        for (String course : plan) {
            form.clear();
            form.put("uid", "" + account.getUid());
            form.put("course_id", course);
            Api.getService(app).joinCourse(form).blockingFirst();
        }
        return "" + account.getUid();
    }

    /** Presses a key through the window's input pipeline (so unhandled D-pad keys move the focus). */
    static void keys(Activity a, int... codes) {
        for (int code : codes) {
            // Dispatching at ViewRootImpl, not at a view, lets unhandled D-pad keys move focus.
            // Idling after the down and the up event runs what each one posts.
            a.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            idle();
            a.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            idle();
        }
    }

    /** A click, then the main looper (ButterKnife's click listeners take one click per turn of it). */
    static void click(View view) {
        // The assert fails when no listener handled the click.
        assertTrue(view.performClick());
        idle();
    }

    static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** This user's requests to an endpoint, oldest first. */
    List<String> sent(String endpoint) {
        // Log lines look like "/api/<endpoint> key=value&...". The trailing space stops a prefix
        // endpoint from matching, and the appended "&" makes the uid match whole: "uid=12&" is not
        // found in "uid=123&".
        return server.requests().stream().filter(r -> r.startsWith("/api/" + endpoint + " ")
                && (r + "&").contains("uid=" + uid + "&")).collect(Collectors.toList());
    }

    /** Waits for a request of this user to the endpoint with all these parts ("key=value&..."). */
    void waitSent(String endpoint, String... parts) {
        // Each part is matched as a substring of the same request line, so trailing "&" in a part
        // fixes where its value ends.
        waitFor(endpoint + " " + String.join(" ", parts), () -> sent(endpoint).stream()
                .anyMatch(r -> Arrays.stream(parts).allMatch(r::contains)));
    }

    private CoursePlayerActivity start(Intent intent) {
        // The window gets focus because the key tests dispatch through it. The method returns once
        // the video is playing.
        controller = Robolectric.buildActivity(CoursePlayerActivity.class, intent).setup().windowFocusChanged(true);
        CoursePlayerActivity p = controller.get();
        waitFor("playing", () -> video(p).isPlaying());
        return p;
    }

    private CoursePlayerActivity player(String section) {
        // Course 101, with cateId naming the section to play.
        return start(new Intent(app, CoursePlayerActivity.class).putExtra("id", "101").putExtra("cateId", section));
    }

    /** Back, then the lifecycle Android runs for a finishing activity. */
    private void back(CoursePlayerActivity p) {
        keys(p, B);
        assertTrue(p.isFinishing());
        controller.pause().stop().destroy();
    }

    static PolyvVideoView video(Activity p) {
        return p.findViewById(R.id.polyv_video_view);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** Visibility of the now-playing marker of each row of the player's section list. */
    static String markers(Activity p) {
        RecyclerView list = p.findViewById(R.id.tv_controller_cate_recyclerview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Appends 1 for a row whose marker is visible and 0 otherwise, over the rows laid out.
            // For example, "0100" means the second row is playing.
            sb.append(list.getChildAt(i).findViewById(R.id.course_cate_playing).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return sb.toString();
    }

    @Test
    public void pickedSectionPlaysAndReopensFromItsSavedPosition() {
        // The user joins course 101, so play records and study time are sent.
        uid = freshUser(app, server, "101");
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent(app, CourseInfoActivity.class).putExtra("id", "101")).setup().get();
        waitFor("detail", () -> text(info, R.id.course_info_title).length() > 0);
        assertEquals("开始学习", text(info, R.id.course_info_play_title)); // no section is_now_view
        ((androidx.viewpager.widget.ViewPager) info.findViewById(R.id.course_info_viewpager)).setCurrentItem(1);
        idle();
        View page = CourseInfoTest.page(info, 1);
        // The first row of chapter two opens the player for section 10121.
        click(((RecyclerView) page.findViewById(R.id.course_info_recyclerview)).getChildAt(0));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("10121", intent.getStringExtra("cateId"));
        CoursePlayerActivity p = start(intent);
        assertEquals("2.1 函数与模块", text(p, R.id.tv_controller_current_title));
        // Starting playback sends a record with view_status=1.
        waitSent("course/play_record", "section_id=10121", "view_status=1");
        play(Duration.ofSeconds(30));
        back(p);

        // Reopening the same intent resumes at the saved 30 seconds, and the start record carries
        // start_view=30.
        p = start(intent);
        assertEquals(30, video(p).getCurrentPosition() / 1000);
        waitSent("course/play_record", "section_id=10121", "start_view=30&view_status=1");
    }

    @Test
    public void remoteKeysPauseSeekChangeDefinitionAndSpeed() {
        uid = freshUser(app, server, "101");
        CoursePlayerActivity p = player("10111");
        PolyvVideoView video = video(p);
        SeekBar seek = p.findViewById(R.id.tv_controller_seekbar);
        play(Duration.ofSeconds(12));

        keys(p, C); // pause, bar with position and duration, seek bar focused
        assertFalse(video.isPlaying());
        assertTrue(shown(p, R.id.tv_palyer_media_controlle));
        assertEquals("0:12", text(p, R.id.tv_controller_current_time));
        // Times are shown as minutes:seconds without padding the seconds, so 600 seconds reads
        // "10:0".
        assertEquals("10:0", text(p, R.id.tv_controller_sum_time));
        assertEquals("1:0:0", CoursePlayerActivity.getStrHourime(3600)); // the label from an hour on
        assertTrue(seek.isFocused());
        // Pausing sends a record with end_view=12; the "&" stops it from also matching 120.
        waitSent("course/play_record", "end_view=12&", "view_status=2");
        keys(p, R_, R_, R_, R_, R_, R_, R_, R_, L, L, C); // 2 % + 8 - 2 = 8 % of 600 s
        // Each RIGHT or LEFT moves 1% of 600 s. Starting at 12 s (2%), eight RIGHT and two LEFT
        // reach 8%, which is 48 s.
        assertEquals(48, video.getCurrentPosition() / 1000);
        assertTrue(video.isPlaying());
        assertFalse(shown(p, R.id.tv_palyer_media_controlle));

        keys(p, C, D); // the section row
        assertTrue(shown(p, R.id.tv_controller_cate_lay));
        keys(p, D, R_); // tabs, then the definition row on the current 480
        assertTrue(shown(p, R.id.tv_controller_bitrate_lay));
        assertTrue(p.findViewById(R.id.tv_controller_tab_bitrate_480).isFocused());
        keys(p, L, C); // 360
        // Picking 360 sets bit rate 1; position and playback are kept across the change.
        assertEquals(1, video.getBitRate());
        assertEquals(48, video.getCurrentPosition() / 1000);
        assertTrue(video.isPlaying());

        keys(p, C, D, D, R_, R_, R_, R_); // 360 -> 480 -> 720 -> the speed row on 1.0
        assertTrue(p.findViewById(R.id.tv_controller_tab_speed_10).isFocused());
        keys(p, R_, C);
        // RIGHT from 1.0 and CENTER select 1.2, and playback continues at that speed.
        assertEquals(1.2f, video.getSpeed(), 0f);
        assertTrue(video.isPlaying());
        keys(p, C, D, D, R_, R_, R_, R_);
        assertTrue(p.findViewById(R.id.tv_controller_tab_speed_12).isFocused());
        // A later pause record carries speed=1.2.
        waitSent("course/play_record", "speed=1.2&", "view_status=2");
    }

    @Test
    public void completionRecordsAndPlaysTheNextSectionTheLastOneStops() {
        uid = freshUser(app, server, "101");
        CoursePlayerActivity p = player("10111");
        // 600 seconds is the full length of 10111. After it the player sends the end record,
        // starts 10112 with a start record, and uploads 10111's study time.
        play(Duration.ofSeconds(600));
        waitSent("course/play_record", "end_view=600&section_id=10111", "view_status=0");
        waitSent("course/play_record", "section_id=10112", "view_status=1");
        waitSent("statistics/user_study_duration", "\"section_id\":\"10111\"");
        assertEquals(600, server.studySeconds(Integer.parseInt(uid), 10111), 1); // the last tick may lose to the end
        assertEquals("1.2 变量与类型", text(p, R.id.tv_controller_current_title));
        assertTrue(video(p).isPlaying());
        // DOWN shows the section list, where the marker has moved to the second row.
        keys(p, D);
        assertEquals("0100", markers(p).substring(0, 4));
        back(p);

        p = player("10123"); // last of the course: a live replay
        // Playing the 2400-second replay to its end shows the last-section toast and stops instead
        // of moving on.
        play(Duration.ofSeconds(2400));
        waitSent("course/play_record", "end_view=2400&section_id=10123", "view_status=0");
        assertEquals("最后一节啦", lastToast());
        assertFalse(video(p).isPlaying());
    }

    @Test
    public void watchSecondsAreKeptInRowsThenSentAndCleared() {
        CourseTimeDb other = new CourseTimeDb(); // another user's unsent row
        other.setUid("10002");
        other.setSection_id("10412");
        other.setPlay_minute(30);
        other.save();
        uid = freshUser(app, server, "101");
        CoursePlayerActivity p = player("10111");
        play(Duration.ofSeconds(12));
        List<CourseTimeDb> rows = LitePal.where("uid = ? and section_id = ?", uid, "10111").find(CourseTimeDb.class);
        // The stored count trails the played time: 12 seconds of play leave 10 in the row.
        assertEquals(10, rows.get(0).getPlay_minute());
        keys(p, C, C); // pause and resume at once: one clock, not two
        play(Duration.ofSeconds(8));
        keys(p, D, R_, C); // switch to 10112 in the player's list
        waitFor("10111 sent", () -> server.studySeconds(Integer.parseInt(uid), 10111) > 0);
        // Switching sections uploads all 20 seconds of 10111 (12 + 8) and removes this user's
        // rows.
        assertEquals(20, server.studySeconds(Integer.parseInt(uid), 10111));
        assertTrue(LitePal.where("uid = ?", uid).find(CourseTimeDb.class).isEmpty());
        play(Duration.ofSeconds(7));
        // 7 seconds on 10112 leave 5 in the row, yet the upload on BACK below carries all 7.
        assertEquals(5, LitePal.where("uid = ? and section_id = ?", uid, "10112").find(CourseTimeDb.class).get(0).getPlay_minute());
        back(p);
        waitFor("10112 sent", () -> server.studySeconds(Integer.parseInt(uid), 10112) > 0);
        assertEquals(7, server.studySeconds(Integer.parseInt(uid), 10112));
        assertTrue(LitePal.where("uid = ?", uid).find(CourseTimeDb.class).isEmpty());
        play(Duration.ofSeconds(10)); // the closed player counts no more
        assertTrue(LitePal.where("uid = ?", uid).find(CourseTimeDb.class).isEmpty());
        // The other user's row keeps its 30, since only this user's rows are sent and cleared.
        assertEquals(30, LitePal.where("uid = ?", "10002").find(CourseTimeDb.class).get(0).getPlay_minute());
    }

    @Test
    public void trialSectionOutsideThePlanSendsAuditionRecordsOnly() throws Exception {
        // No plan, so 10111 plays as a trial.
        uid = freshUser(app, server);
        CoursePlayerActivity p = player("10111");
        // Opening a trial section sends one audition record for this user.
        waitFor("audition", () -> server.auditionCount(Integer.parseInt(uid)) == 1);
        play(Duration.ofSeconds(10));
        keys(p, D);
        // Before the switch, the first row is marked as playing.
        assertEquals("1000", markers(p).substring(0, 4));
        keys(p, R_, C); // 10112
        assertEquals("1.2 变量与类型", text(p, R.id.tv_controller_current_title));
        assertEquals("0100", markers(p).substring(0, 4));
        // The switch sends a second audition record.
        waitFor("audition", () -> server.auditionCount(Integer.parseInt(uid)) == 2);
        back(p);
        // After a short wait, no play records and no study-time upload exist for this user.
        Thread.sleep(300);
        assertTrue(sent("course/play_record").isEmpty());
        assertTrue(sent("statistics/user_study_duration").isEmpty());
    }

    @Test
    public void paidCourseOutsideThePlanPlaysItsTrialSectionOnly() {
        uid = freshUser(app, server);
        // Course 103 is paid and not joined, so only its trial section 10311 plays.
        CoursePlayerActivity p = start(new Intent(app, CoursePlayerActivity.class).putExtra("id", "103").putExtra("cateId", "10311"));
        assertEquals("1.1 项目介绍", text(p, R.id.tv_controller_current_title));
        keys(p, D, R_, C); // 1.2 框架选型, not bought
        assertEquals("视频暂未上线，请耐心等待", lastToast());
    }

    @Test
    public void courseWithAChapterWithoutSectionListPlaysItsOtherSections() {
        uid = freshUser(app, server, "105");
        // Section 10521 is in chapter two; chapter one comes without a section list.
        CoursePlayerActivity p = start(new Intent(app, CoursePlayerActivity.class).putExtra("id", "105").putExtra("cateId", "10521"));
        assertEquals("2.1 题目讲解", text(p, R.id.tv_controller_current_title));
    }

    @Test
    public void backSendsTheRecordAndTheDetailShowsTheNewProgress() {
        uid = freshUser(app, server, "101");
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent(app, CourseInfoActivity.class).putExtra("id", "101")).setup().get();
        waitFor("detail", () -> text(info, R.id.course_info_title).length() > 0);
        assertEquals("未学习", text(info, R.id.course_info_study));
        // With no section picked, play starts at the first section, 1.1.
        click(info.findViewById(R.id.course_info_play));
        CoursePlayerActivity p = start(shadowOf(app).getNextStartedActivity());
        assertEquals("1.1 环境搭建", text(p, R.id.tv_controller_current_title));
        play(Duration.ofMinutes(5));
        back(p);
        // BACK after five minutes sends an end record with end_view=300, section_status=0 and
        // view_status=0.
        waitSent("course/play_record", "end_view=300&section_id=10111", "section_status=0", "view_status=0");
        // The detail screen, still open behind the player, picks up the new progress and the
        // last-studied label.
        waitFor("progress", () -> text(info, R.id.course_info_study).equals("3%"));
        assertEquals("最近学习：Python 入门", text(info, R.id.course_info_play_title));
        // The server totals exactly the 300 seconds played.
        assertEquals(300, server.studySeconds(Integer.parseInt(uid), 10111));
    }
}
