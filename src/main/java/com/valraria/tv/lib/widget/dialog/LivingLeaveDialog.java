/*
 * Asks the user whether to leave a live session with two buttons. The yes button only dismisses
 * the dialog, while the no button reports id 3 to the OnStatusListener. onCreate looks the views
 * up with findViewById, attaches click and focus listeners, then calls initView to centre the
 * window and set its width by orientation. showDialog repeats that window setup and calls show(),
 * and the first show triggers onCreate. setListener needs to be called before the no button can be
 * clicked, because its handler calls the stored listener directly.
 */
package com.valraria.tv.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.valraria.tv.R;
import com.valraria.tv.lib.utils.GetResourcesUitils;

public class LivingLeaveDialog extends Dialog {

    @BindView(R.id.message_tip_title)
    TextView messageTipTitle;
    @BindView(R.id.message_tip_desc)
    TextView messageTipDesc;
    @BindView(R.id.message_tip_no)
    TextView messageTipNo;
    @BindView(R.id.message_tip_yes)
    TextView messageTipYes;

    private Activity context;
    private String content;
    private LivingLeaveDialog.OnStatusListener listener;

    private boolean isfull;
    public LivingLeaveDialog(Activity context,  boolean isfull) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.isfull = isfull;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave_live);
        setCanceledOnTouchOutside(false);
        messageTipTitle = findViewById(R.id.message_tip_title);
        messageTipDesc = findViewById(R.id.message_tip_desc);
        messageTipNo = findViewById(R.id.message_tip_no);
        messageTipYes = findViewById(R.id.message_tip_yes);
        // Yes closes the dialog without notifying the listener.
        messageTipYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        messageTipNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports 3 as the id of the no choice. The dialog stays open, so closing it is
                // left to the listener.
                listener.onJump(3);

            }
        });

        // When yes gains focus it turns white and no turns main_color. When it loses focus the
        // colours flip, leaving no white.
        messageTipYes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    messageTipNo.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));
                    messageTipYes.setTextColor(GetResourcesUitils.getColor(context, R.color.white));

                }else {
                    messageTipNo.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                    messageTipYes.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));

                }

            }
        });
        // Both branches set no white and yes main_color. Focus moving on to the yes button is
        // repainted by yes's own listener.
        messageTipNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    messageTipNo.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                    messageTipYes.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));

                }else {
                    messageTipNo.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
                    messageTipYes.setTextColor(GetResourcesUitils.getColor(context, R.color.main_color));

                }

            }
        });
        // This runs inside the first show(), after showDialog has already applied the same
        // attributes, so the layout is set again once the content exists.
        initView();

    }
    public void initView(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        int orientation = context.getResources().getConfiguration().orientation;
        // Landscape uses half the display width and portrait uses 90%: 960 px on a 1920-wide
        // landscape display, or 972 px on a 1080-wide portrait one. Any other orientation value
        // leaves the width as the window already had it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (d.getWidth() * 0.5);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            lp.width = (int) (d.getWidth() * 0.9);
        }
        dialogWindow.setAttributes(lp);
    }
    /**
     * Must be set before the no button is used, because its click handler calls this listener.
     */
    public void setListener(LivingLeaveDialog.OnStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件接口
     */
    public  interface OnStatusListener {
        public void onJump(int id);
    }
    /**
     * Applies the same window setup as initView and then shows the dialog. The first show also
     * runs onCreate, which applies that setup once more.
     */
    public void showDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();

        lp.gravity = Gravity.CENTER;

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (d.getWidth() * 0.5);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            lp.width = (int) (d.getWidth() * 0.9);
        }
        dialogWindow.setAttributes(lp);
        this.show();
    }
}
