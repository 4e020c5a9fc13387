package com.pf.palmplanet.model.dnation;

/**
 * An item row of the food filter popup; the popup draws every item the same way and reads nothing
 * from it.
 */
public class PopDnationFoodFilterBean {
}
