/*
 * Row of three buttons that pick a text size of 14, 16 or 18. A click writes the size into the
 * shared ImageConfig's maxWidth, notifies the OnFontSizeChangeListener, and colors the tapped
 * button red and the others black. While no listener is set a click changes nothing. The config is
 * used without a null check, so setFontStyle must be called before a click that reaches a
 * listener.
 */
package cn.rallera.cplibrary.widget.richet.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.richtext.ImageConfig;

public class FontSizeSelectView extends LinearLayout implements View.OnClickListener {

    private ImageConfig fontStyle;
    private OnFontSizeChangeListener listener;

    Button smallButton;
    Button normalButton;
    Button bigButton;

    public FontSizeSelectView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every button is reset to black before the match turns red, so at most one is red; an id
     * matching none leaves all three black.
     */
    private void highlightSelected(long id) {
        smallButton.setTextColor(Color.BLACK);
        normalButton.setTextColor(Color.BLACK);
        bigButton.setTextColor(Color.BLACK);
        if (R.id.btn_font_size_small == id) {
            smallButton.setTextColor(Color.RED);
        } else if (R.id.btn_font_size_normal == id) {
            normalButton.setTextColor(Color.RED);
        } else if (R.id.btn_font_size_big == id) {
            bigButton.setTextColor(Color.RED);
        }
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's buttons as children, so
        // findViewById on the result finds them.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cp_view_font_size_select, this);
        smallButton = (Button) contentView.findViewById(R.id.btn_font_size_small);
        normalButton = (Button) contentView.findViewById(R.id.btn_font_size_normal);
        bigButton = (Button) contentView.findViewById(R.id.btn_font_size_big);

        smallButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        bigButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_font_size_small){
            if (listener != null) {
                // maxWidth is written before the listener hears 14, so a listener that reads the
                // shared config already sees the new value.
                fontStyle.maxWidth = 14;
                listener.onFontSizeChanged(14);

                highlightSelected(R.id.btn_font_size_small);
            }
        } else if (v.getId() == R.id.btn_font_size_normal){
            if (listener != null) {
                fontStyle.maxWidth = 16;
                listener.onFontSizeChanged(16);

                highlightSelected(R.id.btn_font_size_normal);
            }
        } else if (v.getId() == R.id.btn_font_size_big){
            if (listener != null) {
                fontStyle.maxWidth = 18;
                listener.onFontSizeChanged(18);

                highlightSelected(R.id.btn_font_size_big);
            }
        }
    }

    public void setFontStyle(ImageConfig fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setOnFontSizeChangeListener(OnFontSizeChangeListener listener){
        this.listener = listener;
    }

    public FontSizeSelectView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FontSizeSelectView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Receives the same value just written to maxWidth: 14, 16 or 18.
     */
    public interface OnFontSizeChangeListener {

        void onFontSizeChanged(int size);
    }
}
