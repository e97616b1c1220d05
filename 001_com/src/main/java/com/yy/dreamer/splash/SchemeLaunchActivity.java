package com.yy.dreamer.splash;

/**
 * Entry for deep links from chat and push notifications: the splash flow, with the link in the
 * "splash_data_string" extra and "key_from" = 1.
 */
public class SchemeLaunchActivity extends SplashActivity {
}
