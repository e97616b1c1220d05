/*
 * A node for DoublyLinkedList that holds any value.
 */
package com.tencent.mtt.miniqb.base.ui.imagecache;

public class ListNode {

    public ListNode next, prev;
    public Object value;

    public ListNode(Object value, ListNode next, ListNode prev) {
        this.value = value;
        this.next = next;
        this.prev = prev;
    }

    public void unlink() {
        // Both neighbours must be non-null. The node keeps its own stale links afterwards.
        prev.next = this.next;
        next.prev = this.prev;
    }

    @Override
    public String toString() {
        return value == null ? "null" : value.toString();
    }
}
