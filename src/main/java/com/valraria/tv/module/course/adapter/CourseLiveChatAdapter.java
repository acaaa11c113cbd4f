/*
 * Renders a live-room chat list whose entries wrap instant-messaging messages, choosing both
 * layout and binding from the entry's integer type. getItemViewLayoutId and convert must agree on
 * the types. Types 2, 4, 5 and 6 share the system-message layout and differ only in text colour.
 * Type 3 shows one of sixteen bundled stickers beside the sender's name, and every other type is a
 * normal chat line built by getString. getString joins text and face elements into one spannable,
 * drawing faces from app assets as image spans laid over placeholder digits.
 */
package com.valraria.tv.module.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valraria.tv.Base.BaseApp;
import com.valraria.tv.R;
import com.valraria.tv.lib.utils.GetResourcesUitils;
import com.valraria.tv.lib.widget.emojicon.MyIm;
import com.valraria.tv.lib.widget.emojicon.SmileUtils;
import com.valraria.tv.module.course.model.ChatEntity;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.melrodor.mvp.GlideApp;

/**
 * 文件描述:直播间聊天Adapter
 */
public class CourseLiveChatAdapter extends SuperBaseAdapter<ChatEntity> {

    /**
     * Sticker drawables indexed by the entry's big-emoji index; only indexes 0 to 15 exist, and
     * any other index throws ArrayIndexOutOfBoundsException in convert.
     */
    private int[] big_emoji = new int[]{
            R.drawable.live_emoji_00, R.drawable.live_emoji_01, R.drawable.live_emoji_02, R.drawable.live_emoji_03,
            R.drawable.live_emoji_04, R.drawable.live_emoji_05, R.drawable.live_emoji_06, R.drawable.live_emoji_07,
            R.drawable.live_emoji_08, R.drawable.live_emoji_09, R.drawable.live_emoji_10, R.drawable.live_emoji_11,
            R.drawable.live_emoji_12, R.drawable.live_emoji_13, R.drawable.live_emoji_14, R.drawable.live_emoji_15
    };

    private onConnectListener onConnectListener;

    private Context context;
    private List<ChatEntity> data;

    public CourseLiveChatAdapter(Context context, List<ChatEntity> chatlist) {
        super(context, chatlist);
        this.context = context;
        this.data = chatlist;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ChatEntity item, int position) {

        // Type 2 is a system notice in fixed grey; types 4, 5 and 6 bind the same view and only
        // change the colour.
        if (item.getType() == 2) {
            TextView item_sys_msg = viewHolder.getView(R.id.item_sys_msg);
            V2TIMTextElem textElem = item.getMessage().getTextElem();
            item_sys_msg.setTextColor(Color.parseColor("#858689"));
            item_sys_msg.setText(textElem.getText());
        } else if (item.getType() == 3) {
            TextView item_chat_living_nickname = viewHolder.getView(R.id.item_chat_living_nickname);
            ImageView item_chat_living_bigemojicon = viewHolder.getView(R.id.item_chat_living_bigemojicon);
            // Glide loads the sticker by drawable id with the application context from BaseApp,
            // skips the memory cache, and shows the default expression drawable until the image is
            // ready.
            GlideApp.with(BaseApp.getContext())
                    .load(big_emoji[item.getBigEmojiconIndex()])
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ease_default_expression)
                    .into(item_chat_living_bigemojicon);
            // The nickname view gets only the sender name and a colon; the sticker itself sits in
            // the separate image view.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.insert(0, item.getSenderName() + ":");
            item_chat_living_nickname.setText(stringBuilder);
        } else if (item.getType() == 4) {
            // Types 4 and 6 set the layout's own colour back, as a reused view may hold another.
            TextView item_sys_msg = viewHolder.getView(R.id.item_sys_msg);
            V2TIMTextElem textElem = item.getMessage().getTextElem();
            item_sys_msg.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
            item_sys_msg.setText(textElem.getText());
        } else if (item.getType() == 5) {
            TextView item_sys_msg = viewHolder.getView(R.id.item_sys_msg);
            V2TIMTextElem textElem = item.getMessage().getTextElem();
            // Type 5 uses its own fixed colour, distinct from the grey of type 2 and the main
            // colour of types 4 and 6.
            item_sys_msg.setTextColor(Color.parseColor("#ffbe81"));
            item_sys_msg.setText(textElem.getText());
        } else if (item.getType() == 6) {
            TextView item_sys_msg = viewHolder.getView(R.id.item_sys_msg);
            V2TIMTextElem textElem = item.getMessage().getTextElem();
            item_sys_msg.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
            item_sys_msg.setText(textElem.getText());
        } else {
            V2TIMMessage message = item.getMessage();
            TextView sendcontext = viewHolder.getView(R.id.sendcontext);

            // The single message is wrapped in a one-element list because getString works over a
            // list of messages.
            List<V2TIMMessage> elements = new ArrayList<>();
            elements.add(message);
            boolean isTxt = false;
            // Only a text element counts as text; for a face or any other element type a space is
            // later put between the sender prefix and the content.
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    isTxt = true;
                    break;
                default:
                    break;
            }

