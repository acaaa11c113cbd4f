package com.valraria.tv.lib.widget.emojicon;

/**
 * The default set of small emoticons: indices 0..15, matching the 16 codes of
 * EmoticonUtil.emoticonData and the assets emoticon/emoji_0..15.png.
 */
public class DefaultEmojiconDatas {

    private static final int COUNT = 16;

    public static Emojicon[] getData() {
        Emojicon[] data = new Emojicon[COUNT];
        for (int i = 0; i < COUNT; i++) {
            data[i] = new Emojicon(Emojicon.Type.NORMAL, i);
        }
        return data;
    }
}
