/*
 * Orders beans by the upper-cased first character of their pys field, so items sort by initial
 * letter only. Beans sharing an initial letter, or a null bean, compare as equal.
 */
package com.pf.palmplanet.util;

import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;

import java.util.Comparator;

public class PinYinComparator implements Comparator<GirdSideBarWithPinYinBean> {

    @Override
    public int compare(GirdSideBarWithPinYinBean bean1, GirdSideBarWithPinYinBean bean2) {
        int result = 0;
        if(bean1 != null && bean2  != null){
            // substring(0, 1) requires pys to be non-null and at least one character long.
            String str1 = bean1.pys.substring(0, 1).toUpperCase();
            String str2 = bean2.pys.substring(0, 1).toUpperCase();
            if(str1 != null && str2 != null){
                result = str1.compareTo(str2);
            }
        }
        return result;
    }
}
