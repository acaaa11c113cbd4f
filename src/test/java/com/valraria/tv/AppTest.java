package com.valraria.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.rxbus.RxBus;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.valraria.tv.lib.Message.RefreshCourseInfoMsg;
import com.valraria.tv.lib.Message.RefreshLogin;
import com.valraria.tv.lib.net.Api;
import com.valraria.tv.stubserver.ApiServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: one stand-in API server for the whole run, the app pointed at it, and
 * the process-wide singletons reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public abstract class AppTest {

    protected static ApiServer server;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
        setStatic(Api.class, "apiService", null);
        setStatic(AccountManager.class, "instance", null);
        V2TIMManager.reset();
        PolyvVideoView.clearPlayPositions();
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before the looper ran it would leave every later click ignored.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDownBus() {
        RxBus.getDefault().unregister(RefreshLogin.class);
        RxBus.getDefault().unregister(RefreshCourseInfoMsg.class);
    }

    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the test's body against a server of its own, on the seed data as the change edits it. */
    protected static void withData(Consumer<JSONObject> change, ThrowingRunnable body) throws Throwable {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(
                Paths.get("stubs/api-server/data/api-server-data.json")), StandardCharsets.UTF_8));
        change.accept(data);
        Path file = Files.createTempFile("api-server-data", ".json");
        Files.write(file, data.toJSONString().getBytes(StandardCharsets.UTF_8));
        ApiServer edited = ApiServer.start(0, file);
        try {
            System.setProperty("api.base.url", edited.baseUrl());
            setStatic(Api.class, "apiService", null);
            body.run();
        } finally {
            edited.stop();
            Files.delete(file);
        }
    }

    /** Runs the main looper until the condition holds: requests answer on an io thread. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the server stand-in and saves the account as the app does. */
    protected Account login(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);
        Account account = Api.getService(app).DoPwdLogin(map).blockingFirst().getResult();
        AccountManager.getInstance(app).saveAccountInfo(account);
        return account;
    }

    /** The activity the app started last, built and shown as Android would. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }

    /** The texts of the visible TextViews (buttons included) under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
