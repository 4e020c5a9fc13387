package cn.rallera.cplibrary.widget.sidebar;

/**
 * 字母索引列表的一行：type区分顶部头、字母分组头和普通项，pys为拼音（分组头为字母）
 */
public class SideBarItem {

    public enum ItemType {
        TYPE_HEADER,
        TYPE_HEADER_SECTION,
        TYPE_ITEM
    }

    public ItemType type = ItemType.TYPE_ITEM;
    public String pys = "";

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }
}
