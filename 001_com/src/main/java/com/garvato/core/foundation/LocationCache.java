package com.garvato.core.foundation;

/**
 * A cached location entry of ILocationCore.
 */
public class LocationCache {
}
