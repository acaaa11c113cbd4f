package com.valraria.tv.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip for TV: a horizontal, scrollable row of focusable {@link TabView}s that each hold a
 * custom view. Focus is selection: moving the D-pad focus onto a tab selects it and turns the
 * bound ViewPager to the same page; turning the pager selects the matching tab.
 * <p>
 * Listeners hear onTabUnSelected for the old tab, then onTabSelected for the new one, and only
 * then is the pager page changed, so pages can read {@link #isFocus()} before they become visible.
 */
public class TVTabLayout extends HorizontalScrollView {

    /** Tabs share the whole width equally. Any other mode keeps each tab at its own width. */
    public static final int MODE_FIXED = 1;

    private final LinearLayout tabStrip;
    private final List<TabView> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedPosition = -1;
    private ViewPager viewPager;
    private int focusedBackgroundRes;
    private int tabsMargin;
    private int mode;
    /** True while a tab (or a view inside one) has focus; the app may also set it. */
    private boolean focus;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onPagerSelected(position);
        }
    };

    private final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            focus = newFocus != null && isInside(newFocus);
        }
    };

    public TVTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // HorizontalScrollView is already focusable with FOCUS_AFTER_DESCENDANTS: the tabs get
        // focus, and the strip itself can still be a nextFocusUp target (see requestFocus).
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        tabStrip.setGravity(Gravity.CENTER_VERTICAL);
        super.addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @return a new, not yet added tab
     */
    public TabView newTabView() {
        return new TabView(getContext());
    }

    /**
     * Appends the tab to the strip. The first tab added becomes the selected one.
     */
    public void addTab(TabView tab) {
        if (focusedBackgroundRes != 0) {
            tab.setBackgroundResource(focusedBackgroundRes);
        }
        tabStrip.addView(tab, createTabParams());
        tabs.add(tab);
        if (selectedPosition < 0) {
            selectedPosition = tabs.size() - 1;
            tab.setSelected(true);
        }
    }

    /**
     * Binds the pager. The tabs already added are kept (the adapter supplies no titles); tab i is
     * page i. The tab of the pager's current page is selected.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            selectTab(pager.getCurrentItem());
        }
    }

    /**
     * Background drawable (normally a state selector: focused / selected) of every tab.
     */
    public void setTabFocusedBackground(int drawableRes) {
        focusedBackgroundRes = drawableRes;
        for (TabView tab : tabs) {
            tab.setBackgroundResource(drawableRes);
        }
    }

    /**
     * Space in dp on the left and right of every tab.
     */
    public void setTabsMargin(int margin) {
        tabsMargin = (int) (margin * getResources().getDisplayMetrics().density + 0.5f);
        updateTabParams();
    }

    /**
     * {@link #MODE_FIXED} spreads the tabs over the full width; other values keep them at their
     * own width and let the strip scroll.
     */
    public void setMode(int mode) {
        this.mode = mode;
        setFillViewport(mode == MODE_FIXED);
        updateTabParams();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    /**
     * @return true while focus is on the tab strip
     */
    public boolean isFocus() {
        return focus;
    }

    /**
     * Focus entering the strip as a whole (requestFocus(), nextFocusUpId) goes to the selected tab.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (selectedPosition >= 0 && selectedPosition < tabs.size()) {
            return tabs.get(selectedPosition).requestFocus(direction, previouslyFocusedRect);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super first: the old focused view loses focus (and runs its listeners) before the new
        // tab is selected.
        super.requestChildFocus(child, focused);
        focus = true;
        int position = tabs.indexOf(findTab(focused));
        if (position >= 0) {
            selectTab(position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        super.onDetachedFromWindow();
    }

    private void onPagerSelected(int position) {
        if (position == selectedPosition || position < 0 || position >= tabs.size()) {
            return;
        }
        // While the strip has focus, focus follows the page; the focus change selects the tab.
        if (hasFocus() && tabs.get(position).requestFocus() && selectedPosition == position) {
            return;
        }
        selectTab(position);
    }

    private void selectTab(int position) {
        if (position == selectedPosition || position < 0 || position >= tabs.size()) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < tabs.size()) {
            TabView oldTab = tabs.get(old);
            oldTab.setSelected(false);
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnSelected(oldTab, old);
            }
        }
        TabView tab = tabs.get(position);
        tab.setSelected(true);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    private TabView findTab(View view) {
        View current = view;
        while (current != null && current != this) {
            if (current instanceof TabView && current.getParent() == tabStrip) {
                return (TabView) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private boolean isInside(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    private LinearLayout.LayoutParams createTabParams() {
        LinearLayout.LayoutParams params;
        if (mode == MODE_FIXED) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.leftMargin = tabsMargin;
        params.rightMargin = tabsMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    private void updateTabParams() {
        for (TabView tab : tabs) {
            tab.setLayoutParams(createTabParams());
        }
    }

    /**
     * One tab: a focusable frame around the custom view. If the custom view can take focus itself
     * (e.g. an ImageButton) it gets the focus; otherwise the frame does. The frame shows the
     * focused state of its child too, so a focus selector background works either way.
     */
    public static class TabView extends FrameLayout {

        public TabView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            setAddStatesFromChildren(true);
        }

        /**
         * Replaces the content of the tab.
         *
         * @return this tab, for chaining
         */
        public TabView setCustomView(View view) {
            removeAllViews();
            if (view.getLayoutParams() == null) {
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                addView(view);
            }
            return this;
        }
    }

    /**
     * Selection callbacks. onTabUnSelected (old tab) runs before onTabSelected (new tab).
     */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabUnSelected(TabView tab, int position);
    }
}
