/*
 * Callbacks for value changes and for the start and end of each drag.
 */
package cn.rallera.cplibrary.widget.rangeseekbar;

/**
 * 区间滑块变化回调
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
