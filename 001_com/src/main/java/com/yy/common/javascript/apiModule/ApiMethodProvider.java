package com.yy.common.javascript.apiModule;

/**
 * A method that names the module and method it answers for.
 */
public interface ApiMethodProvider {
    String getMethodName();

    String getModuleName();
}
