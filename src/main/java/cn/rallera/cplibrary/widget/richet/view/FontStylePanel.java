/*
 * Panel that hosts the style, size and color selectors plus an image button, and funnels all their
 * events into one OnFontPanelListener. initView inflates the layout and creates one ImageConfig,
 * handing the same object to all three selectors, so style toggles and size choices write into one
 * shared config. Each selector gets an internal adapter listener that forwards to the panel
 * listener if one is set; otherwise the event is dropped.
 */
package cn.rallera.cplibrary.widget.richet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.richtext.ImageConfig;

public class FontStylePanel extends LinearLayout implements View.OnClickListener {

    private OnFontPanelListener listener;

    Button imageButton;

    FontStyleSelectView styleSelectView;
    FontSizeSelectView sizeSelectView;
    FontsColorSelectView colorSelectView;

    private ImageConfig fontStyle;

    /**
     * Field initializers run right after the LinearLayout constructor returns and before initView,
     * so these adapters already exist when initView registers them.
     */
    private FontStyleSelectView.OnFontStyleSelectListener styleListener = new FontStyleSelectView.OnFontStyleSelectListener(){
        @Override
        public void onUnderlineChanged(boolean selected) {
            // The panel listener is read when the event fires, so setOnFontPanelListener may be
            // called after inflation and still receive later events.
            if (listener != null){
                listener.onUnderlineChanged(selected);
            }
        }

        @Override
        public void onStreakChanged(boolean selected) {
            if (listener != null){
                listener.onStreakChanged(selected);
            }
        }

        @Override
        public void onBoldChanged(boolean selected) {
            if (listener != null){
                listener.onBoldChanged(selected);
            }
        }

        @Override
        public void onItalicChanged(boolean selected) {
            if (listener != null){
                listener.onItalicChanged(selected);
            }
        }
    };

    private FontSizeSelectView.OnFontSizeChangeListener sizeListener = new FontSizeSelectView.OnFontSizeChangeListener() {
        @Override
        public void onFontSizeChanged(int size) {
            if (listener != null){
                listener.onFontSizeChanged(size);
            }
        }
    };

    private FontsColorSelectView.OnColorSelectListener colorListener = new FontsColorSelectView.OnColorSelectListener() {
        @Override
        public void onColorSelected(int color) {
            if (listener != null) {
                listener.onColorChanged(color);
            }
        }
    };

    public FontStylePanel(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cp_view_font_style_panel, this);
        imageButton = (Button) contentView.findViewById(R.id.btn_img);

        styleSelectView = contentView.findViewById(R.id.fontStyleSelectView);
        sizeSelectView = contentView.findViewById(R.id.fontSizeSelectView);
        colorSelectView = contentView.findViewById(R.id.fontColorSelectView);
        imageButton.setOnClickListener(this);

        // A fresh config per panel; the selectors keep only this reference, so their writes land
        // in the same object.
        fontStyle = new ImageConfig();
        styleSelectView.setOnFontStyleSelectListener(styleListener);
        styleSelectView.setFontStyle(fontStyle);
        sizeSelectView.setOnFontSizeChangeListener(sizeListener);
        sizeSelectView.setFontStyle(fontStyle);
        colorSelectView.setOnColorSelectListener(colorListener);
        colorSelectView.setFontStyle(fontStyle);
    }

    /**
     * Only imageButton registers this panel as its click listener, so any click arriving here
     * comes from the image button.
     */
    public void onClick(View v) {
        if (listener != null) {
            listener.onImageClick();
        }
    }

    public void setOnFontPanelListener(OnFontPanelListener listener) {
        this.listener = listener;
    }

    public FontStylePanel(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FontStylePanel(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Callbacks for everything the panel reports: sizes are the 14, 16 or 18 from
     * FontSizeSelectView, and colors are the color ints parsed in FontsColorSelectView.
     */
    public interface OnFontPanelListener {
        // 下划线变更
        void onUnderlineChanged(boolean isSelected);

        // 中划线变更
        void onStreakChanged(boolean isSelected);

        // 加粗变更
        void onBoldChanged(boolean isSelected);

        // 斜体变更
        void onItalicChanged(boolean isSelected);

        // 文字大小变更
        void onFontSizeChanged(int fontSize);

        // 文字颜色变更
        void onColorChanged(int color);

        // 插入图片
        void onImageClick();
    }
}
