package cn.rallera.cplibrary.widget.flexbox;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成视图Id，有必要SDK小于17
 *
 */

class ViewIdGenerator {
    /**
     * 利用{@link java.util.concurrent.atomic.AtomicInteger}获取递增的Id
     */
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int generateId() {
        // Older SDKs lack View.generateViewId, so ids come from a local counter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            while (true) {
                final int result = nextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // compareAndSet retries if another thread moved the counter between get and set,
                // so each id is returned once until wraparound.
                if (nextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
