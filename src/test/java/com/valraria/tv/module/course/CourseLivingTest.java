/*
 * Tests CourseLivingActivity against the API server and extra chat clients made with
 * V2TIMManager.newClient(). Those clients join group live_10122, send text and custom JSON
 * messages into the room, and collect what the screen sends. open() launches the screen through
 * CourseLivingActivity.show from a host activity but only creates it, so a test can check state
 * before start. openJoined() finishes the lifecycle and waits for the join row. mark records the
 * request count at open, so requests() and sent() see only the traffic since then. Chat rows are
 * read from the adapter's data by reflection and rendered one holder per item. Time moves both
 * through the main looper (pass) and through real sleeps.
 */
package com.valraria.tv.module.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.rtmp.TXLivePlayer;
import com.valraria.tv.AppTest;
import com.valraria.tv.R;
import com.valraria.tv.lib.DB.CourseTimeDb;
import com.valraria.tv.lib.widget.emojicon.MyIm;
import com.valraria.tv.module.course.activity.CourseLivingActivity;
import com.valraria.tv.module.course.model.ChatEntity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The live class screen (section 10122, chat group live_10122) against the server and IM stand-ins. */
public class CourseLivingTest extends AppTest {

    private ActivityController<CourseLivingActivity> controller;
    private CourseLivingActivity live;
    /**
     * Size of the server's request log when open() last ran. requests() slices the log from here.
     */
    private int mark;

    /** Opens section id of chapter 1012 with the extras CourseInfoFragment passes; the screen is only created. */
    private CourseLivingActivity open(String id, boolean login) throws Exception {
        // Logs in with phone and password before launch; callers pass false when the account from
        // an earlier open is still saved.
        if (login) {
            login("13800000001", "123456");
        }
        mark = server.requests().size();
        // show() needs an Activity to start from. The intent it starts is then taken from the
        // application's shadow and used to build the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseLivingActivity.show(host, id, "101", "1012", "live_" + id, "s" + id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(CourseLivingActivity.class, intent);
        // Only create() runs, because the first test checks the thumbnail and playback right after
        // creation, before the detail has loaded.
        live = controller.create().get();
        return live;
    }

    /** Logs in as 10001 (李明, IM XS10001), opens 10122 and waits until the chat is joined. */
    private CourseLivingActivity openJoined() throws Exception {
        open("10122", true);
        controller.start().resume().visible();
        waitFor("chat joined", () -> rows().contains("聊天室加入成功！"));
        return live;
    }

