package com.garvato.core;

/**
 * Marker for the app's core services (contracts looked up by their interface).
 */
public interface IBaseCore {
}
