/*
 * Read-only List over an unmodifiable view: the constructor either copies the source into a new
 * ArrayList or wraps it as is. Every read, including index lookups, list iterators and sub-lists,
 * goes to that view, and the positional mutators throw just like the inherited ones.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ImmutableList<E> extends ImmutableCollection<E> implements List<E> {

    private final List<E> list;

    public ImmutableList(@NonNull List<E> list) {
        this(list, false);
    }

    /**
     * With reuse false the elements are snapshotted, so later changes to the source are not seen;
     * with reuse true the caller's list is wrapped without copying and its later edits show
     * through. A null list throws NullPointerException in both branches.
     */
    public ImmutableList(@NonNull List<E> list, boolean reuse) {
        this.list = Collections.unmodifiableList(reuse ? list : new ArrayList<E>(list));
    }

    @NonNull
    @Override
    protected Collection<E> delegate() {
        return list;
    }

    @Deprecated
    @Override
    public void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int indexOf(Object object) {
        return list.indexOf(object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return list.lastIndexOf(object);
    }

    @Override
    public ListIterator<E> listIterator() {
        return list.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator(int location) {
        return list.listIterator(location);
    }

    @Deprecated
    @Override
    public E remove(int location) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public E set(int location, E object) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public List<E> subList(int start, int end) {
        return list.subList(start, end);
    }
}
