/*
 * Receives each tick index, then one finish call, from CountDownTimer.
 */
package cn.rallera.cplibrary.util.timer;

/**
 * 倒计时回调（主线程）
 */
public interface CountDownListener {
    /**
     * @param count 已走过的次数，从0开始
     */
    void onTick(int count);

    void onFinish();
}
