/*
 * Plain mutable holder of a uid, a ticket type and an app ticket.
 */
package com.yy.pushsvc.msg;

/**
 * Account ticket the push token is bound to.
 */
public class TicketInfo {
    public String uid;
    public int tickType;
    public String appTicket;

    public TicketInfo(String uid, int tickType, String appTicket) {
        this.uid = uid;
        this.tickType = tickType;
        this.appTicket = appTicket;
    }

    @Override
    public String toString() {
        // appTicket is left out, so logging this object does not print the ticket.
        return "TicketInfo{uid=" + uid + ", tickType=" + tickType + "}";
    }
}
