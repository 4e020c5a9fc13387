/*
 * Declares no fields or methods, so instances differ only by type.
 */
package com.pf.palmplanet.event;

public class EmptyMarkerA {
}
