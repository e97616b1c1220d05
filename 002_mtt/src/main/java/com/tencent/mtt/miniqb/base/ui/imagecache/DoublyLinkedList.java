/*
 * Circular doubly linked list with a sentinel head. Both insert methods place the node right after
 * head, so head.next is the newest node and head.prev the oldest. peekFirst returns that oldest
 * node, or null when the list is empty, for LRU eviction.
 */
package com.tencent.mtt.miniqb.base.ui.imagecache;

public class DoublyLinkedList {
    ListNode head;

    public DoublyLinkedList() {
        head = new ListNode("head", null, null);
        // Because the sentinel points to itself, an empty list needs no null checks, and inserts
        // and unlinks never meet null neighbours.
        head.next = head.prev = head;
    }

    public ListNode peekFirst() {
        ListNode node = head.prev;
        if (node == head) {
            node = null;
        }
        return node;
    }

    public ListNode addNode(ListNode node) {
        // The node must already be unlinked, or its old neighbours keep pointing at it.
        node.next = head.next;
        node.prev = head;
        node.prev.next = node;
        node.next.prev = node;
        return node;
    }

    public ListNode append2(Object value) {
        ListNode node = new ListNode(value, head.next, head);
        node.prev.next = node;
        node.next.prev = node;
        return node;
    }

    @Override
    public String toString() {
        ListNode iter = head.next;
        StringBuilder sb = new StringBuilder();

        while (iter != head) {
            sb.append(iter.toString()).append(", ");

            iter = iter.next;
        }

        return sb.toString();
    }
}
