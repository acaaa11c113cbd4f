/*
 * Shows a two-button exit prompt: one button only dismisses the dialog, and the other ends the
 * whole process with System.exit(0). The constructor inflates dialog_exit_app, binds both
 * TextViews and attaches their focus and click listeners, so everything is wired before showDialog
 * is called. showDialog then sets the animation and a transparent background, centres the window,
 * stretches it to full width and shows it. The two focus listeners always recolour both buttons
 * together, so the focused button is drawn white and its partner main_color.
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
import android.widget.TextView;

import com.valraria.tv.R;
import com.valraria.tv.lib.utils.GetResourcesUitils;

public class ExitAppDialog  extends Dialog {

    /**
     * Kept as an Activity rather than a plain Context because showDialog reads its WindowManager.
     */
    private Activity context;
    private TextView exitStudyBtn;
    private TextView exitOffBtn;

    public interface onSubmitListener {
        void onSubmit(boolean isSubmitted);
    }

    public ExitAppDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_exit_app);
        setCanceledOnTouchOutside(true);
        this.context = context;
        exitOffBtn = findViewById(R.id.dialog_exit_off);
        exitStudyBtn = findViewById(R.id.dialog_exit_study);
        // When the stay button gains focus it turns white and the exit button turns main_color.
        // When it loses focus the colours flip, leaving the exit button white.
        exitStudyBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    exitOffBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
                    exitStudyBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                }else {
                    exitOffBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                    exitStudyBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
                }
            }


        });
        // Both branches set the same colours: exit white, stay main_color. Gaining focus here
        // highlights the exit button, and a later move to the stay button is repainted by that
        // button's own listener.
        exitOffBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    exitOffBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                    exitStudyBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
                }else {
                    exitOffBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                    exitStudyBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
                }
            }
        });
        exitStudyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Ends the process at once with status 0 instead of finishing the Activity, and the dialog
        // is not dismissed first.
        exitOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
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
        // MATCH_PARENT spans the display width, and gravity CENTER keeps the window vertically
        // centred.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Attributes are applied before show(), so the window first appears already sized and
        // using the submit_style_dialog animation.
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
