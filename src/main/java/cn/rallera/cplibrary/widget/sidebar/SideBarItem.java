/*
 * Data row for the sidebar lists; PinyinComparator orders rows only by the type and pys fields.
 */
package cn.rallera.cplibrary.widget.sidebar;

/**
 * 字母索引列表的一行：type区分顶部头、字母分组头和普通项，pys为拼音（分组头为字母）
 */
public class SideBarItem {

    /** The lists take the ordinal as their view type: 0 an item, 1 a letter header, 2 the top header. */
    public enum ItemType {
        TYPE_ITEM,
        TYPE_HEADER_SECTION,
        TYPE_HEADER
    }

    public ItemType type = ItemType.TYPE_ITEM;
    /**
     * It starts empty rather than null, so PinyinComparator's startsWith and compareTo work on
     * rows that were never given pys.
     */
    public String pys = "";

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }
}
