// Stand-in for XPopup 2.5.x's BasePopupView (com.lxj.xpopup.core.BasePopupView), written from the app's calls;
// replaces the unserved library. A popup is a full-window view added to the activity's content frame: show()
// attaches it (building its content the first time: initPopupContent, then onCreate), places its container and
// calls onShow; dismiss() removes it and calls onDismiss. Animations are not played.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class BasePopupView extends FrameLayout {
    static final int DARK_COLOR = Color.parseColor("#333333");
    static final int LIGHT_COLOR = Color.WHITE;

    public PopupInfo popupInfo = new PopupInfo();
    final FrameLayout popupContainer;
    private boolean created, shown;

    public BasePopupView(Context context) {
        super(context);
        popupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int mode = MeasureSpec.getMode(heightSpec);
                    int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(max, MeasureSpec.getSize(heightSpec));
                    heightSpec = MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        popupContainer.setClickable(true);
        addView(popupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (getInnerLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getInnerLayoutId(), popupContainer, true);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getInnerLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    protected void addInnerContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContainer, true);
    }

    protected void initPopupContent() {
        if (popupContainer.getChildCount() == 0 && getImplLayoutId() != 0) addInnerContent();
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void applyDarkTheme() {
        popupContainer.setBackground(XPopupUtils.createDrawable(DARK_COLOR, popupInfo.borderRadius));
    }

    protected void applyLightTheme() {
        popupContainer.setBackground(XPopupUtils.createDrawable(LIGHT_COLOR, popupInfo.borderRadius));
    }

    /** Sets the container's size and place in the window; the popup kinds override it. */
    void place(LayoutParams params) {
        params.gravity = Gravity.CENTER;
        popupContainer.setLayoutParams(params);
    }

    public BasePopupView show() {
        if (shown) return this;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shown = true;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : 0x7F000000);
        // a click-through popup lets touches outside its content reach the views under it
        if (popupInfo.isClickThrough) setClickable(false);
        else setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        place(new LayoutParams(getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT,
                getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT));
        // This calls onShow at once, and dismiss calls onDismiss as soon as the view is removed,
        // whereas XPopup calls each only after its show or dismiss animation ends.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    public boolean isShow() {
        return shown;
    }

    public boolean isDismiss() {
        return !shown;
    }

    public void destroy() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && shown) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
