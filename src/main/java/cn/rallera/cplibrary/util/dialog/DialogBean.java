/*
 * Immutable item that holds only the text shown for one dialog row.
 */
package cn.rallera.cplibrary.util.dialog;

/**
 * 列表对话框的一项
 */
public class DialogBean {
    private final String text;

    public DialogBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
