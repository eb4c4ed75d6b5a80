/*
 * Countdown set up through chained setters and then started with start(). A Runnable on a
 * main-looper Handler subtracts intervalTime from the remaining time on each tick and reports it,
 * or calls onFinish once it reaches 0 or below. The callback must be set before start, because
 * start and every tick call the listener without a null check.
 */
package com.wellatro.android.world.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时：在主线程每 intervalTime 毫秒回调一次剩余时间，到 0 时回调 onFinish。
 */
public class CountdownUtil {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long intervalTime = 1000;
    private long totalTime;
    private long remainTime;
    private boolean running;
    private OnCountdownListener listener;

    public interface OnCountdownListener {
        void onRemain(long aLong);

        void onFinish();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With totalTime 3000 and interval 1000, start reports 3000, the ticks report 2000 and
            // 1000, and the third tick calls onFinish instead of reporting 0; a total of 2500 goes
            // 2500, 1500, 500, then finish.
            remainTime -= intervalTime;
            if (remainTime <= 0) {
                running = false;
                listener.onFinish();
            } else {
                listener.onRemain(remainTime);
                handler.postDelayed(this, intervalTime);
            }
        }
    };

    public static CountdownUtil newInstance() {
        return new CountdownUtil();
    }

    public CountdownUtil intervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
        return this;
    }

    public CountdownUtil totalTime(long totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public CountdownUtil callback(OnCountdownListener listener) {
        this.listener = listener;
        return this;
    }

    /** 从 totalTime 开始，先回调一次剩余时间 */
    public void start() {
        // Removing the pending tick first makes a second start restart the countdown rather than
        // run two ticks at once.
        handler.removeCallbacks(tick);
        running = true;
        remainTime = totalTime;
        listener.onRemain(remainTime);
        handler.postDelayed(tick, intervalTime);
    }

    public boolean isRunning() {
        return running;
    }

    /** 剩余毫秒显示成秒，如 59000 -> "59s" */
    public static String formattime(long time) {
        // Integer division truncates, so 59999 shows "59s" and 999 shows "0s".
        return time / 1000 + "s";
    }
}
