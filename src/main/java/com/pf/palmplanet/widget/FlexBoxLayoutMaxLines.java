/*
 * A flexbox layout that caps how many lines it shows by trimming the computed line list itself
 * rather than relying on the parent's own limit. The constructor moves any limit the parent read
 * into this class and sets the parent's to -1. getFlexLinesInternal then reports the untrimmed
 * line count once to a callback and drops lines past the cap.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.google.android.flexbox.FlexLine;

import java.util.List;

/**
 * <pre>
 *     desc   :可以设置显示最大行数的Flexbox
 * </pre>
 */
public class FlexBoxLayoutMaxLines extends CLFlexboxLayout {

    public FlexBoxLayoutMaxLines(Context context) {
        this(context,null);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 立即把super里的生效

        setMaxLine(super.getMaxLine());

        // 然后把父类的值换掉
        super.setMaxLine(-1);
    }
    private int maxLines = -1;
    private int recordedLineCount = -1;
    private LineCountCallback callback;



    private int recordLineCount(int lineCount) {
        recordedLineCount = Math.max(recordedLineCount, lineCount);
        return recordedLineCount;
    }


    @Override
    public List<FlexLine> getFlexLinesInternal() {
        final List<FlexLine> retFlexLines = super.getFlexLinesInternal();

        final int lineCount = retFlexLines.size();
        // Fires only while nothing is recorded yet, so the callback gets the untrimmed count once,
        // on the first pass after it is set.
        if (callback != null && recordedLineCount < 0) {
            callback.onLinesCounted(recordLineCount(lineCount));
        }

        if (maxLines > 0 && lineCount > maxLines) {
            // Trims the returned list in place: with 5 lines and maxLines 2, indices 2 to 4 are
            // removed. Zero or negative means no cap.
            retFlexLines.subList(maxLines, lineCount).clear();
        }

        return retFlexLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setCallBack(LineCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setMaxLine(final int maxLine) {
        if (this.maxLines != maxLine) {
            this.maxLines = maxLine;
            requestLayout();
        }
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        // Reports no limit so the parent's own cap stays off.
        return -1;
    }

    public interface LineCountCallback {
        void onLinesCounted(int lines);
    }
}
