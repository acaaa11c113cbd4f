package com.valraria.tv.lib.widget.emojicon;

import java.util.List;

/**
 * One page of the emoticon picker: its tab icon and its emoticons.
 */
public class EmojiconGroupEntity {

    private final int icon;
    private final List<Emojicon> emojiconList;
    private final Emojicon.Type type;

    /**
     * A group of small (NORMAL) emoticons.
     */
    public EmojiconGroupEntity(int icon, List<Emojicon> emojiconList) {
        this(icon, emojiconList, Emojicon.Type.NORMAL);
    }

    public EmojiconGroupEntity(int icon, List<Emojicon> emojiconList, Emojicon.Type type) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        this.type = type;
    }

    /**
     * @return drawable resource of the group's tab
     */
    public int getIcon() {
        return icon;
    }

    public List<Emojicon> getEmojiconList() {
        return emojiconList;
    }

    public Emojicon.Type getType() {
        return type;
    }
}
