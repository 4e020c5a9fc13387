// Stand-in for XPopup 2.5.x (com.lxj.xpopup.enums.PopupPosition), written from the app's calls; replaces the
// unserved library.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * Only Bottom is declared; the library's enum also has Left, Right and Top.
     */
    Bottom
}
