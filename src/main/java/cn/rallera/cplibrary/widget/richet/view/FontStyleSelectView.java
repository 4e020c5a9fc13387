/*
 * Four toggle buttons for bold, italic, underline and streak. Each click flips one boolean on the
 * shared ImageConfig (enabled, bordered, rounded or scaled, in that order). It then reports the
 * new state to the OnFontStyleSelectListener and shows the button red when on and black when off.
 * Both the listener and the config must be set before a click toggles anything.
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

public class FontStyleSelectView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ImageConfig fontStyle;
    private OnFontStyleSelectListener styleListener;

    Button boldButton;
    Button italicButton;
    Button underlineButton;
    Button streakButton;

    public FontStyleSelectView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.cp_view_font_style_select, this);
        boldButton = (Button) contentView.findViewById(R.id.btn_bold);
        italicButton = (Button) contentView.findViewById(R.id.btn_italic);
        underlineButton = (Button) contentView.findViewById(R.id.btn_underline);
        streakButton = (Button) contentView.findViewById(R.id.btn_streak);

        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        streakButton.setOnClickListener(this);
    }

    /**
     * Text turns black first, so a missing listener or config, or a toggle to off, leaves it
     * black. Example: with enabled false, a bold click sets it true, calls onBoldChanged(true) and
     * turns red; a second click reverses all three.
     */
    private void setFontStyle(View view) {
        Button txtView = (Button) view;
        txtView.setTextColor(Color.BLACK);
        if (styleListener != null && fontStyle != null) {
            boolean selected = false;
            if (view.getId() == R.id.btn_bold) {
                selected = !fontStyle.enabled;
                fontStyle.enabled = selected;
                styleListener.onBoldChanged(selected);
            } else if (view.getId() == R.id.btn_italic) {
                selected = !fontStyle.bordered;
                fontStyle.bordered = selected;
                styleListener.onItalicChanged(selected);
            } else if (view.getId() == R.id.btn_underline) {
                selected = !fontStyle.rounded;
                fontStyle.rounded = selected;
                styleListener.onUnderlineChanged(selected);
            } else if (view.getId() == R.id.btn_streak) {
                selected = !fontStyle.scaled;
                fontStyle.scaled = selected;
                styleListener.onStreakChanged(selected);
            }
            // selected stays false for an id matching no button, so such a view stays black.
            if (selected) txtView.setTextColor(Color.RED);

        }
    }

    public void onClick(View v) {
        setFontStyle(v);
    }

    public void setOnFontStyleSelectListener(OnFontStyleSelectListener listener) {
        this.styleListener = listener;
    }

    public FontStyleSelectView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FontStyleSelectView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Overload taking the config; the private overload taking a View is the click handler's
     * worker, and argument type picks between them.
     */
    public void setFontStyle(ImageConfig fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Each callback receives the state after the flip, equal to the config field just written.
     */
    public interface OnFontStyleSelectListener {
        // 下划线变更
        void onUnderlineChanged(boolean isSelected);

        // 中划线变更
        void onStreakChanged(boolean isSelected);

        // 加粗变更
        void onBoldChanged(boolean isSelected);

        // 斜体变更
        void onItalicChanged(boolean isSelected);
    }
}
