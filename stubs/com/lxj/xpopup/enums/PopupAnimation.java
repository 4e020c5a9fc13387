// Stand-in for XPopup 2.5.x (com.lxj.xpopup.enums.PopupAnimation), written from the app's calls; replaces the
// unserved library. Animations are not played by the stand-in: every popup appears and goes at once.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * Only two of the library's many animation values are declared.
     */
    NoAnimation, ScaleAlphaFromCenter
}
