/*
 * Declares two region kinds as enum constants.
 */
package com.pf.palmplanet.common;

public enum RegionKind {
    FUNTION,
    PROVINCE
}
