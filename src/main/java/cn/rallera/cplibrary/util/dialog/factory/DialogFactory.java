/*
 * Creates list-dialog Builders with the bottom flag already set, so the dialogs they build open
 * full-width at the screen bottom; callers still chain setters and call build().
 */
package cn.rallera.cplibrary.util.dialog.factory;

import android.app.Activity;

import java.util.List;

import cn.rallera.cplibrary.util.dialog.BaseListDialog;
import cn.rallera.cplibrary.util.dialog.DialogBean;

/**
 * 对话框工厂
 */
public class DialogFactory {

    /**
     * 从底部弹出的对话框
     */
    public static class BottomFactory {
        public static BaseListDialog.Builder createListBuilder(Activity activity, List<DialogBean> items) {
            return new BaseListDialog.Builder(activity, items, true);
        }
    }
}
