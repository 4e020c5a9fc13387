/*
 * Extends CommonTabLayout so that after every tab change or data refresh, the title sizes and
 * first-tab icon are applied again after the base class call. Settings live in fields and are
 * applied only by updateTabSizes. setTextUnselectsize applies at once, while setFirstTabIcon waits
 * for the next refresh or tab change.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The app's tab bar: FlycoTabLayout's CommonTabLayout with a smaller text size for the unselected
 * tabs and a resizable icon on the first (home) tab.
 */
public class MyCommonTabLayout extends CommonTabLayout {

    /** Unselected text size in sp; 0 keeps the selected size. */
    private float textUnselectSize;
    /** Icon size of the first tab in dp; 0 keeps the layout's icon size. */
    private float firstIconWidth;
    private float firstIconHeight;
    private boolean firstIconOnly;

    public MyCommonTabLayout(Context context) {
        super(context);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextUnselectsize(float textUnselectSize) {
        this.textUnselectSize = textUnselectSize;
        updateTabSizes();
    }

    /**
     * Sets the first tab's icon to width x height dp; iconOnly drops the space between the icon and
     * its (empty) title. Shown after notifyDataSetChanged().
     */
    public void setFirstTabIcon(boolean iconOnly, int width, int height) {
        this.firstIconOnly = iconOnly;
        // Kept in dp and converted with dp2px when applied.
        this.firstIconWidth = width;
        this.firstIconHeight = height;
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateTabSizes();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateTabSizes();
    }

    private void updateTabSizes() {
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            TextView title = getTitleView(i);
            // With no unselected size set, titles are left as the base class styles them.
            if (title != null && textUnselectSize > 0) {
                if (i == getCurrentTab()) {
                    // The selected title goes back to the base layout's size, applied as px; the
                    // unselected size is applied as sp.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextsize());
                } else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textUnselectSize);
                }
            }
        }
        // Both sizes must be positive for the icon to change; a zero in either leaves tab 0 as
        // laid out.
        if (count > 0 && firstIconWidth > 0 && firstIconHeight > 0) {
            ImageView icon = getIconView(0);
            // Only margin-capable params are changed, so the icon's margins can be cleared.
            if (icon != null && icon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
                params.width = dp2px(firstIconWidth);
                params.height = dp2px(firstIconHeight);
                if (firstIconOnly) {
                    // Margins cleared here stay cleared; turning iconOnly off later does not
                    // restore them.
                    params.setMargins(0, 0, 0, 0);
                }
                icon.setLayoutParams(params);
            }
            TextView title = getTitleView(0);
            if (title != null) {
                // The title is hidden in icon-only mode and shown again otherwise.
                title.setVisibility(firstIconOnly ? View.GONE : View.VISIBLE);
            }
        }
    }
}
