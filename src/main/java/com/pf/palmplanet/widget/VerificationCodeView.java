/*
 * Draws four bordered boxes in a row and lays a transparent, cursorless numeric EditText over the
 * whole view, so touches and keyboard input go to that field. Each text change copies the field's
 * characters into the boxes and then reports the code to the listener, and a fourth digit also
 * reports completion. clearCode empties the field, which runs the same path with an empty code.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pf.palmplanet.R;

/**
 * SMS code input: one box per digit over a hidden edit field; the listener hears each change and
 * the complete code.
 */
public class VerificationCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 4;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp multiplied by density. Example at density 3: the 48 dp box height is 144
        // px and the 6 dp margins are 18 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(getResources().getColor(R.color.font_19));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.round(density), getResources().getColor(R.color.font_a2));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Zero width with weight 1 splits the row into four equal boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(48 * density), 1);
            params.setMargins(Math.round(6 * density), 0, Math.round(6 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at CODE_LENGTH characters, so completion can only be
        // reported at exactly four.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        // Added after the row, so it lies on top and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void onCodeChanged(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the code's length are cleared, so deleting a digit empties its box.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Boxes update even when no listener is set.
        if (onCodeFinishListener == null) {
            return;
        }
        onCodeFinishListener.onTextChange(this, code);
        if (code.length() == CODE_LENGTH) {
            // Fires again each time the text returns to four characters, e.g. after deleting and
            // retyping the last digit.
            onCodeFinishListener.onComplete(this, code);
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public void clearCode() {
        // This also calls onTextChange with an empty string.
        editText.setText("");
    }

    public interface OnCodeFinishListener {
        void onTextChange(android.view.View view, String content);

        void onComplete(android.view.View view, String content);
    }
}
