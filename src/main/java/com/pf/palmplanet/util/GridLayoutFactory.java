/*
 * Builds GridLayout.LayoutParams for tiles of 1 to 5 children, keyed by child index, and
 * createLayoutParamsMap groups these sets by child count. Each spec gives a start, a span and a
 * weight. Every width is 0, so the column weights share out the grid's width. Layouts with three
 * or more children place a cell spanning two rows next to columns that each stack two half-height
 * cells.
 */
package com.pf.palmplanet.util;

import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridLayoutFactory {

    public GridLayoutFactory(){

    }

    /**
     * Fresh params are created for each count 1..5 on every call, so the maps are not shared
     * between calls.
     */
    public static HashMap<Integer, Map<Integer, GridLayout.LayoutParams>> createLayoutParamsMap(int cellHeight, int bottomMargin, int rightMargin) {
        HashMap<Integer, Map<Integer, GridLayout.LayoutParams>> map = new HashMap<>();
        List<Integer> spanConfigs = new ArrayList<>();
        spanConfigs.add(1);
        spanConfigs.add(2);
        spanConfigs.add(3);
        spanConfigs.add(4);
        spanConfigs.add(5);
        for (int i = 0; i < spanConfigs.size(); i++) {
            Map<Integer, GridLayout.LayoutParams> childParamsMap = createSpanLayouts(spanConfigs.get(i), cellHeight, bottomMargin, rightMargin);
            map.put(spanConfigs.get(i), childParamsMap);
        }
        return map;
    }
    /**
     * Half height, because the stacked cells each fill one of two rows. Example: cellHeight 301
     * gives 150, since integer division drops the remainder.
     */
    private static GridLayout.LayoutParams createCellParams(int cellHeight) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = cellHeight / 2;
        return params;
    }

    /**
     *
     * @param space             单元格个数
     * @param cellHeight        单元格高度
     * @param bottomMargin      下边距
     * @param rightMargin       右边距
     * @return 各单元格下标对应的布局参数
     */
    public static HashMap<Integer, GridLayout.LayoutParams> createSpanLayouts(int space, int cellHeight , int bottomMargin, int rightMargin) {
        // Any space other than 1..5 falls through the switch and returns an empty map.
        HashMap<Integer, GridLayout.LayoutParams> layoutHashMap = new HashMap<>();

        switch (space) {
            case 1:
                for (int i = 0; i < 1; i++) {
                    // The single child covers 2 rows and 3 columns at the full cellHeight.
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(0, 2, 2), GridLayout.spec(0, 3, 3));
                    params.width = 0;
                    params.height = cellHeight;
                    layoutHashMap.put(i, params);
                }
                break;
            case 2:
                // Two full-height cells side by side with equal weight 1.5, so each takes half the
                // width; only the first gets the right margin that separates them.
                for (int i = 0; i < 2; i++) {
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = 0;
                    params.height = cellHeight;
                    if (i == 0) {
                        params.rowSpec = GridLayout.spec(0, 2, 2);
                        params.columnSpec = GridLayout.spec(0, 1, (float) 1.5);
                        params.setMargins(0, 0, rightMargin, 0);
                    } else {
                        params.rowSpec = GridLayout.spec(0, 2, 2);
                        params.columnSpec = GridLayout.spec(1, 1, (float) 1.5);
                    }
                    layoutHashMap.put(i, params);
                }
                break;
            case 3:
                // Column 0 has weight 2 against weight 1 for column 1, so the tall left cell takes
                // about two thirds of the width. The top-right cell's bottom margin separates it
                // from the bottom-right one.
                for (int i = 0; i < 3; i++) {
                    GridLayout.LayoutParams params = createCellParams(cellHeight);
                    if (i == 0) {
                        params.rowSpec = GridLayout.spec(0, 2, 1);
                        params.columnSpec = GridLayout.spec(0, 1, 2);
                        params.setMargins(0, 0, rightMargin, 0);
                    } else if (i == 1) {
                        params.rowSpec = GridLayout.spec(0, 1, 1);
                        params.columnSpec = GridLayout.spec(1, 1, 1);
                        params.setMargins(0, 0, 0, bottomMargin);
                    } else {
                        params.rowSpec = GridLayout.spec(1, 1, 1);
                        params.columnSpec = GridLayout.spec(1, 1, 1);
                    }
                    layoutHashMap.put(i, params);
                }
                break;
            case 4:
                // Two tall cells in columns 0 and 1, then a stacked pair in column 2; every column
                // has weight 1, so each gets a third of the width.
                for (int i = 0; i < 4; i++) {
                    GridLayout.LayoutParams params = createCellParams(cellHeight);
                    if (i == 0) {
                        params.rowSpec = GridLayout.spec(0, 2, 1);
                        params.columnSpec = GridLayout.spec(0, 1, 1);
                        params.setMargins(0, 0, rightMargin, 0);
                    } else if (i == 1) {
                        params.rowSpec = GridLayout.spec(0, 2, 1);
                        params.columnSpec = GridLayout.spec(1, 1, 1);
                        params.setMargins(0, 0, rightMargin, 0);
                    } else if (i == 2) {
                        params.rowSpec = GridLayout.spec(0, 1, 1);
                        params.columnSpec = GridLayout.spec(2, 1, 1);
                        params.setMargins(0, 0, 0, bottomMargin);
                    } else {
                        params.rowSpec = GridLayout.spec(1, 1, 1);
                        params.columnSpec = GridLayout.spec(2, 1, 1);
                    }
                    layoutHashMap.put(i, params);
                }
                break;

            case 5:
                // One tall cell in column 0, then a two-by-two block of half-height cells in
                // columns 1 and 2. Right margins separate the columns and bottom margins separate
                // the rows.
                for (int i = 0; i < 5; i++) {
                    GridLayout.LayoutParams params = createCellParams(cellHeight);
                    if (i == 0) {
                        params.rowSpec = GridLayout.spec(0, 2, 1);
                        params.columnSpec = GridLayout.spec(0, 1, 1);
                        params.setMargins(0, 0, rightMargin, 0);
                    } else if (i == 1) {
                        params.rowSpec = GridLayout.spec(0, 1, 1);
                        params.columnSpec = GridLayout.spec(1, 1, 1);
                        params.setMargins(0, 0, rightMargin, bottomMargin);
                    } else if (i == 2) {
                        params.rowSpec = GridLayout.spec(1, 1, 1);
                        params.columnSpec = GridLayout.spec(1, 1, 1);
                        params.setMargins(0, 0, rightMargin, 0);
                    } else if (i == 3) {
                        params.rowSpec = GridLayout.spec(0, 1, 1);
                        params.columnSpec = GridLayout.spec(2, 1, 1);
                        params.setMargins(0, 0, 0, bottomMargin);
                    } else {
                        params.rowSpec = GridLayout.spec(1, 1, 1);
                        params.columnSpec = GridLayout.spec(2, 1, 1);
                    }
                    layoutHashMap.put(i, params);
                }
                break;
        }

        return layoutHashMap;
    }
}
