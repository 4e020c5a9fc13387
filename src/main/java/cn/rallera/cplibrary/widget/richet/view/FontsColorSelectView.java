/*
 * Row of four color swatches that report a color int when tapped. A click maps the view id to a
 * parsed color, then grows the tapped swatch to 42dp high and sets the rest to 34dp. It then
 * notifies the OnColorSelectListener if one is set. Unlike FontSizeSelectView, the highlight
 * changes even while no listener is set.
 */
package cn.rallera.cplibrary.widget.richet.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.richtext.ImageConfig;
import cn.rallera.cplibrary.util.ScreenUtils2;

public class FontsColorSelectView extends LinearLayout implements View.OnClickListener {

    private Context context;

    ImageView blackView;
    ImageView greyView;
    ImageView redView;
    ImageView blueView;

    private OnColorSelectListener listener;

    public FontsColorSelectView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every swatch is reset to 34dp before one grows to 42dp, so at most one is enlarged; an
     * unmatched id leaves all four at 34dp.
     */
    private void highlightSelected(long id) {
        setViewHeight(blackView, 34);
        setViewHeight(greyView, 34);
        setViewHeight(redView, 34);
        setViewHeight(blueView, 34);
        if (id == R.id.ivw_black) {
            setViewHeight(blackView, 42);
        } else if (id == R.id.ivw_grey) {
            setViewHeight(greyView, 42);
        } else if (id == R.id.ivw_red) {
            setViewHeight(redView, 42);
        } else if (id == R.id.ivw_blue) {
            setViewHeight(blueView, 42);
        }
    }

    private void initView(Context context) {
        // Kept because setViewHeight needs it for each dp-to-pixel conversion.
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.cp_view_font_color_select, this);
        blackView = (ImageView) contentView.findViewById(R.id.ivw_black);
        greyView = (ImageView) contentView.findViewById(R.id.ivw_grey);
        redView = (ImageView) contentView.findViewById(R.id.ivw_red);
        blueView = (ImageView) contentView.findViewById(R.id.ivw_blue);

        blackView.setOnClickListener(this);
        greyView.setOnClickListener(this);
        redView.setOnClickListener(this);
        blueView.setOnClickListener(this);
    }

    /**
     * Reassigning the edited params is what makes the view lay out again at the new pixel height.
     */
    private void setViewHeight(View view, int dpHeight){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtils2.dip2px(context, dpHeight);
        view.setLayoutParams(params);
    }

    public void onClick(View v) {
        long id = v.getId();
        // An id outside the four swatches keeps this default color yet still runs
        // highlightSelected, which then sets all four to 34dp.
        int color = Color.parseColor("#FF212121"); // black
        if (id == R.id.ivw_black) {
            color = Color.parseColor("#FF212121");
        } else if (id == R.id.ivw_grey) {
            color = Color.parseColor("#FF878787");
        } else if (id == R.id.ivw_red) {
            color = Color.parseColor("#FFF64C4C");
        } else if (id == R.id.ivw_blue) {
            color = Color.parseColor("#FF007AFF");
        }

        highlightSelected(id);
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    public void setFontStyle(ImageConfig fontStyle) {
    }

    public void setOnColorSelectListener(OnColorSelectListener listener){
        this.listener = listener;
    }

    public FontsColorSelectView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FontsColorSelectView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }
}
