/*
 * Holds the player SDK version string and a base URL as constants.
 */
package com.yy.transvod.player.core;

public class SdkVersion {

  public static final String versionString = "12.5.1.11";
  public static final String baseUrl = "https://vod-files.example/a_transvod/";
}
