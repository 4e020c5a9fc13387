/*
 * An edit text whose right compound drawable acts as a clear button. The icon is shown only while
 * the field has focus, holds text and the icon is allowed. Focus changes, text changes and
 * setRightIconShow all lead to updateClearIcon, which swaps only the right slot and keeps the
 * other three drawables. A touch released over that icon's area empties the text.
 */
package cn.rallera.cplibrary.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Taken from the right drawable set in XML if there is one, otherwise a platform clear icon.
     * It is kept while hidden so it can be put back.
     */
    private Drawable clearDrawable;
    private boolean rightIconShow = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses each drawable's existing bounds, so they must be set here or
        // the icon has zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Setting another focus listener later replaces this one, and the icon then no longer
        // follows focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the visibility rule once at construction, so any right drawable starts hidden
        // unless focus and text are already present.
        updateClearIcon();
    }

    /**
     * 是否允许显示右侧清除图标
     */
    public void setRightIconShow(boolean show) {
        rightIconShow = show;
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = rightIconShow && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the start of the right compound padding to the inner edge of the
        // plain right padding, which covers the icon and its drawable padding. A non-null right
        // drawable means the icon is currently shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // setText triggers onTextChanged, which hides the icon again. The event still goes to
            // super so normal touch handling continues.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
