/*
 * Groups three HomeItemInfo entries; the constructor gives each slot a new instance, so none
 * starts null.
 */
package com.garvato.core.live.livedata;

public class TripleItemInfo {
    public HomeItemInfo first;
    public HomeItemInfo second;
    public HomeItemInfo third;

    public TripleItemInfo() {
        first = new HomeItemInfo();
        second = new HomeItemInfo();
        third = new HomeItemInfo();
    }
}
