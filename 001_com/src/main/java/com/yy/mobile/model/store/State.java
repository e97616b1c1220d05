package com.yy.mobile.model.store;

/**
 * Immutable state of a Store; subclasses copy their fields from a Builder.
 */
public abstract class State {

    protected State(Builder builder) {
    }

    /**
     * Builds the next State.
     */
    public abstract static class Builder {

        public abstract State build();
    }
}
