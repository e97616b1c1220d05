/*
 * Read-only Collection base: each read method it overrides is final and forwards to delegate(),
 * while add, addAll, clear, remove, removeAll and retainAll are final, deprecated and throw
 * UnsupportedOperationException. Subclasses supply only the backing collection.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;

abstract class ImmutableCollection<E> implements Collection<E> {

    @Deprecated
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(@NonNull Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object o) {
        return delegate().contains(o);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> c) {
        return delegate().containsAll(c);
    }

    @Override
    public final boolean isEmpty() {
        return delegate().isEmpty();
    }

    @NonNull
    @Override
    public final Iterator<E> iterator() {
        return delegate().iterator();
    }

    @Deprecated
    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean removeAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean retainAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return delegate().size();
    }

    @NonNull
    @Override
    public final Object[] toArray() {
        return delegate().toArray();
    }

    @NonNull
    @Override
    public final <T> T[] toArray(@NonNull T[] a) {
        return delegate().toArray(a);
    }

    @NonNull
    protected abstract Collection<E> delegate();
}
