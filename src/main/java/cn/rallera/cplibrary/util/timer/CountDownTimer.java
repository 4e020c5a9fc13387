/*
 * Posts one Runnable on a main-thread Handler that calls onTick with a rising index and reposts
 * itself every period until count ticks have run, then calls onFinish once. start resets the
 * index, and cancel removes the pending post.
 */
package cn.rallera.cplibrary.util.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时：延迟delay毫秒后每隔period毫秒回调一次onTick，共count次，之后回调onFinish
 */
public class CountDownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CountDownListener listener;
    private final long delay;
    private final long period;
    private final int count;
    private int current;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With count 3 the ticks are 0, 1 and 2, and onFinish follows one period after the
            // last tick; count 0 gives only onFinish, after delay.
            if (current < count) {
                listener.onTick(current++);
                handler.postDelayed(this, period);
            } else {
                listener.onFinish();
            }
        }
    };

    public CountDownTimer(CountDownListener listener, int delay, int period, int count) {
        this.listener = listener;
        this.delay = delay;
        this.period = period;
        this.count = count;
    }

    public void start() {
        // Removing the pending post first keeps a restart from running two chains at once.
        cancel();
        current = 0;
        handler.postDelayed(tick, delay);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
