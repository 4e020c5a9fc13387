/*
 * LinearLayoutManager whose vertical scrolling can be switched off. canScrollVertically returns
 * true only after setScrollEnabled(true) and only when the superclass also allows vertical
 * scrolling. The flag starts false, so scrolling starts disabled.
 */
package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollEnabledLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = false;

    public ScrollEnabledLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
}
