/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, change an
 * EditText's focus, editability and input rules, and read the app's own package name and version
 * or open its settings page. hideKeyboard(Activity) and clearFocus both pass through
 * hideKeyboard(View), which needs only a view attached to the target window.
 */
package cn.rallera.cplibrary.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘与输入框焦点，以及应用自身信息（包名、版本、设置页）
 */
public class KeyboardUtils {

    /**
     * 隐藏当前页面的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard is still
        // hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even when it was shown explicitly. A view not attached to a
        // window has a null token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showKeyboard(EditText editText) {
        // Focus is requested first because showSoftInput acts only on the view that has input
        // focus; SHOW_IMPLICIT lets the system decline.
        requestFocus(editText);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void requestFocus(EditText editText) {
        // Both focusable flags are set so that focus can be requested even after
        // setEditable(false) cleared them.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public static void clearFocus(EditText editText) {
        editText.clearFocus();
        hideKeyboard(editText);
    }

    public static void moveCursorToEnd(EditText editText) {
        // Puts the cursor after the last character, for example at index 5 for "hello".
        editText.setSelection(editText.getText().length());
    }

    /**
     * 设置输入框能否编辑；不可编辑时仍可响应点击
     */
    public static void setEditable(boolean editable, EditText editText) {
        // Click listeners still fire because only focus and the cursor change, not clickability.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
    }

    /**
     * 身份证号输入：数字和X，最多18位
     */
    public static void setIdCardInput(EditText editText) {
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
        // Setting filters replaces any existing ones. AllCaps turns a typed x into X, and
        // LengthFilter drops input past 18 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new InputFilter.AllCaps()});
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null only when the package manager cannot find this app's own package; the two
     * callers turn that into "" and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
