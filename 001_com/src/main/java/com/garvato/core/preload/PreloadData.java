package com.garvato.core.preload;

/**
 * The answer of a home-page preload request, kept in the app state (YYState.hpPreLoadData) and
 * handed to {@link PreloadListener#onPreloadFinished}.
 */
public class PreloadData {
}
