/*
 * Holds one row of the window list: window id, display title and whether it is the current window.
 * Items order by ascending id, and a null other item sorts after this one.
 */
package com.tencent.mtt.miniqb.base.ui.multiwindow;

public class WindowItem implements Comparable {
    String title;
    int windowId;
    boolean selected;

    @Override
    public int compareTo(Object o) {
        return compareToItem((WindowItem) o);
    }

    public WindowItem(int id, String title) {
        this.title = title;
        windowId = id;
    }

    public int compareToItem(WindowItem l) {
        if (l != null) {
            return windowId - l.windowId;
        }
        return -1;
    }
}
