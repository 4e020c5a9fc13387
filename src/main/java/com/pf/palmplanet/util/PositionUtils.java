/*
 * A linear minimum over the array, which needs at least one entry; e.g. {4, 2, 7} gives 2.
 */
package com.pf.palmplanet.util;

public class PositionUtils {

    /**
     * The smallest of the per-span first visible positions of a staggered grid.
     */
    public static int getFirstPosition(int[] positions) {
        int first = positions[0];
        for (int position : positions) {
            if (position < first) {
                first = position;
            }
        }
        return first;
    }
}
