/*
 * Two global flags shared by the code that shows permission or settings prompts.
 */
package cn.rallera.cplibrary.util.state;

/**
 * 权限/设置提示框的全局状态：enabled为false表示提示框正在构建显示中，showing为true表示已显示
 */
public class DialogState {
    public static boolean enabled = true;
    public static boolean showing = false;
}
