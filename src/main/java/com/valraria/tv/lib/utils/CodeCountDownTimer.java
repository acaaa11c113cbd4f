package com.valraria.tv.lib.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a "send code" button: the button shows the seconds left ("59s") and, when
 * asked, stays disabled until the count ends; then it reads "重新发送" and is enabled again.
 * Ticks run on the Looper of the thread that calls start().
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final Button button;
    private final boolean lockButton;

    /**
     * @param lockButton true keeps the button disabled while counting, so no second code can be
     *                   asked for; false only changes its text
     */
    public CodeCountDownTimer(Button button, long millisInFuture, long countDownInterval, boolean lockButton) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.lockButton = lockButton;
        // start() is final, so the button is locked here, before the first tick arrives.
        if (lockButton) {
            button.setEnabled(false);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so a 60 s count shows 60s ... 1s.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText("重新发送");
        if (lockButton) {
            button.setEnabled(true);
        }
    }
}
