/*
 * Lazily creates one GuidImpl and returns it to every caller; the method is synchronized so
 * concurrent first calls share the same instance.
 */
package com.yy.mobile.guid;

/**
 * GuidFactory
 * <p/>
 */
public class GuidFactory {
    private static IGuid instance;

    public static synchronized IGuid getInstance() {

        if(instance == null) {
            instance = new GuidImpl();
        }
        return instance;
    }
}
