// Stand-in for XPopup 2.5.x's PhotoViewContainer (com.lxj.xpopup.widget.PhotoViewContainer), written from the
// app's calls; replaces the unserved library. The image viewer's frame; drag-to-close is not reproduced, so the
// listener is only kept.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhotoViewContainer extends FrameLayout {
    private OnDragChangeListener dragChangeListener;

    public PhotoViewContainer(Context context) {
        super(context);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        // Never called: touches reach the child views unchanged, while XPopup's container
        // intercepts vertical drags itself.
        this.dragChangeListener = listener;
    }

    public interface OnDragChangeListener {
        void onRelease();

        void onDragChange(int dy, float scale, float fraction);
    }
}
