/*
 * SparseArray subclass that forwards lookups, size and index queries to a wrapped SparseArray and
 * throws UnsupportedOperationException from put, append, delete, remove, removeAt, removeAtRange
 * and clear. The superclass is created with zero capacity, and clone and copy hand back an
 * independent SparseArray.
 */
package com.yy.mobile.model.collection;

import android.util.SparseArray;

public final class ImmutableSparseArray<E> extends SparseArray<E> {

    private final SparseArray<E> array;

    /**
     * Wraps the given array without copying, so later edits through the original reference show up
     * here. A null array fails on the first forwarded call.
     */
    public ImmutableSparseArray(SparseArray<E> array) {
        super(0);
        this.array = array;
    }

    @Override
    public SparseArray<E> clone() {
        // Returns a clone of the wrapped array: a plain SparseArray that can be modified without
        // affecting this wrapper.
        return array.clone();
    }

    @Override
    public E get(int key) {
        // Returns null when the key is absent; the two-argument form returns valueIfKeyNotFound
        // instead.
        return array.get(key);
    }

    @Override
    public E get(int key, E valueIfKeyNotFound) {
        return array.get(key, valueIfKeyNotFound);
    }

    @Deprecated
    @Override
    public void delete(int key) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void remove(int key) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void removeAt(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void removeAtRange(int index, int size) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void put(int key, E value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return array.size();
    }

    @Override
    public int keyAt(int index) {
        // The index runs from 0 to size() - 1, with keys in ascending order. For example, keys put
        // as 7 and then 3 give keyAt(0) == 3.
        return array.keyAt(index);
    }

    @Override
    public E valueAt(int index) {
        return array.valueAt(index);
    }

    @Override
    public void setValueAt(int index, E value) {
        // Replaces the value held at that index of the wrapped array; the key and the size stay
        // the same.
        array.setValueAt(index, value);
    }

    @Override
    public int indexOfKey(int key) {
        // Searches the sorted keys and returns a negative number when the key is missing.
        return array.indexOfKey(key);
    }

    @Override
    public int indexOfValue(E value) {
        // Compares by reference rather than equals, and returns -1 when no entry holds that exact
        // object.
        return array.indexOfValue(value);
    }

    @Deprecated
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void append(int key, E value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Gives the same independent copy as clone().
     */
    public SparseArray<E> copy() {
        return array.clone();
    }
}
