/*
 * Declares the two list layout modes as enum constants.
 */
package com.pf.palmplanet.common;

public enum LayoutMode {
    GRID,
    LINEAR
}
