/*
 * Shows a QR code image taken from a URL, with a close button that dismisses the dialog. The
 * constructor inflates dialog_wx_min, binds the close button and the image view, and wires the
 * close click. showDialog(url) first asks the ImageLoader singleton to put the image into that
 * view, then sets the animation and a transparent background, centres the window at full width and
 * shows it. The stored onSubmitListener is never called by the code here.
 */
package com.valraria.tv.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valraria.tv.R;

import org.melrodor.mvp.imageloader.ImageLoader;

public class WxMinAialog extends Dialog {

    private Activity context;
    private TextView closeBtn;
    private ImageView qrcodeImage;

    public interface onSubmitListener {
        void onSubmit(boolean isSubmitted);
    }

    public WxMinAialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_wx_min);
        // Touching outside the dialog closes it, as does the close button.
        setCanceledOnTouchOutside(true);
        this.context = context;
        closeBtn =  findViewById(R.id.dialog_wx_close);
        qrcodeImage =  findViewById(R.id.wx_min_qrcode);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
    //dialog的位置摆放
    public void showDialog(String url) {
        // The image request targets the ImageView bound in the constructor and is made before the
        // window is configured and shown, with the Activity passed as the loader's context.
        ImageLoader.getSingleton().disPlayImage(url,context,qrcodeImage);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();

        lp.gravity = Gravity.CENTER;

        int orientation = context.getResources().getConfiguration().orientation;
         // MATCH_PARENT spans the display width, and gravity CENTER keeps the window vertically
         // centred.
         lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private onSubmitListener onSubmitListener;

    public void setOnSubmitListener(onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }
}
