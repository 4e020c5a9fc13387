/*
 * Keeps the full text and an opened flag, and rebuilds the shown spannable on every
 * setOriginalText or link click. showText measures with a StaticLayout at the content width. Text
 * that fits in maxLines is shown as it is. Otherwise the folded form ends in an ellipsis and an
 * open link, and the opened form appends a close link. The link is a ClickableSpan that flips
 * opened and rebuilds, which needs the LinkMovementMethod set in the constructor.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text folded to maxLines with a "展开" link; once opened it shows all of the text with a "收起"
 * link, on a line of its own when closeInNewLine.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    private CharSequence originalText = "";
    private int contentWidth;
    private int maxLines = 3;
    private boolean closeInNewLine;
    private int openSuffixColor;
    private int closeSuffixColor;
    private boolean opened;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both links default to the text colour at construction time.
        openSuffixColor = closeSuffixColor = getCurrentTextColor();
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Width used for layout before the view is measured; 0 falls back to the measured width minus
     * padding.
     */
    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    /**
     * TextView's own maxLines is not set, so the view does not clip; only showText folds. A new
     * value takes effect at the next setOriginalText or click.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
    }

    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText == null ? "" : originalText;
        // Each new text starts folded.
        opened = false;
        showText();
    }

    private StaticLayout layout(CharSequence text) {
        // Before layout getWidth() is 0, so without setContentWidth the width clamps to 1 px and
        // nearly every text counts as too long.
        int width = contentWidth > 0 ? contentWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(text, getPaint(), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void showText() {
        StaticLayout full = layout(originalText);
        // Text within maxLines gets no link at all, whether opened or not.
        if (full.getLineCount() <= maxLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (opened) {
            builder.append(originalText);
            if (closeInNewLine) {
                builder.append("\n");
            }
            appendSuffix(builder, CLOSE_SUFFIX, closeSuffixColor);
        } else {
            // Cut the text at the end of the last shown line, then shorten it until the ellipsis
            // and the link fit on that line.
            int end = full.getLineEnd(maxLines - 1);
            CharSequence shown = originalText.subSequence(0, end);
            // Each try drops one character and lays out again. Example: maxLines 3 and a cut at
            // 120; "120 chars... 展开" is tried, and if it takes 4 lines, 119 is tried next. end 0
            // stops the loop even if the suffix alone does not fit.
            while (end > 0 && layout(new SpannableStringBuilder(shown).append(ELLIPSIS).append(OPEN_SUFFIX)).getLineCount() > maxLines) {
                end--;
                shown = originalText.subSequence(0, end);
            }
            builder.append(shown).append(ELLIPSIS);
            appendSuffix(builder, OPEN_SUFFIX, openSuffixColor);
        }
        setText(builder);
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        // The span captures color by value. Clicking flips opened, and showText then replaces the
        // whole text, this span included.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                opened = !opened;
                showText();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
