/*
 * Counts down on the splash screen, showing the remaining seconds on the skip button each tick,
 * then hides the button and calls gotMain on the SplashActivity when time runs out.
 */
package com.qw.coldplay.other;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.qw.coldplay.ui.activity.SplashActivity;

/**
  * 开始页跳转倒计时
 */
public class StartPageTimer extends CountDownTimer {
    private Button btn_code;
    private Activity context;

    /**
     * @param btn_code    跳过按钮
     * @param millisInFuture    倒计时总时长
     * @param countDownInterval 间隔时间
     */
    public StartPageTimer(Activity context, Button btn_code, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.btn_code = btn_code;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down: 2999 ms left shows "跳过 2".
        btn_code.setText("跳过 "+millisUntilFinished/1000 );
    }

    @Override
    public void onFinish() {
        // context must be a SplashActivity, or the cast on the next line throws ClassCastException
        // after the button is hidden.
        btn_code.setVisibility(View.GONE);
        ((SplashActivity)context).gotMain();
    }
}
