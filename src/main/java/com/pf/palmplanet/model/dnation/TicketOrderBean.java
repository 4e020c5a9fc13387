/*
 * Empty payload type that TicketOrderSection uses as its item type.
 */
package com.pf.palmplanet.model.dnation;

public class TicketOrderBean {
}
