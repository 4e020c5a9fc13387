/*
 * A flexbox container that passes child clicks, and check changes of checkable children, to
 * listeners together with the child's position. Children are wired in bindChild both when they are
 * added (onViewAdded) and when a listener is set after they already exist. Because of this, the
 * order of setting listeners and adding views does not matter. Positions come from indexOfChild at
 * event time, so they follow the current child order.
 */
package cn.rallera.cplibrary.widget.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可点击子项的流式布局：子项点击回调位置；子项为CheckBox等可选控件时可回调全部选中位置
 */
public class CLFlexboxLayout extends FlexboxLayout {

    public interface OnItemClickListener {
        void onItemClick(CLFlexboxLayout parent, View view, int position);
    }

    public interface OnItemMultipleCheckListener {
        /**
         * @param checkedIndex 当前所有选中子项的位置
         */
        void onCheckedChanged(CLFlexboxLayout parent, View view, boolean isChecked, List<Integer> checkedIndex);
    }

    private OnItemClickListener itemClickListener;
    private OnItemMultipleCheckListener multipleCheckListener;

    public CLFlexboxLayout(Context context) {
        this(context, null);
    }

    public CLFlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        // Rebinds the children that already exist. Later children are bound from onViewAdded.
        for (int i = 0; i < getChildCount(); i++) {
            bindChild(getChildAt(i));
        }
    }

    public void setOnItemMultipleCheckListener(OnItemMultipleCheckListener listener) {
        multipleCheckListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindChild(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        bindChild(child);
    }

    private void bindChild(View child) {
        if (itemClickListener != null) {
            // The index is looked up when the click happens rather than captured now, so it stays
            // correct after earlier children are removed or inserted.
            child.setOnClickListener(v -> itemClickListener.onItemClick(this, v, indexOfChild(v)));
        }
        // Only CompoundButton children report checks. Each change reports the full list of checked
        // positions, not only this child.
        if (multipleCheckListener != null && child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener((button, isChecked) ->
                    multipleCheckListener.onCheckedChanged(this, button, isChecked, getCheckedIndex()));
        }
    }

    /**
     * Collects the positions of checked CompoundButtons while counting every child, so the numbers
     * match indexOfChild. For example, children [checkbox, text, checked checkbox] give [2]. The
     * list is empty when nothing is checked.
     */
    private List<Integer> getCheckedIndex() {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton && ((CompoundButton) child).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }
}
