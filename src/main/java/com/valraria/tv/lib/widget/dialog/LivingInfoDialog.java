/*
 * Displays a non-cancellable information box with a title, a body text and one submit button,
 * whose click is reported to an OnStatusListener. The constructors only store values. The layout
 * is inflated and the texts filled in onCreate, which runs when the dialog is first shown, so
 * title, info and isfull come from the six-argument constructor. The window is sized as a fraction
 * of the screen's pixel size and given a transparent background, so only the layout's own drawing
 * shows.
 */
package com.valraria.tv.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valraria.tv.R;

public class LivingInfoDialog  extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnStatusListener listener;
    private String title;
    private String info;
    private boolean isfull;
    private TextView submitTxt,titleTxt,infoTxt;
    private String content;

    protected LivingInfoDialog(Context context, boolean flag) {
        super(context);
        this.mContext = context;
    }
    public LivingInfoDialog(Context context, int themeId, String content) {
        super(context, themeId);
        this.mContext = context;
        this.content = content;
    }
    /**
     * isfull picks the height ratio in initView, and title and info become the contents of the two
     * text views.
     */
    public LivingInfoDialog(Context context, int themeId, OnStatusListener listener, boolean isfull, String title, String info) {
        super(context, themeId);
        this.mContext = context;
        this.listener = listener;
        this.isfull = isfull;
        this.title = title;
        this.info = info;
    }
    public LivingInfoDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_info);
        //点击屏幕以外空白处不能取消
        setCanceledOnTouchOutside(false);
        initView();
    }
    private void initView() {

        submitTxt = findViewById(R.id.dialog_live_info_submit);
        titleTxt = findViewById(R.id.dialog_live_info_title);
        infoTxt = findViewById(R.id.dialog_live_info_tv);

        submitTxt.setOnClickListener(this);
        titleTxt.setText(title);
        infoTxt.setText(info);
        //获取窗口对象，window即为布局中最外层的容器
        Window window = getWindow();

        //获取LayoutParams对象
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is always 40% of the screen, and isfull lowers the height from 80% to 60%. On a
        // 1920x1080 display the window is 768 wide and 648 tall when isfull, or 864 tall
        // otherwise.
        if (isfull) {
            lp.width = (int) (dm.widthPixels * 0.4);
            lp.height = (int) (dm.heightPixels * 0.6);
        } else {
            lp.width = (int) (dm.widthPixels * 0.4);
            lp.height = (int) (dm.heightPixels * 0.8);
        }
        // Alpha 0 makes the window background fully transparent around the inflated layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        window.setAttributes(lp);
        // This also stops the back key from closing the dialog, so it stays open until code
        // dismisses it, for example the listener through the Dialog it receives.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_live_info_submit:
                // Passes this dialog so the receiver can dismiss it. confirm is false and id is 1
                // for the submit button.
                listener.onClick(this, false, 1);
                break;
        }

    }

    /**
     * 自定义点击事件接口 返回当前dialog
     */
    public  interface OnStatusListener {
        public void onClick(Dialog dialog, boolean confirm,int id);
    }

}
