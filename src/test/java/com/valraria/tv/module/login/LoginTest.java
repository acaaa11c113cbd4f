/*
 * Robolectric tests of the login screens, run against the shared test server whose request log the
 * helpers count and poll. They cover the agreement viewer, focus-driven tab switching, QR scan
 * login with its polling, SMS and password login, the IM sign-in that every login must finish, and
 * the toast helper. Helpers build activities, move focus or click and then idle the main looper,
 * so the asserts see the posted work. The scan tests step the paused main-looper clock with poll()
 * to fire each scheduled status check.
 */
package com.valraria.tv.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.rxbus.RxBus;
import com.tencent.imsdk.v2.V2TIMManager;
import com.valraria.tv.AppTest;
import com.valraria.tv.R;
import com.valraria.tv.lib.Message.RefreshLogin;
import com.valraria.tv.lib.widget.ToastView;
import com.valraria.tv.module.login.activity.AggrementActivity;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.login.fragment.LoginScanFragment;
import com.valraria.tv.module.main.activity.MainActivity;
import com.valraria.tv.module.start.activity.StartAggrementActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * The URL the viewer's user-agreement tab (index 0) must load; the next constant is for the
     * privacy tab (index 1).
     */
    private static final String USER_URL = "https://h5.courses.example/course/ment?device=1";
    private static final String PRIVACY_URL = "https://h5.courses.example/course/privacy?device=1";

    // ---- helpers ----

    private LoginActivity login() {
        // setup() runs the full create-to-visible sequence, so the screen is attached to a window
        // and its views can take focus.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The tab index of the one root fragment a FragNavController screen shows. */
    private static int shownTab(FragmentActivity activity) {
        // Relies on the fragment manager listing the root fragments in tab order, so a list index
        // is also a tab index.
        List<Fragment> roots = activity.getSupportFragmentManager().getFragments();
        int shown = -1;
        for (int i = 0; i < roots.size(); i++) {
            if (!roots.get(i).isHidden()) {
                // Fails as soon as a second fragment is not hidden. If none is shown, the result
                // stays -1.
                assertEquals("two tabs shown", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    private static Fragment tab(FragmentActivity activity, int i) {
        // Uses the same list order as shownTab; index 0 is the first tab.
        return activity.getSupportFragmentManager().getFragments().get(i);
    }

    private static String pageUrl(FragmentActivity activity, int i) {
        // Needs the fragment's view to exist, so call this only after the host has been created.
        WebView web = tab(activity, i).getView().findViewById(R.id.aggrement_webview);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static int imageRes(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Returns 0 when the ImageView has no drawable; otherwise returns the resource id the
        // shadow records for the drawable's source.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Idling after the click runs any handler the click posted before the caller asserts.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void focus(Activity activity, int id) {
        // Asserting the return value catches a view that refuses focus, which would otherwise
        // leave the tab switch untested.
        assertTrue(activity.findViewById(id).requestFocus());
        idle();
    }

    /**
     * The agreement screen the app started last, checked to show page tab. Not yet attached to a
     * window: detached views are in touch mode under Robolectric (a TV's are not), so the tab focus
     * asked for in onCreate does not hold and the window's default focus would pick the first tab.
     */
    private ActivityController<AggrementActivity> viewer(int tab) {
        // getNextStartedActivity removes the intent it returns, so consecutive viewer calls check
        // the app's starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AggrementActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AggrementActivity> viewer =
                Robolectric.buildActivity(AggrementActivity.class, intent).create().start().postCreate(null).resume();
        // The tab chosen in onCreate must be the one shown even before any focus change.
        assertEquals(tab, shownTab(viewer.get()));
        return viewer;
    }

    private static void tick(LoginActivity login) {
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
    }

    private static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /** Waits for the IM login that ends every way of logging in. */
    private void assertLoggedIn(LoginActivity login, String pname, String imUser) {
        // The screen finishing comes first. The remaining checks confirm that the IM user and the
        // stored account both match the expected user.
        waitFor("login screen to close", login::isFinishing);
        assertEquals("登录成功！", lastToast());
        assertEquals(imUser, V2TIMManager.getInstance().getLoginUser());
        assertEquals(pname, AccountManager.getInstance(app).getAccount().getPname());
        assertTrue(AccountManager.getInstance(app).checkLogin());
    }

    private int requestCount(String prefix) {
        // Logged requests look like "path params", so a path prefix counts every call to that
        // endpoint whatever its parameters.
        int n = 0;
        for (String r : server.requests()) {
            if (r.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /** The scan token the fragment got with its QR code, once the first poll has gone out. */
    private String scanToken(LoginActivity login) throws Exception {
        ImageView qr = login.findViewById(R.id.login_scan_qrcode);
        waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The token is private to the fragment, so reflection reads it from the scan fragment,
        // which is tab 0.
        Field field = LoginScanFragment.class.getDeclaredField("onlyCode");
        field.setAccessible(true);
        String token = (String) field.get(tab(login, 0));
        // Waiting for the first poll gives each scan test a known starting point before it changes
        // the token's state on the server.
        poll();
        waitFor("first scan poll", () -> server.requests().contains("/api/scan/is_login only_code=" + token));
        return token;
    }

    private static void poll() {
        // Advances the paused main-looper clock by two seconds and runs every task that falls due
        // in that time. The scan tests use it to trigger the next status poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // ---- agreement viewer (J2 buttons, J3, J4 buttons) ----

    @Test
    public void agreementButtonsOpenTheirTabAndFocusSwitchesPage() {
        // The start gate's privacy button must open the viewer on tab 1.
        StartAggrementActivity gate = Robolectric.buildActivity(StartAggrementActivity.class).setup().get();
        click(gate, R.id.start_agree_privacy);
        ActivityController<AggrementActivity> viewer = viewer(1);
        // Both tabs load their pages at creation, so the hidden user tab already has its URL.
        assertEquals(PRIVACY_URL, pageUrl(viewer.get(), 1));
        assertEquals(USER_URL, pageUrl(viewer.get(), 0));

        // Attaching to a window only now lets requested focus hold, so focus changes can drive the
        // tab switch.
        viewer.visible();
        focus(viewer.get(), R.id.aggrement_privacy_tab_lay);
        assertEquals(1, shownTab(viewer.get()));
        focus(viewer.get(), R.id.aggrement_user_tab_lay);
        assertEquals(0, shownTab(viewer.get()));

        // The gate stays usable after the viewer opens. Each viewer() call consumes the next
        // started intent.
        click(gate, R.id.start_agree_user);
        viewer(0);
        LoginActivity login = login();
        // The login screen's two agreement links open the same viewer, each on its own tab.
        click(login, R.id.my_login_agreement);
        viewer(0);
        click(login, R.id.my_login_privacy);
        viewer(1);
    }

    // ---- login screen tabs (J4) ----

    @Test
    public void focusSwitchesLoginTabsAndIcons() {
        LoginActivity login = login();
        // The scan tab (0) is the default. The tab order is scan, SMS, password.
        assertEquals(0, shownTab(login));

        focus(login, R.id.login_sms_tab_lay);
        assertEquals(1, shownTab(login));
        assertEquals(R.drawable.login_sms_select, imageRes(login, R.id.login_sms_tab_icon));

        focus(login, R.id.login_pwd_tab_lay);
        assertEquals(2, shownTab(login));
        // Selecting one tab must reset the previous tab's icon to its unselected drawable.
        assertEquals(R.drawable.login_sms_unselect, imageRes(login, R.id.login_sms_tab_icon));
        assertEquals(R.drawable.login_pwd_select, imageRes(login, R.id.login_pwd_tab_icon));

        focus(login, R.id.login_scan_tab_lay);
        assertEquals(0, shownTab(login));
        assertEquals(R.drawable.login_pwd_unselect, imageRes(login, R.id.login_pwd_tab_icon));
        assertEquals(R.drawable.login_scan_select, imageRes(login, R.id.login_scan_tab_icon));
    }

    // ---- scan login (J5, J9) ----

    @Test
    public void scanLoginFollowsServerThenLogsIn() throws Exception {
        LoginActivity login = login();
        String token = scanToken(login);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) login.findViewById(R.id.login_scan_qrcode)).getDrawable()).getBitmap();
        // The generated QR bitmap must be exactly the dp_148 dimension, converted to pixels, on
        // both sides.
        int size = (int) login.getResources().getDimension(R.dimen.dp_148);
        assertEquals(size, bitmap.getWidth());
        assertEquals(size, bitmap.getHeight());

        // Once the server marks the token scanned, the next poll must switch the status image to
        // the submit drawable.
        assertTrue(server.scan(token));
        poll();
        waitFor("scanned image", () -> imageRes(login, R.id.login_scan_status) == R.drawable.login_scan_submit);

        // Confirming with a phone number ends the polling in a full login. The agreement box also
        // ends up checked without the user ticking it.
        assertTrue(server.confirmScan(token, "13800000002"));
        poll();
        assertLoggedIn(login, "王芳", "XS10002");
        assertEquals(R.drawable.login_scan_success, imageRes(login, R.id.login_scan_status));
        assertTrue(((CheckBox) login.findViewById(R.id.login_check)).isChecked());
    }

    @Test
    public void expiredScanShowsItAndStopsPolling() throws Exception {
        LoginActivity login = login();
        String token = scanToken(login);
        // An expired token must show the expired image and end polling. Two more poll windows plus
        // an idle must add no request for this token.
        server.expireScan(token);
        poll();
        waitFor("expired image", () -> imageRes(login, R.id.login_scan_status) == R.drawable.login_scan_out);
        String poll = "/api/scan/is_login only_code=" + token;
        int polls = requestCount(poll);
        poll();
        poll();
        idle();
        assertEquals(polls, requestCount(poll));
        assertFalse(login.isFinishing());
    }

    @Test
    public void closedScanPageStopsPollingAndLogsNobodyIn() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        String token = scanToken(controller.get());
        // Back press followed by destroy tears the screen down while a poll is still scheduled.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        int polls = requestCount("/api/scan/is_login");
        poll();
        poll();
        // The server confirms the token after the screen is gone. Any poll still running would
        // then log someone in.
        assertTrue(server.confirmScan(token, "13800000002"));
        poll();
        // The short real-time sleep lets any response already in flight arrive before idle()
        // delivers it to the main thread.
        Thread.sleep(300);
        idle();
        assertEquals(polls, requestCount("/api/scan/is_login"));
        assertNull(AccountManager.getInstance(app).getAccount());
        // A zero next-task time means nothing is queued on the main looper, so the poll loop left
        // no pending callback.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // no tick left
    }

    // ---- SMS (J6, J7, J9) ----

    @Test
    public void smsCodeCountsDownAndLogsIn() {
        LoginActivity login = login();
        tick(login);
        Button send = login.findViewById(R.id.login_sms_send);
        focus(login, R.id.login_sms_tab_lay);
        type(login, R.id.login_sms_phone, "13800000002");
        focus(login, R.id.login_sms_send);
        // Sending the code must lock the button. Focus then moves into the SMS page rather than
        // staying on the disabled button.
        click(login, R.id.login_sms_send);
        assertFalse(send.isEnabled());
        assertEquals(1, shownTab(login)); // the locked button hands its focus to the SMS page
        assertTrue(tab(login, 1).getView().hasFocus());
        waitToast("验证码已发送");
        String code = server.lastSmsCode("13800000002");
        assertNotNull(code);
        // Ten seconds of main-looper time must take the countdown label to "50s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", send.getText().toString());

        // Typing the received code is enough to log in; no submit click is needed.
        type(login, R.id.login_sms_code, code);
        assertLoggedIn(login, "王芳", "XS10002");
    }

    @Test
    public void smsRefusalsShowTheirMessage() {
        LoginActivity login = login();
        tick(login);
        int sent = requestCount("/api/user/send_sms");
        // A 10-digit number fails the local check: no send request is made and the send button
        // stays enabled.
        type(login, R.id.login_sms_phone, "1380000000");
        click(login, R.id.login_sms_send);
        assertEquals("请输入正确手机号码！", lastToast());
        assertEquals(sent, requestCount("/api/user/send_sms"));
        assertTrue(login.findViewById(R.id.login_sms_send).isEnabled());

        // Submitting checks the phone first and then the code. With a valid phone and an empty
        // code, the code message appears.
        click(login, R.id.login_sms_submit);
        assertEquals("请输入正确的手机号", lastToast());

        type(login, R.id.login_sms_phone, "13800000001");
        click(login, R.id.login_sms_submit);
        assertEquals("请输入正确的验证码", lastToast());

        // A 5-digit code passes the local checks, so it goes to the server. The server's refusal
        // shows its message and relabels the submit button.
        type(login, R.id.login_sms_code, "12345");
        click(login, R.id.login_sms_submit);
        waitToast("验证码错误");
        assertEquals("重新登录", ((TextView) login.findViewById(R.id.login_sms_submit)).getText().toString());
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getInstance(app).getAccount());
    }

    // ---- password (J8, J9) and the agreement gate ----

    @Test
    public void passwordLoginAfterAgreementDialogRefreshesMain() {
        // Counts RefreshLogin bus events so the test can require exactly one per login.
        AtomicInteger refreshed = new AtomicInteger();
        BusProvider.getBus().subscribe(RefreshLogin.class, new RxBus.Callback<RefreshLogin>() {
            @Override
            public void onEvent(RefreshLogin event) {
                refreshed.incrementAndGet();
            }
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.main_top_login);
        LoginActivity login = next(LoginActivity.class);
        // The main screen is paused and stopped, as it would be while the login screen covers it.
        main.pause().stop();
        int sent = requestCount("/api/user/login");

        type(login, R.id.login_pwd_phone, "13800000001");
        type(login, R.id.login_pwd_code, "123456");
        // The box is unticked, so submitting opens the agreement dialog and sends no login
        // request.
        click(login, R.id.login_pwd_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(sent, requestCount("/api/user/login"));
        // Accepting in the dialog closes it, ticks the box and carries on with the login that was
        // blocked.
        dialog.findViewById(R.id.dialog_login_agreement).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.login_check)).isChecked());

        assertLoggedIn(login, "李明", "XS10001");
        assertEquals(1, refreshed.get());
        // Restarting main lets the header show the logged-in user and hide the login button.
        main.restart().start().resume();
        assertEquals("李明", ((TextView) main.get().findViewById(R.id.main_top_user_nickname)).getText().toString());
        assertEquals(View.GONE, main.get().findViewById(R.id.main_top_login).getVisibility());
    }

    @Test
    public void passwordRefusalsShowTheirMessage() {
        LoginActivity login = login();
        tick(login);
        // A number starting with 2 fails the phone check before the password is looked at.
        type(login, R.id.login_pwd_phone, "23800000001");
        type(login, R.id.login_pwd_code, "123456");
        click(login, R.id.login_pwd_submit);
        assertEquals("请输入正确的手机号", lastToast());

        type(login, R.id.login_pwd_phone, "13800000001");
        int sent = requestCount("/api/user/login");
        // An empty, a 5-character and a 20-character password all fail locally, so the request
        // count must not change.
        for (String bad : new String[]{"", "12345", "12345678901234567890"}) {
            // Resetting the toasts on each pass means lastToast can only be this pass's message.
            // The bad value labels any failed assertion.
            ShadowToast.reset();
            type(login, R.id.login_pwd_code, bad);
            click(login, R.id.login_pwd_submit);
            assertEquals(bad, "请输入正确的密码", lastToast());
        }
        assertEquals(sent, requestCount("/api/user/login"));

        // 19 characters pass the local check, unlike 20, so this attempt reaches the server and
        // gets refused.
        type(login, R.id.login_pwd_code, "1234567890123456789");
        click(login, R.id.login_pwd_submit);
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getInstance(app).getAccount());
    }

    @Test
    public void imRefusingTheSignSaysLoginFailed() throws Throwable {
        // Empties the first user's chat_sign in the server data for this block only. The password
        // login succeeds, but the IM sign-in that follows fails, so no account is kept.
        withData(data -> data.getJSONArray("users").getJSONObject(0).put("chat_sign", ""), () -> {
            LoginActivity login = login();
            tick(login);
            type(login, R.id.login_pwd_phone, "13800000001");
            type(login, R.id.login_pwd_code, "123456");
            click(login, R.id.login_pwd_submit);
            waitToast("登录失败！");
            assertFalse(login.isFinishing());
            assertNull(AccountManager.getInstance(app).getAccount());
        });
    }

    // ---- toast (J13) ----

    @Test
    public void toastShowsItsText() {
        ToastView.toast(app, "你好");
        assertEquals("你好", lastToast());
        // A null context shows nothing, so the count of shown toasts stays at one.
        ToastView.toast(null, "none");
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
