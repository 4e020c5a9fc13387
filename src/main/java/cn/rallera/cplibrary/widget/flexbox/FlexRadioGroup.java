/*
 * Keeps one RadioButton among the direct children of a flex-wrapping layout checked at a time. A
 * hierarchy delegate gives each added button an id and attaches a shared check handler. When a
 * button becomes checked, the previously checked one is found by id and unchecked, then the new id
 * is stored and reported to the listener. An isChecking flag stops that uncheck from being taken
 * as a new selection.
 */
package cn.rallera.cplibrary.widget.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;

/**
 * FlexboxLayout替代LinearLayout的自适应RadioGroup容器
 *
 */

public class FlexRadioGroup extends FlexboxLayout {

    /**
     * View.NO_ID until some button is checked.
     */
    private int checkedId = View.NO_ID;

    private CompoundButton.OnCheckedChangeListener checkedChangeHandler;
    private OnCheckedIdChangeListener checkedChangeListener;
    private HierarchyChangeDelegate hierarchyDelegate;

    /**
     * Set while the old button is unchecked, so the onCheckedChanged call this causes returns
     * early and does not record the old button as checked.
     */
    private boolean isChecking = false;

    public FlexRadioGroup(Context context) {
        super(context);
        init();
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        checkedChangeHandler = new CheckedChangeHandler();
        hierarchyDelegate = new HierarchyChangeDelegate();
        // Calls super because the override below only stores a listener inside the delegate; using
        // it here would make the delegate forward to itself.
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    private void setButtonChecked(int checkId, boolean isChecked) {
        // findViewById also searches nested views. A missing id or a view that is not a
        // RadioButton is ignored.
        View checked = findViewById(checkId);
        if (checked != null && checked instanceof RadioButton) {
            ((RadioButton) checked).setChecked(isChecked);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedIdChanged(id);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // A button checked when added wins. The previous one is unchecked under the guard; the
            // new button is not a child yet, so the lookup cannot find it. Its id is generated
            // here because the hierarchy callback runs only later, inside super.addView.
            if (button.isChecked()) {
                isChecking = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                isChecking = false;
                if (button.getId() == View.NO_ID) {
                    button.setId(ViewIdGenerator.generateId());
                }
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Keeps the delegate installed and hands it the caller's listener to forward child events
        // to.
        hierarchyDelegate.listener = listener;
    }

    private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Clicking a RadioButton never unchecks it, so a call that passes the guard is taken
            // as the new selection.
            if (isChecking)
                return;
            isChecking = true;

            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false);
            }
            isChecking = false;
            final int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {

        private OnHierarchyChangeListener listener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are wired. The id is assigned first, so the handler reports a
            // generated id rather than NO_ID.
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                if (id == NO_ID) {
                    id = ViewIdGenerator.generateId();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeHandler);
            }
            if (listener != null) {
                listener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the handler keeps a removed button from changing this group's selection.
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            if (listener != null) {
                listener.onChildViewRemoved(parent, child);
            }
        }
    }

    public interface OnCheckedIdChangeListener {

        /**
         * Receives the id of the newly checked button.
         */
        void onCheckedIdChanged(int radioGroupId);
    }
}
