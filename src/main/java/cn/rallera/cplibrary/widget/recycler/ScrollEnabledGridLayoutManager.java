/*
 * GridLayoutManager that reports vertical scrolling only while scrollEnabled is true and the
 * superclass also allows it; the flag starts false, so vertical scrolling starts disabled.
 */
package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollEnabledGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = false;

    public ScrollEnabledGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
