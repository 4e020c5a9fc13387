// Stand-in for ShadowLayout (com.lihang), which no registry serves: the app only uses it as a
// container type, so it is a plain FrameLayout. Replaces com.lihang.ShadowLayout.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library's ShadowLayout, this draws no shadow or rounded corners.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
