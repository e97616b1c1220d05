package com.tencent.mtt.miniqb.base.ui;

/** A snapshot drawable that gives its bitmap back to the pool when the page flip is done. */
public interface Releasable {
    void destroy();
}
