/*
 * Declares a fixed set of three feed scopes as enum constants.
 */
package com.pf.palmplanet.common;

public enum FeedScope {
    ATTENTION_ALL,
    HOT_ALL,
    SEARCH_ALL
}
