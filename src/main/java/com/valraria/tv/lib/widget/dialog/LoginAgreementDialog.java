/*
 * Presents a login agreement with one agree button: clicking it reports true to the registered
 * onSubmitListener and then dismisses the dialog. The constructor inflates the layout and wires
 * the button. showDialog sets the animation and a transparent background, centres the window at
 * full width and shows it. Touching outside cancels the dialog without any callback.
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
import android.widget.Button;

import com.valraria.tv.R;

public class LoginAgreementDialog extends Dialog {
    private Activity context;

    public interface onSubmitListener {
        void onSubmit(boolean isSubmitted);
    }

    public LoginAgreementDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_login_agreement);
        setCanceledOnTouchOutside(true);
        this.context = context;
        final Button agreeButton = findViewById(R.id.dialog_login_agreement);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the click does nothing, not even dismissing. The dialog can
                // then still be closed by touching outside it.
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(true);
                    dismiss();
                }
            }
        });

    }
    //dialog的位置摆放
    public void showDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();

        lp.gravity = Gravity.CENTER;

        int orientation = context.getResources().getConfiguration().orientation;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private onSubmitListener onSubmitListener;

    /**
     * Set this before the user can press agree, otherwise the press is ignored.
     */
    public void setOnSubmitListener(onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }
}
