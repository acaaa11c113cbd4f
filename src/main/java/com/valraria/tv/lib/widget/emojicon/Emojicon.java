package com.valraria.tv.lib.widget.emojicon;

/**
 * One chat emoticon. A NORMAL one with index i is the asset emoticon/emoji_i.png and travels in
 * text as EmoticonUtil.emoticonData[i]; a BIG_EXPRESSION one with index i is the drawable
 * live_emoji_NN (two digits) and is sent on its own.
 */
public class Emojicon {

    private final Type type;
    private final int index;

    public Emojicon(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public enum Type {
        /** Small emoticon, placed inside the typed text. */
        NORMAL,
        /** Big picture emoticon, sent as a message by itself. */
        BIG_EXPRESSION
    }
}
