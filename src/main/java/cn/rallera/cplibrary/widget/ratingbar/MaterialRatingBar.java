/*
 * A rating bar that can ignore drag movement so the rating changes only where a touch goes down
 * and comes up, switched by setCanDrag.
 */
package cn.rallera.cplibrary.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 星级评分条，可设置能否拖动评分
 */
public class MaterialRatingBar extends AppCompatRatingBar {
    /**
     * True by default, which keeps the base rating bar's normal drag behaviour.
     */
    private boolean canDrag = true;

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false时只能点选星级，不能拖动
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // without drag the rating follows where the finger goes down and up, not its moves
        if (!canDrag && event.getActionMasked() == MotionEvent.ACTION_MOVE) return true;
        // Down and up events still reach the base class, so taps keep setting the rating.
        return super.onTouchEvent(event);
    }
}
