package cn.rallera.cplibrary.richtext;

/**
 * 富文本编辑的样式配置，由字体样式面板共享
 */
public class ImageConfig {
    /** 字号 */
    public int maxWidth;
    /** 粗体 */
    public boolean enabled;
    /** 斜体 */
    public boolean bordered;
    /** 下划线 */
    public boolean rounded;
    /** 删除线 */
    public boolean scaled;
}
