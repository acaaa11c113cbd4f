/*
 * Builds the emoticon picker's views in code and rebuilds the grid whenever a different group
 * becomes current. init stores the groups, makes one focusable tab per group and shows group 0.
 * When a tab is clicked or gains focus, showGroup marks that tab selected, clears the grid and
 * adds one cell per emoticon, plus a delete cell for groups that are not BIG_EXPRESSION. Cell
 * clicks go to the listener inherited from EmojiconMenuBase when one is set. currentGroup is the
 * state shared between these calls: it turns repeat requests for the shown group into no-ops.
 */
package com.valraria.tv.lib.widget.emojicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valraria.tv.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoticon picker for the live chat, built in code: a grid with the current group's emoticons
 * (small groups end with a delete cell) above a row of group tabs. Everything is focusable for
 * the D-pad; focusing or clicking a tab shows its group, clicking a cell tells the listener.
 */
public class EmojiconMenu extends EmojiconMenuBase {

    /**
     * The grid starts a new row after 8 cells, so a NORMAL group of 16 emoticons plus its delete
     * cell fills two rows and puts one cell on a third.
     */
    private static final int COLUMNS = 8;

    /** Big emoticon index i → drawable live_emoji_NN. */
    private static final int[] BIG_EMOJI = {
            R.drawable.live_emoji_00, R.drawable.live_emoji_01, R.drawable.live_emoji_02, R.drawable.live_emoji_03,
            R.drawable.live_emoji_04, R.drawable.live_emoji_05, R.drawable.live_emoji_06, R.drawable.live_emoji_07,
            R.drawable.live_emoji_08, R.drawable.live_emoji_09, R.drawable.live_emoji_10, R.drawable.live_emoji_11,
            R.drawable.live_emoji_12, R.drawable.live_emoji_13, R.drawable.live_emoji_14, R.drawable.live_emoji_15
    };

    private final GridLayout grid;
    private final LinearLayout tabBar;
    private final List<ImageView> tabViews = new ArrayList<>();
    /**
     * Only init sets this, and showGroup reads it, so showGroup cannot run before init.
     */
    private List<EmojiconGroupEntity> groups;
    /**
     * The value -1 matches no position, so the first showGroup call is never skipped.
     */
    private int currentGroup = -1;

    public EmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds one tab per group and shows the first group.
     */
    public void init(List<EmojiconGroupEntity> groupEntities) {
        groups = groupEntities;
        tabBar.removeAllViews();
        tabViews.clear();
        // Clearing this makes the showGroup(0) below rebuild the grid from the new list, even if
        // group 0 was already current with older data.
        currentGroup = -1;
        // Each tab is a square of the 40dp icon plus 6dp padding per side; at density 2.0 that is
        // 80 + 2 * 12 = 104 px.
        int size = dp(40);
        int padding = dp(6);
        for (int i = 0; i < groupEntities.size(); i++) {
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(groupEntities.get(i).getIcon());
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setBackground(newCellBackground());
            tab.setFocusable(true);
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGroup(position);
                }
            });
            // Because focus alone switches groups, moving along the tabs with the D-pad shows each
            // group without pressing OK.
            tab.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showGroup(position);
                    }
                }
            });
            tabBar.addView(tab, new LinearLayout.LayoutParams(size + 2 * padding, size + 2 * padding));
            tabViews.add(tab);
        }
        // With an empty list there are no tabs and the grid stays as it was; calling showGroup(0)
        // would fail at groups.get(0).
        if (!groupEntities.isEmpty()) {
            showGroup(0);
        }
    }

    private void showGroup(int position) {
        // Focus and click can both arrive for the same tab, and this check stops the second one
        // from tearing down and rebuilding the grid.
        if (position == currentGroup) {
            return;
        }
        currentGroup = position;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
        grid.removeAllViews();
        EmojiconGroupEntity group = groups.get(position);
        boolean big = group.getType() == Emojicon.Type.BIG_EXPRESSION;
        // Cells are 56dp for big groups and 36dp otherwise, plus 12dp of padding, giving 68dp or
        // 48dp squares.
        int size = dp(big ? 56 : 36);
        for (final Emojicon emojicon : group.getEmojiconList()) {
            ImageView cell = newCell(size);
            // The image source follows each emoticon's own type, not the group's type. A
            // BIG_EXPRESSION index must lie in 0..15, the range of BIG_EMOJI.
            if (emojicon.getType() == Emojicon.Type.BIG_EXPRESSION) {
                cell.setImageResource(BIG_EMOJI[emojicon.getIndex()]);
            } else {
                // If loadAsset returns null, the cell shows no picture but can still be clicked.
                cell.setImageBitmap(loadAsset(emojicon.getIndex()));
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no listener is set, the click does nothing.
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                }
            });
            grid.addView(cell);
        }
        // Small emoticons go into the input box, so their page also gets a delete key.
        if (!big) {
            ImageView delete = newCell(size);
            delete.setImageResource(android.R.drawable.ic_input_delete);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteImageClicked();
                    }
                }
            });
            grid.addView(delete);
        }
    }

    private ImageView newCell(int size) {
        ImageView cell = new ImageView(getContext());
        int padding = dp(6);
        cell.setPadding(padding, padding, padding, padding);
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.setBackground(newCellBackground());
        cell.setFocusable(true);
        cell.setClickable(true);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size + 2 * padding;
        params.height = size + 2 * padding;
        params.setGravity(Gravity.CENTER);
        cell.setLayoutParams(params);
        return cell;
    }

    /**
     * Light highlight while focused, fainter one while selected (current group tab).
     */
    private static StateListDrawable newCellBackground() {
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so a tab that is both focused and
        // selected shows the brighter focus colour. The empty state set is last and matches
        // everything else.
        background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(0x66FFFFFF));
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0x33FFFFFF));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return background;
    }

    /**
     * @return the asset emoticon/emoji_index.png, or null if it cannot be read
     */
    private Bitmap loadAsset(int index) {
        // Try-with-resources closes the stream. A missing asset throws IOException and yields
        // null, and decodeStream also returns null for data it cannot decode.
        try (InputStream in = getContext().getAssets().open("emoticon/emoji_" + index + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 6dp at density 2.625 is 15.75 +
        // 0.5 = 16.25, which becomes 16 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
