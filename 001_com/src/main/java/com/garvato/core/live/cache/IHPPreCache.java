package com.garvato.core.live.cache;

import java.util.List;

/**
 * A home list item whose image urls can be cached ahead of display.
 */
public interface IHPPreCache {

    List<String> getUrls();
}