            SpannableStringBuilder stringBuilder = getString(elements, context);
            if (!isTxt) {
                stringBuilder.insert(0, " ");
            }
            // The prefix goes in at index 0 after the space, so a face message reads as the name,
            // a colon, a space and then the face span.
            stringBuilder.insert(0, item.getSenderName() + ":");
            sendcontext.setText(stringBuilder);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ChatEntity item) {
        // Type 0 and any unlisted type fall back to the chat-message layout, matching the final
        // else branch of convert; the four system-style types map to one layout.
        if (item.getType() == 0) {
            return R.layout.item_chatmsg;
        } else if (item.getType() == 2) {
            return R.layout.item_living_sys;
        } else if (item.getType() == 3) {
            return R.layout.item_live_chat_bigemojicon;
        } else if (item.getType() == 4) {
            return R.layout.item_living_sys;
        } else if (item.getType() == 5) {
            return R.layout.item_living_sys;
        } else if (item.getType() == 6) {
            return R.layout.item_living_sys;
        }
        return R.layout.item_chatmsg;
    }

    /**
     * 获取日程时间
     */
    public static String getStrTime1(String time) {
        // Same epoch-seconds conversion as the course adapters, but with a dash-separated date and
        // two spaces before the time.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long seconds = Long.valueOf(time);
        return sd.format(new Date(seconds * 1000L));
    }

    /**
     * Callback type that setOnConnecthListener stores in the onConnectListener field.
     */
    public interface onConnectListener {
        void onRefresh();
    }

    /**
     * Appends each message's content in list order into one builder: a non-empty text body goes
     * through SmileUtils.getSmiledText, a face element becomes an image span, and any other
     * element type adds nothing, so a list with only such messages yields an empty builder.
     */
    public static SpannableStringBuilder getString(List<V2TIMMessage> msgList, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < msgList.size(); i++) {
            switch (msgList.get(i).getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    V2TIMTextElem text = msgList.get(i).getTextElem();
                    String body = text.getText();
                    if (!TextUtils.isEmpty(body)) {
                        spannableStringBuilder.append(SmileUtils.getSmiledText(context, text.getText()));
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                    V2TIMFaceElem faceElem = msgList.get(i).getFaceElem();
                    // begin records where the face placeholder starts, so the span covers exactly
                    // the digits appended below.
                    int begin = spannableStringBuilder.length();
                    try {
                        // Each face comes from the asset emoticon/emoji_<index>.png; if the file
                        // cannot be opened an IOException is thrown and caught below, so that face
                        // is left out and nothing is appended for it.
                        InputStream in = context.getAssets().open(String.format("emoticon/emoji_%d.png", faceElem.getIndex()));
                        if (in != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            Matrix matrix = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Scaling by 0.8 on both axes turns, for example, a 60 by 60 bitmap
                            // into a 48 by 48 one before it becomes a span.
                            matrix.postScale(0.8f, 0.8f);
                            Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                            MyIm imageSpan = new MyIm(context, bit);
                            // The index digits stand in as the spanned text: index 12 appends
                            // "12", and the span covers those two characters, a length counted by
                            // getNumLength.
                            spannableStringBuilder.append(String.valueOf(faceElem.getIndex()));
                            spannableStringBuilder.setSpan(imageSpan, begin, begin + getNumLength(faceElem.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            in.close();
                        }
                    } catch (IOException e) {
                    }
                    break;
                default:
                    break;
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Counts the characters of the decimal form, so 7 gives 1 and 12 gives 2, and a negative value
     * also counts its minus sign.
     */
    private static int getNumLength(int index) {
        return String.valueOf(index).length();
    }

    public void setOnConnecthListener(onConnectListener onConnecthListener) {
        this.onConnectListener = onConnecthListener;
    }


}
