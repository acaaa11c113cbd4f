package com.valraria.tv.lib.widget.emojicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.valraria.tv.lib.utils.EmoticonUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the text codes of small emoticons back into pictures: the reverse of how the live chat
 * sends them (each face becomes EmoticonUtil.emoticonData[i] in the text).
 */
public class SmileUtils {

    /**
     * @return the text with an image span (asset emoticon/emoji_i.png, at 80%, as for face
     * elements) over every occurrence of EmoticonUtil.emoticonData[i]
     */
    public static Spannable getSmiledText(Context context, String text) {
        Spannable spannable = new SpannableString(text);
        String[] codes = EmoticonUtil.emoticonData;
        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            int start = text.indexOf(code);
            if (start < 0) {
                continue;
            }
            Bitmap bitmap = loadBitmap(context, i);
            if (bitmap == null) {
                continue;
            }
            while (start >= 0) {
                spannable.setSpan(new MyIm(context, bitmap), start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(code, start + code.length());
            }
        }
        return spannable;
    }

    private static Bitmap loadBitmap(Context context, int index) {
        try (InputStream in = context.getAssets().open("emoticon/emoji_" + index + ".png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(0.8f, 0.8f);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }
    }
}
