/*
 * Callback that WheelView invokes with the old and new selected index on every selection change.
 */
package cn.rallera.cplibrary.widget.picker.widget;

/**
 * 滚轮选中项变化回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
