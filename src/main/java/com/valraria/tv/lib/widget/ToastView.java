/*
 * Shows a short message in a toast that inflates a custom layout, centred on screen and shifted 70
 * pixels down.
 */
package com.valraria.tv.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valraria.tv.R;

public class ToastView {
    public static void toast(Context context, String str) {
        // Returns without showing anything when there is no context or it reports an empty package
        // name.
        if (context == null || TextUtils.isEmpty(context.getPackageName())) {
            return;
        }
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.toast_custom_lay, null);
        TextView textView = view.findViewById(R.id.toast_content_tv);
        textView.setText(str);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.show();
    }
}
