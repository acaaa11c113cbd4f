package com.valraria.tv.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valraria.tv.AppTest;
import com.valraria.tv.R;
import com.valraria.tv.module.main.activity.MainActivity;
import com.valraria.tv.module.main.fragment.CourseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Helpers of the main area's tests. */
public abstract class MainAreaTest extends AppTest {

    /** The main screen once its column tabs are built and its first pages attached. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        waitFor("pages", () -> pager.getAdapter() != null);
        idle();
        return main;
    }

    /** The custom view of each tab, in order (tab i is page i). */
    static List<View> tabs(MainActivity main) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.course_list_tablayout)).getChildAt(0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            out.add(((ViewGroup) strip.getChildAt(i)).getChildAt(0));
        }
        return out;
    }

    static int resId(Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> cls, String columnId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && (columnId == null || columnId.equals(((CourseListFragment) f).getColumn_id()))) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName() + " " + columnId);
    }

    /** A list of a page once its data has arrived and its items are laid out. */
    static RecyclerView filled(Fragment page, int id, int count) {
        RecyclerView list = page.getView().findViewById(id);
        waitFor("items", () -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity started last, checked for its class. */
    Intent started(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks, runs the looper, and returns the screen the click opened. */
    Intent clickOpens(View view, Class<?> cls) {
        view.performClick();
        idle();
        return started(cls);
    }
}
