// Stand-in for XPopup 2.5.x's PopupInfo (com.lxj.xpopup.core.PopupInfo), written from the app's calls; replaces
// the unserved library. The options an XPopup.Builder collects; a popup reads them as popupInfo.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public Boolean hasShadowBg;
    public Boolean moveUpToKeyboard;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public boolean positionByWindowCenter;
    public boolean isCenterHorizontal;
    public boolean isClickThrough;
    public boolean isRequestFocus = true;
    public boolean isViewMode;
    public float borderRadius = 15;
    public int offsetX, offsetY;
    public int maxHeight, popupWidth, popupHeight;
}