    private static void pass(long millis) {
        // idleFor runs the main-looper tasks due within the span and advances the looper's clock,
        // not the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Requests sent since the screen was opened. */
    private List<String> requests() {
        List<String> all = server.requests();
        // Returns a view of the log from mark on, so mark must not exceed the log's current size.
        return all.subList(mark, all.size());
    }

    private boolean sent(String part) {
        return requests().stream().anyMatch(r -> r.contains(part));
    }

    @SuppressWarnings("unchecked")
    private List<ChatEntity> entities() {
        try {
            // The adapter's private mData list gives every chat entity, whether or not its row is
            // laid out. If the field is missing or unreadable, the test fails with an
            // AssertionError.
            Field data = SuperBaseAdapter.class.getDeclaredField("mData");
            data.setAccessible(true);
            return (List<ChatEntity>) data.get(list().getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private RecyclerView list() {
        return live.findViewById(R.id.live_chat_listview);
    }

    /** The chat rows as the adapter draws them; big emoticons end with #index. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // Each index is rendered through row(i), which binds a fresh holder, so rows outside the
        // visible part of the list are included too.
        for (int i = 0; i < entities().size(); i++) {
            View row = row(i);
            String text = String.join("", texts(row));
            // A type 3 row shows an image instead of text, so its index is appended: name text
            // "李明:" and index 3 give "李明:#3", as the expected lists show.
            out.add(entities().get(i).getType() == 3 ? text + "#" + entities().get(i).getBigEmojiconIndex() : text);
        }
        return out;
    }

    /** The rows from index from on, once there are count of them (the list refreshes on a 2 s Timer). */
    private List<String> rowsFrom(int from, int count) {
        // The chat list may hold more than from + count items once the wait ends. Every row from
        // `from` on is returned, so an extra row makes the exact-list asserts fail.
        waitFor("chat rows", () -> entities().size() >= from + count);
        List<String> all = rows();
        return all.subList(from, all.size());
    }

    /** Six seconds of the study timer, and more than a second of the clock the viewing record reads. */
    private static void watch() throws InterruptedException {
        pass(6000);
        Thread.sleep(1100);
    }

    private boolean endRecordSent() {
        // The end record has section_status=2, speed=1 and view_status=0, and play_minute must be
        // at least 1; the pattern rejects 0.
        return requests().stream().anyMatch(r -> r.matches(".*section_id=10122&chapter_id=1012&section_status=2&speed=1&play_minute=[1-9]\\d*&view_status=0"));
    }

    /** The rows uploaded to statistics/user_study_duration. */
    private JSONArray studyRows() {
        // Only the first study upload is read. Its line holds the JSON after "data=", and the +5
        // skips those five characters. When no upload was sent, the fallback line leaves the text
        // null to parse.
        String line = requests().stream().filter(r -> r.contains("statistics/user_study_duration")).findFirst().orElse("data=null");
        return JSON.parseArray(line.substring(line.indexOf("data=") + 5));
    }

    @SuppressWarnings("unchecked")
    private View row(int i) {
        // The cast through a wildcard adapter lets createViewHolder and bindViewHolder be called
        // with a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) list().getAdapter();
        // The holder is created apart from the list, so any index can be rendered, whatever the
        // list has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private void click(int id) {
        // Idling after the click lets the work the click posts on the main looper run before the
        // test reads the screen.
        live.findViewById(id).performClick();
        idle();
    }

    private void back() {
        // Both the down and the up event are sent, as a real key press would send them; the idle
        // then runs what the screen posted.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The emoticon picker: child 0 is the grid of the shown group, child 1 the group tabs. */
    private ViewGroup picker(int child) {
        // Walks container → its first child → the requested child. The layout is fixed by the
        // picker's view tree, so a change there shifts these indices.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) live.findViewById(R.id.emojicon_menu_container)).getChildAt(0)).getChildAt(child);
    }

    /** A second member of the chat hub, logged in and in the group; what it receives goes to inbox. */
    private V2TIMManager member(String userID, List<V2TIMMessage> inbox) {
        // Each call makes a separate client that logs in with its own user ID. It joins the room's
        // group and adds every new message it receives to inbox. The idle lets the login and join
        // complete before the caller sends anything.
        V2TIMManager client = V2TIMManager.newClient();
        client.login(userID, "sig", null);
        client.joinGroup("live_10122", "", null);
        client.getClientMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                inbox.add(msg);
            }
        });
        idle();
        return client;
    }

    private static void say(V2TIMManager client, String text) {
        V2TIMMessageManager m = client.getClientMessageManager();
        m.sendMessage(m.createTextMessage(text), "", "live_10122", V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        idle();
    }

    private static void custom(V2TIMManager client, String json) {
        V2TIMMessageManager m = client.getClientMessageManager();
        // The JSON goes as a custom element, which the screen reads as a room event or control by
        // its type field.
        m.sendMessage(m.createCustomMessage(json.getBytes(), "800", null), "", "live_10122", V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        idle();
    }

    private static String text(V2TIMMessage msg) {
        // Text elements return their text. Any other element is read as a custom element and its
        // bytes are decoded with the platform charset.
        return msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? msg.getTextElem().getText() : new String(msg.getCustomElem().getData());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives an empty list, so tests can assert that no dialog is
        // showing with isEmpty.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    private boolean playing() throws Exception {
        // Reads the screen's private mLivePlayer field to ask the TXLivePlayer itself whether it
        // is playing.
        Field player = CourseLivingActivity.class.getDeclaredField("mLivePlayer");
        player.setAccessible(true);
        return ((TXLivePlayer) player.get(live)).isPlaying();
    }

    // ---- open the live section ----

    @Test
    public void openFillsScreenFromLiveDetailAndPlaysStream() throws Exception {
        open("10122", true);
        // Right after create, the thumbnail overlay is visible and the player already reports
        // playing.
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_main_video_thumb_lay).getVisibility());
        assertTrue(playing());
        controller.start().resume().visible();
        // The play_record request is taken as the sign that the live detail was handled; the
        // following idle applies what it posted.
        waitFor("live detail", () -> sent("course/play_record"));
        idle();
        assertEquals("2.2 直播答疑", ((TextView) live.findViewById(R.id.double_toolbar_title)).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.live_main_video_thumb_lay).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.living_video_main).getVisibility());
        assertTrue(playing());
        assertTrue(sent("/api/live/detail uid=10001&section_id=10122"));
        // The start record reports play_minute=0 and view_status=1 for this section and chapter.
        assertTrue(sent("section_id=10122&chapter_id=1012&section_status=2&speed=1&play_minute=0&view_status=1"));
        waitFor("chat joined", () -> rows().contains("聊天室加入成功！"));
        // The two notice rows come before the join row, and nothing else is in the list yet.
        assertEquals(List.of("欢迎来到直播答疑，请文明发言", "课后讲义在第一章下载", "聊天室加入成功！"), rows());
        assertTrue(dialogTexts().isEmpty());
    }

