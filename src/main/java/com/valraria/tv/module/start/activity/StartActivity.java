/*
 * Splash screen that waits 2.5 seconds and then opens either the agreement screen or the main
 * screen. initData schedules a TimerTask, and when it fires on the Timer's thread it posts
 * MSG_TO_MAIN to StartHandler. The handler compares the welcome version stored in AppConfig with
 * SPLASH_VER_CODE and navigates on the main thread. StartAggrementActivity writes that version
 * when the user accepts, so the route switches to the main screen after one acceptance.
 */
package com.valraria.tv.module.start.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valraria.tv.Base.AppConfig;
import com.valraria.tv.Base.XActivity;
import com.valraria.tv.R;
import com.valraria.tv.module.main.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends XActivity {


    private String aeskey = "AES_KEY_PLACEHOLDER";
    private String iv = "AES_IV_PLACEHOLDER";

    private AppConfig mAppConfig;

    private static final int MSG_TO_MAIN = 1;
    private static final int MSG_SHOW_WELCOME = 2;
    private static final int MSG_UPDATE_FILE_DONE = 5;
    private static final int MSG_START_AD = 6;
    private static final int SPLASH_VER_CODE = 1;

    /**
     * A Handler created during construction uses the looper of the thread that builds the
     * activity, the main thread, so handleMessage runs there.
     */
    private Handler mHandler = new StartHandler(this);
    private MyTimerTask mTimerTask;
    private Timer timer = new Timer();

    @Override
    public void initData(Bundle savedInstanceState) {
        mAppConfig = AppConfig.getInstance(getApplicationContext());
        // The delay is in milliseconds: 2500 gives 2.5 s before MSG_TO_MAIN is sent.
        startTimerTask(2500);
    }

    /**
     * Cancels any task still pending before scheduling a new one, so repeated calls leave only one
     * navigation queued. It must not run after onDestroy, because schedule on a cancelled
     * java.util.Timer throws IllegalStateException.
     */
    public void startTimerTask(int delay) {
        if (timer != null) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new MyTimerTask();
            timer.schedule(mTimerTask, delay);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer thread, so a screen closed before the delay opens nothing.
        timer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public Object newP() {
        return null;
    }

    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message instead of touching the
            // UI.
            mHandler.sendEmptyMessage(MSG_TO_MAIN);
        }
    }


    private class StartHandler extends Handler {

        private StartActivity mActivity;

        public StartHandler(StartActivity activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TO_MAIN) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Show the agreement screen until the user has accepted it once
                        if (mAppConfig.getWelcomeShowedVerNum() < SPLASH_VER_CODE) {
                            // Worked example: with a stored version of 0, the check 0 < 1 opens
                            // the agreement screen. Once Yes stores 1 there, the check 1 < 1 is
                            // false and later launches go to MainActivity.
                            StartAggrementActivity.show(context);
                            mActivity.finish();
                        }else {
                            MainActivity.show(mActivity, 0);
                            mActivity.finish();
                            // Called after finish so the fade animations replace the default
                            // transition out of this screen.
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }

                    }
                });
            }
        }
    }


}
