/*
 * Sorts sidebar rows: top headers first, rows whose pys starts with "#" last, and all other rows
 * in plain string order of pys.
 */
package cn.rallera.cplibrary.widget.sidebar;

import java.util.Comparator;

/**
 * 按拼音排序：顶部头在最前，"#"在最后，同一字母下分组头在该字母的各项之前
 */
public class PinyinComparator<T extends SideBarItem> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        return comparePinyin(o1, o2);
    }

    public int comparePinyin(T o1, T o2) {
        boolean header1 = o1.type == SideBarItem.ItemType.TYPE_HEADER;
        boolean header2 = o2.type == SideBarItem.ItemType.TYPE_HEADER;
        if (header1 || header2) {
            // Two top headers compare as equal, so a stable sort such as Collections.sort keeps
            // them in their incoming order.
            return header1 == header2 ? 0 : (header1 ? -1 : 1);
        }
        boolean other1 = o1.pys.startsWith("#");
        boolean other2 = o2.pys.startsWith("#");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Inside the "#" group, a section header always comes before items, whatever their pys
        // strings are.
        if (other1 && o1.type != o2.type) {
            return o1.type == SideBarItem.ItemType.TYPE_HEADER_SECTION ? -1 : 1;
        }
        return o1.pys.compareTo(o2.pys);
    }
}
