/*
 * Holds one app-wide Boolean flag, final and fixed at FALSE.
 */
package com.pf.palmplanet;

public final class AppConstants {

    public final static Boolean agreementAccepted = Boolean.FALSE;

}
