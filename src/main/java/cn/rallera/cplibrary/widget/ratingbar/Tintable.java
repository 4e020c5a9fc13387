/*
 * Declares three ways to apply a tint: one color int, a ColorStateList, or a PorterDuff blending
 * mode.
 */
package cn.rallera.cplibrary.widget.ratingbar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {
    /**
     * 设置tint
     */
    void setTint(int tint);

    /**
     * 设置tintList
     */
    void setTintList(ColorStateList tintList);

    /**
     * 设置Tint的颜色模式
     */
    void setTintMode(PorterDuff.Mode tintMode);

}
