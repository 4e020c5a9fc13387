package cn.rallera.cplibrary.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 星级评分条，可设置能否拖动评分
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false时只用于显示
     */
    public void setCanDrag(boolean canDrag) {
        setIsIndicator(!canDrag);
    }
}
