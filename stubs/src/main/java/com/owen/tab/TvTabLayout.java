/* Stand-in for the owen TvTabLayout library, which cannot be had here: only the members this app
 * calls. A horizontal strip of focusable text tabs. Focusing or clicking a tab selects it and, once
 * set up with a ViewPager, turns the pager to that page; a page change selects its tab (and moves
 * the focus there while the strip has it). setupWithViewPager keeps the tabs that were added: the
 * app's pager adapters have no page titles to build tabs from. */
package com.owen.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TvTabLayout extends HorizontalScrollView {

    /** One tab; its view is a focusable TextView. */
    public static class Tab {
        private final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    private static final ColorStateList TAB_TEXT_COLORS = new ColorStateList(
            new int[][]{
                    {android.R.attr.state_focused},
                    {android.R.attr.state_selected},
                    {}},
            new int[]{Color.WHITE, Color.parseColor("#479DFF"), Color.parseColor("#99FFFFFF")});

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int selectedPosition = -1;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TvTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        TextView view = new TextView(getContext());
        int padH = dp(24);
        int padV = dp(8);
        view.setPadding(padH, padV, padH, padV);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setTextColor(TAB_TEXT_COLORS);
        view.setSingleLine(true);
        view.setFocusable(true);
        final Tab tab = new Tab(view);
        view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectTab(tabs.indexOf(tab), true);
                }
            }
        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tabs.indexOf(tab), true);
            }
        });
        return tab;
    }

    /** Appends {@code tab}; selects it if {@code setSelected} (the pager is left as it is). */
    public void addTab(Tab tab, boolean setSelected) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (setSelected) {
            selectTab(tabs.size() - 1, false);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selectedPosition = -1;
    }

    /**
     * Links the tabs with {@code pager} page by page, keeping the tabs already added, and selects
     * the tab of the pager's current page.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        pageChangeListener = null;
        if (pager == null) {
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, false);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        selectTab(pager.getCurrentItem(), false);
    }

    /**
     * Marks tab {@code position} selected. From a tab, the pager follows; from the pager, the
     * focus follows if the strip has it.
     */
    private void selectTab(int position, boolean fromTab) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        if (selectedPosition != position) {
            if (selectedPosition >= 0 && selectedPosition < tabs.size()) {
                tabs.get(selectedPosition).view.setSelected(false);
            }
            selectedPosition = position;
            tabs.get(position).view.setSelected(true);
        }
        TextView view = tabs.get(position).view;
        if (fromTab) {
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
        } else if (strip.hasFocus() && !view.hasFocus()) {
            view.requestFocus();
        }
    }

    /** Focus coming into the strip lands on the selected tab. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (selectedPosition >= 0 && selectedPosition < tabs.size()
                && tabs.get(selectedPosition).view.requestFocus()) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