    @Test
    public void endedSectionShowsInfoDialogThatClosesTheScreenAfterFiveSeconds() throws Exception {
        // Section 10123 is an ended live, so the screen shows the info dialog instead of a running
        // class.
        open("10123", true);
        controller.start().resume().visible();
        waitFor("info dialog", () -> dialogTexts().contains("直播已结束"));
        assertEquals("2.3 直播回放：综合练习", ((TextView) live.findViewById(R.id.double_toolbar_title)).getText().toString());
        // Real sleeps are used instead of pass(): the close depends on time outside the main
        // looper. The two checks bracket it between 4 and 5.5 seconds.
        Thread.sleep(4000);
        idle();
        assertFalse(live.isFinishing());
        Thread.sleep(1500);
        idle();
        assertTrue(live.isFinishing());
        assertFalse(playing());
    }

    // ---- chat ----

    @Test
    public void sendingTextAndEmoticonsAddsOwnRowsAndReachesOtherMembers() throws Exception {
        openJoined();
        List<V2TIMMessage> inbox = new ArrayList<>();
        member("JS01", inbox);
        // The count of rows already shown is kept so rowsFrom compares only the rows this test
        // adds.
        int rows = rows().size();
        EditText edit = live.findViewById(R.id.room_chat_input_edit);

        click(R.id.double_class_info_bottom);
        assertEquals(View.VISIBLE, live.findViewById(R.id.living_chat_input_lay).getVisibility());
        assertTrue(edit.hasFocus());
        click(R.id.room_chat_input_send);                  // empty: nothing
        // The surrogate pair forms a system emoji, which the send check refuses.
        edit.setText("好\uD83D\uDE00");
        click(R.id.room_chat_input_send);                  // system emoji: refused
        assertEquals("请勿输入特殊字符或系统表情！", lastToast());
        assertTrue(inbox.isEmpty());

        edit.setText("你好");
        click(R.id.room_chat_input_em);
        assertEquals(View.VISIBLE, picker(0).getVisibility());
        // The edit text reads "你好0", but the message sent carries the bracketed code for the
        // emoticon instead.
        picker(0).getChildAt(0).performClick();             // small emoticon 0 into the text
        assertEquals("你好0", edit.getText().toString());
        click(R.id.room_chat_input_send);
        assertEquals(View.GONE, live.findViewById(R.id.living_chat_input_lay).getVisibility());
        assertEquals("你好[微笑]", text(inbox.get(0)));
        assertEquals(List.of("李明:你好[微笑]"), rowsFrom(rows, 1));
        // The own row draws the emoticon as exactly one MyIm span rather than as its bracketed
        // text.
        Spanned own = (Spanned) ((TextView) row(rows).findViewById(R.id.sendcontext)).getText();
        assertEquals(1, own.getSpans(0, own.length(), MyIm.class).length);

        click(R.id.double_class_info_bottom);
        click(R.id.room_chat_input_em);
        picker(1).getChildAt(1).performClick();             // the big emoticon group
        picker(0).getChildAt(3).performClick();
        idle();
        // A big emoticon goes out as a type 3003 custom message with the sender's name and the
        // index, and sending it closes the input.
        assertEquals("{\"type\":3003,\"pname\":\"李明\",\"big_index\":3}", text(inbox.get(1)));
        assertEquals(View.GONE, live.findViewById(R.id.living_chat_input_lay).getVisibility());

        // The quick button sends the text "1" without opening the input.
        click(R.id.send_chat_one);
        assertEquals("1", text(inbox.get(2)));
        assertEquals(List.of("李明:你好[微笑]", "李明:#3", "李明:1"), rowsFrom(rows, 3));
        // Exactly three messages reached the other member, so the empty send and the refused emoji
        // sent nothing.
        assertEquals(3, inbox.size());
    }

