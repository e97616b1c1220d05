/*
 * Compile-time constants describing this build: application id, release build type, flavor,
 * version name and code, branch, and flags for debug, test-environment and coverage builds.
 * Because the String and primitive fields are static final constants, the Java compiler copies
 * their values into the code that reads them.
 */
package com.yy.dreamer;

/** Build info. */
public final class BuildInfo {

	public static final String ARTENHANCE_VER = "1.0.4";

	public static final boolean IS_DEBUG_BUILD = false;

	public static final String APPLICATION_ID = "com.yy.dreamer";

	public static final String BUILD_TYPE = "release";

	public static final String FLAVOR = "zw";

	/**
	 * Same number as BUILD_NUMBER, held here as an int.
	 */
	public static final int VERSION_CODE = 26088;

	public static final String VERSION_NAME = "5.5.1";

	public static final String SVN_REVISION = "local";

	// 默认都是false
	public static final boolean isComposeBuild = false;

	public static final boolean tinker = false;

	public static final String BUILD_NUMBER = "26088";

	public static final String BRANCH = "5.5.1";

	public static final boolean IS_DEBUG_PACKAGE = false;

	public static final Boolean IS_JACOCO = false;

	public static final String[] KINDS_INJECT_NAME_ARRAY = {"dreamerandroidKINDSdreamerandroid", "dreamerandroidKINDSapp", };

	public static final boolean FORCE_SMALL_TEST_ENV = false;

	public static final String TEST_ENV_HOST_VERSION = "5.5.0.maint";
}
