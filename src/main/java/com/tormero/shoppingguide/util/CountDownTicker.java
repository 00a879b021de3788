package com.tormero.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * Counts down on the main thread: onCountDownTick every interval with the time left, then
 * onCountDownFinish.
 */
public abstract class CountDownTicker {

    private final CountDownTimer timer;

    public CountDownTicker(long millisInFuture, long interval) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onCountDownTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onCountDownFinish();
            }
        };
    }

    public abstract void onCountDownTick(long millisUntilFinished);

    public abstract void onCountDownFinish();

    public void begin() {
        timer.start();
    }

    public void stop() {
        timer.cancel();
    }
}