    @Test
    public void otherMembersMessagesArriveAndRoomControlsApply() throws Exception {
        openJoined();
        V2TIMManager teacher = member("JS01", new ArrayList<>());
        int rows = rows().size();
        // Five room events: a text message, an entry (3001), a big emoticon (3003), a notice
        // (3011) and a flower (3009). Each adds one row, in order.
        say(teacher, "大家好[呲牙]");
        custom(teacher, "{\"type\":3001,\"pname\":\"王芳\",\"avatar\":\"\"}");
        custom(teacher, "{\"type\":3003,\"pname\":\"王老师\",\"big_index\":7}");
        custom(teacher, "{\"type\":3011,\"notice\":\"十分钟后休息\"}");
        custom(teacher, "{\"type\":3009,\"pname\":\"王老师\"}");  // a flower row draws only the name
        assertEquals(List.of("JS01:大家好[呲牙]", "王芳进入直播课程", "王老师:#7", "十分钟后休息", "王老师: "),
                rowsFrom(rows, 5));
        // The other member's text row also draws its bracketed code as one MyIm span.
        Spanned text = (Spanned) ((TextView) row(rows).findViewById(R.id.sendcontext)).getText();
        assertEquals(1, text.getSpans(0, text.length(), MyIm.class).length);

        // 3004 mutes the whole room, so the input does not open and a toast shows instead.
        custom(teacher, "{\"type\":3004}");
        click(R.id.double_class_info_bottom);
        assertEquals("当前聊天室不支持用户发言！", lastToast());
        // 3005 lifts the room mute. 3006 for XS10002 mutes someone else, so this user's input
        // still opens.
        custom(teacher, "{\"type\":3005}");
        custom(teacher, "{\"type\":3006,\"to_imid\":\"XS10002\"}");
        click(R.id.double_class_info_bottom);
        assertEquals(View.VISIBLE, live.findViewById(R.id.living_chat_input_lay).getVisibility());
        back();                                            // BACK closes the input, not the screen
        assertEquals(View.GONE, live.findViewById(R.id.living_chat_input_lay).getVisibility());
        assertTrue(dialogTexts().isEmpty());
        // 3006 for XS10001, this user's IM id, mutes this user; 3007 for the same id lifts it.
        custom(teacher, "{\"type\":3006,\"to_imid\":\"XS10001\"}");
        click(R.id.double_class_info_bottom);
        assertEquals("您已被禁言！", lastToast());
        custom(teacher, "{\"type\":3007,\"to_imid\":\"XS10001\"}");
        click(R.id.double_class_info_bottom);
        assertEquals(View.VISIBLE, live.findViewById(R.id.living_chat_input_lay).getVisibility());

        // Each click on open_chat_room toggles the chat list between gone and visible.
        click(R.id.open_chat_room);
        assertEquals(View.GONE, list().getVisibility());
        click(R.id.open_chat_room);
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    @Test
    public void historyShowsEarlierMessagesOldestFirstWithOwnBigEmoticons() throws Exception {
        List<V2TIMMessage> inbox = new ArrayList<>();
        // The teacher's message is sent before the screen opens, so it can only reach the screen
        // as history.
        V2TIMManager teacher = member("JS01", inbox);
        say(teacher, "上节课回顾[微笑]");
        openJoined();
        // On joining, the screen announces itself with a type 3001 message. Comparing the parsed
        // JSON ignores key order.
        assertEquals(JSON.parseObject("{\"type\":3001,\"pname\":\"李明\",\"client\":0,\"uid\":10001,\"chat_only_code\":\"XS10001\"}"),
                JSON.parseObject(text(inbox.get(0))));
        click(R.id.double_class_info_bottom);
        click(R.id.room_chat_input_em);
        // Picks big emoticon 5, then the second quick button sends "2".
        picker(1).getChildAt(1).performClick();
        picker(0).getChildAt(5).performClick();
        click(R.id.send_chat_two);
        custom(teacher, "{\"type\":3003,\"pname\":\"王老师\",\"big_index\":9}");
        // Lets the teacher's message arrive before leaving.
        pass(100);
        // BACK opens the leave dialog, and message_tip_no leaves the screen, as the leave test
        // also shows.
        back();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_no)).performClick();
        controller.pause().stop().destroy();

