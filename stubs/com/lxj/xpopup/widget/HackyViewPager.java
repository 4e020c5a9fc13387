// Stand-in for XPopup 2.5.x's HackyViewPager (com.lxj.xpopup.widget.HackyViewPager), written from the app's
// calls; replaces the unserved library. The image viewer's ViewPager.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * No touch handling is overridden here; the library's version catches the IllegalArgumentException
 * the pager can throw on multi-touch while intercepting.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
