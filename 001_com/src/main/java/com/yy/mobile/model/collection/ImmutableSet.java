/*
 * Read-only Set whose delegate is an unmodifiable view of a HashSet copy, or of the given set
 * itself when reuse is true.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    private final Set<E> set;

    public ImmutableSet(@NonNull Set<E> set) {
        this(set, false);
    }

    /**
     * A copy loses the source set's iteration order; reuse keeps that order and reflects later
     * changes.
     */
    public ImmutableSet(@NonNull Set<E> set, boolean reuse) {
        this.set = Collections.unmodifiableSet(reuse ? set : new HashSet<E>(set));
    }

    @NonNull
    @Override
    protected Collection<E> delegate() {
        return set;
    }
}
