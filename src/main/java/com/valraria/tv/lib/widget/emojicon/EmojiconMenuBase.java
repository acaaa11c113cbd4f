package com.valraria.tv.lib.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the emoticon picker: holds the listener that hears picks and deletes.
 */
public class EmojiconMenuBase extends LinearLayout {

    protected EaseEmojiconMenuListener listener;

    public EmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        /**
         * An emoticon cell was clicked.
         */
        void onExpressionClicked(Emojicon emojicon);

        /**
         * The delete cell was clicked.
         */
        void onDeleteImageClicked();
    }
}