        // The screen is reopened without a new login; the saved account from the first open is
        // still in use.
        open("10122", false);
        controller.start().resume().visible();
        assertEquals(List.of("欢迎来到直播答疑，请文明发言", "课后讲义在第一章下载", "聊天室加入成功！",
                "JS01:上节课回顾[微笑]", "李明:#5", "李明:2", "王老师:#9"), rowsFrom(0, 7));
    }

    // ---- leave, viewing record, study time ----

    @Test
    public void leaveAsksStaysOrLeavesAndSendsRecordAndStudyTime() throws Exception {
        // Another user's row for the same section, used to check that only this user's rows are
        // removed after the upload.
        CourseTimeDb other = new CourseTimeDb();
        other.setUid("10002");
        other.setSection_id("10122");
        other.setPlay_minute(30);
        other.save();
        openJoined();
        watch();
        // After six seconds of the study timer there is still a single row for this user and
        // section, holding 5.
        List<CourseTimeDb> saved = LitePal.where("uid = ? and section_id = ?", "10001", "10122").find(CourseTimeDb.class);
        assertEquals(1, saved.size());
        assertEquals(5, saved.get(0).getPlay_minute());

        back();
        // BACK with the input closed shows the leave dialog instead of closing the screen.
        assertTrue(dialogTexts().size() > 0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_yes)).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(live.isFinishing());
        assertTrue(playing());

        back();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_no)).performClick();
        idle();
        assertTrue(live.isFinishing());
        assertFalse(playing());
        controller.pause().stop().destroy();
        // Leaving sends both the end record and the study-time upload, possibly after destroy, so
        // the test waits for both.
        waitFor("records", () -> endRecordSent() && sent("statistics/user_study_duration"));
        JSONArray study = studyRows();
        assertEquals(1, study.size());
        // At least 6 seconds are reported. Removing play_minute leaves only the ids, all uploaded
        // as strings.
        assertTrue(study.getJSONObject(0).getLongValue("play_minute") >= 6);
        assertEquals(JSON.parseObject("{\"chapter_id\":\"1012\",\"course_id\":\"101\",\"section_id\":\"10122\",\"uid\":\"10001\"}"),
                study.getJSONObject(0).fluentRemove("play_minute"));
        // Only the other user's row is left, so this user's rows were cleared once uploaded.
        assertEquals(List.of("10002"), uids());

        pass(10000);                                         // the study timer has stopped
        assertEquals(List.of("10002"), uids());
    }

    /**
     * Lists the uid of every CourseTimeDb row; the condition 1 = 1 matches all rows.
     */
    private static List<String> uids() {
        List<String> out = new ArrayList<>();
        for (CourseTimeDb row : LitePal.where("1 = 1").find(CourseTimeDb.class)) {
            out.add(row.getUid());
        }
        return out;
    }

    // ---- live finished, kicked ----

    @Test
    public void kickAndLiveEndCloseTheScreenAndSendTheEndRecord() throws Exception {
        openJoined();
        V2TIMManager teacher = member("JS01", new ArrayList<>());
        watch();
        // A kick aimed at another IM id shows no dialog.
        custom(teacher, "{\"type\":3008,\"to_imid\":\"XS10002\"}");
        assertTrue(dialogTexts().isEmpty());
        // A kick for XS10001, this user's IM id, shows the end dialog with the kick message.
        custom(teacher, "{\"type\":3008,\"to_imid\":\"XS10001\"}");
        assertEquals(List.of("直播结束", "由于您的不正当操作或言论，您已被踢出直播间。详细信息请咨询客服"), dialogTexts().subList(0, 2));
        // The end record and study upload go out while the dialog is still open; the submit button
        // then finishes the screen.
        waitFor("end record", () -> endRecordSent() && sent("statistics/user_study_duration"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_live_info_submit).performClick();
        idle();
        assertTrue(live.isFinishing());
        controller.pause().stop().destroy();

        // The teacher client stays in the group, so the same member ends the second session with a
        // 3010 message.
        open("10122", false);
        controller.start().resume().visible();
        waitFor("chat joined", () -> rows().contains("聊天室加入成功！"));
        watch();
        custom(teacher, "{\"type\":3010}");
        assertEquals(List.of("直播结束", "本次直播已结束，感谢您的收看与支持"), dialogTexts().subList(0, 2));
        waitFor("end record", () -> endRecordSent() && sent("statistics/user_study_duration"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_live_info_submit).performClick();
        idle();
        assertTrue(live.isFinishing());
    }

    @Test
    public void userMarkedInTheLiveIsPutOutAndMayNotSpeak() throws Exception {
        // The second account is flagged in this live, so opening shows the kick dialog. The chat
        // is still joined, and speaking is refused.
        login("13800000002", "654321");
        open("10122", false);
        controller.start().resume().visible();
        waitFor("kicked", () -> dialogTexts().contains("由于您的不正当操作或言论，您已被踢出直播间。详细信息请咨询客服"));
        waitFor("chat joined", () -> rows().contains("聊天室加入成功！"));
        click(R.id.double_class_info_bottom);
        assertEquals("您已被禁言！", lastToast());
    }

    @Test
    public void loginFromAnotherClientKicksTheScreenOfflineAndItsTimersEnd() throws Exception {
        // Counts live threads named "Timer-", the default names of java.util.Timer threads, before
        // the screen exists.
        long timers = timerThreads();
        openJoined();
        // A new client logs in with this screen's IM id, which sends the screen offline with a
        // toast and finishes it.
        V2TIMManager.newClient().login("XS10001", "sig-XS10001-3d8a61", null);
        idle();
        assertEquals("您的账号已在其他客户端登录！", lastToast());
        assertTrue(live.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the count must fall back to the starting level or below, so the screen's
        // timers have ended.
        waitFor("timer threads ended", () -> timerThreads() <= timers);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }
}
