package com.valraria.tv.lib.widget.emojicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * Image span that draws a small emoticon bitmap over its placeholder text (the emoticon index
 * while typing, the text code in received messages).
 */
public class MyIm extends ImageSpan {

    public MyIm(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
