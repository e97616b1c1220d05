package com.garvato.core.live.livedata;

/**
 * One "welkin" recommendation config of the home page, as the recommend requests return it and
 * the home store keeps the current one.
 */
public class WelkinConfigInfo {
}
