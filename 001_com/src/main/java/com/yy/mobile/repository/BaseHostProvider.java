package com.yy.mobile.repository;

/**
 * Gives the host of one server for each build environment: product, pre-release and develop.
 */
public abstract class BaseHostProvider {

    public abstract String getProductHost();

    public abstract String getPreHost();

    public abstract String getDevelopHost();
}
