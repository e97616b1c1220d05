/*
 * SharedElementCallback subclass with no overrides, so every callback keeps the platform defaults.
 */
package com.yy.dreamer.home

import android.app.SharedElementCallback

class SharedElementListener internal constructor() : SharedElementCallback()
