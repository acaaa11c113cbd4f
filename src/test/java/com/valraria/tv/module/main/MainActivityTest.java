/*
 * Robolectric tests of the main screen, built on the MainAreaTest helpers. They check that the tab
 * strip is built from the server's column list, that focus on a tab moves the ViewPager and swaps
 * tab looks, that the header differs when logged out and logged in, and that back opens the exit
 * dialog. Another case checks that an empty column list still leaves the "my" and home pages.
 */
package com.valraria.tv.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.valraria.tv.R;
import com.valraria.tv.module.login.activity.LoginActivity;
import com.valraria.tv.module.main.activity.MainActivity;
import com.valraria.tv.module.main.activity.SettingActivity;
import com.valraria.tv.module.main.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends MainAreaTest {

    @Test
    public void mainBuildsTabsOpensOnHomeAndSwapsTabLooks() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        List<View> tabs = tabs(main);
        // With the test data, there are four tabs: the image button for the "my" page, home, and
        // one tab per column.
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof ImageButton);
        List<String> titles = new ArrayList<>();
        for (View tab : tabs.subList(1, 4)) {
            titles.add(((TextView) tab).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "Python", "Java"), titles);
        // The screen opens on home at page 1, not on the "my" page at 0.
        assertEquals(1, pager.getCurrentItem());
        // The column list is requested with no parameters, which leaves a trailing space in the
        // logged request.
        assertTrue(server.requests().contains("/api/course/column_list "));
        assertEquals(R.drawable.shape_479dff_20, resId(tabs.get(1).getBackground()));

        // D-pad right along the tabs: the page follows, the old tab loses its look
        View focused = main.getWindow().getDecorView().findFocus();
        // Focus sits on the tab's container, not the text view, so a D-pad search runs between
        // containers.
        assertEquals(tabs.get(1).getParent(), focused);
        focused.focusSearch(View.FOCUS_RIGHT).requestFocus();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.shape_479dff_20, resId(tabs.get(2).getBackground()));
        assertNull(tabs.get(1).getBackground());

        tabs.get(0).requestFocus();
        idle();
        assertEquals(0, pager.getCurrentItem());
        // The "my" tab shows focus by swapping its image, not by a background like the text tabs.
        assertEquals(R.drawable.tab_my_focused, resId(((ImageButton) tabs.get(0)).getDrawable()));
        assertNull(tabs.get(2).getBackground());
        ((View) tabs.get(3).getParent()).requestFocus();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.drawable.tab_my_unselect, resId(((ImageButton) tabs.get(0)).getDrawable()));
    }

    @Test
    public void headerLoggedOutLoginAndSettingsButtonsAndBackDialog() {
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.main_top_user).getVisibility());
        clickOpens(main.findViewById(R.id.main_top_login), LoginActivity.class);
        clickOpens(main.findViewById(R.id.main_top_setting), SettingActivity.class);

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // "stay" only; the other button calls System.exit
        dialog.findViewById(R.id.dialog_exit_study).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void headerLoggedInShowsNameAndAvatar() {
        // Logging in before building main lets the header read the account when main is created.
        login("13800000001", "123456");
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_top_user).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_top_login).getVisibility());
        assertEquals("李明", ((TextView) main.findViewById(R.id.main_top_user_nickname)).getText().toString());
        // the avatar placeholder gives way to the image from the account's userlogo
        ImageView avatar = main.findViewById(R.id.main_top_user_avater);
        waitFor("avatar", () -> avatar.getDrawable() != null && resId(avatar.getDrawable()) != R.drawable.avatar_placeholder_icon);
    }

    @Test
    public void noColumnsStillGiveMyAndHomePages() throws Throwable {
        withData(data -> data.put("columns", new JSONArray()), () -> {
            MainActivity main = main();
            // With no columns, only the "my" and home tabs remain, and home is still the page that
            // opens.
            assertEquals(2, tabs(main).size());
            assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
            assertTrue(page(main, HomeFragment.class, null).getView().isShown());
        });
    }
}
