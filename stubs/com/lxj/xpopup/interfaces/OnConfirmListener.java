// Stand-in for XPopup 2.5.x (com.lxj.xpopup.interfaces.OnConfirmListener), written from the app's calls;
// replaces the unserved library.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
