/*
 * Contract for page indicators that RollPagerView adds to its layout as a View.
 */
package cn.rallera.cplibrary.widget.rollviewpager.hintview;

/**
 * 轮播指示器（实现类须是View）
 */
public interface HintView {
    /**
     * @param length  页数
     * @param gravity 0居左 1居中 2居右
     */
    void initView(int length, int gravity);

    /**
     * Receives the real page index, already reduced modulo the page count by RollPagerView.
     */
    void setCurrent(int current);
}
