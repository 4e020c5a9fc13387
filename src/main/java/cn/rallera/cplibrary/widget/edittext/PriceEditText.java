package cn.rallera.cplibrary.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 金额输入框 (小数点后两位)
 */

public class PriceEditText extends ClearEditText {

    public PriceEditText(Context context) {
        super(context);
        initInput();
    }

    private void initInput() {
        // The raw input type set below gives the keyboard the number class with the decimal
        // flag, while the decimal filter still limits the text.
        setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Moves the caret to the end of any initial text.
        setSelection(getText().toString().length());
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInput();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInput();
    }
}
