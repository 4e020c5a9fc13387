/*
 * Declares a fixed set of three benefit categories as enum constants.
 */
package com.pf.palmplanet.common;

public enum BenefitType {
    PARAM,
    SAFE,
    COUPON
}
