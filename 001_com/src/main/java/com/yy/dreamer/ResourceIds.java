/*
 * Holds styleable attribute id arrays for two styleables, grouped in a nested class named like
 * Android's resource classes.
 */
package com.yy.dreamer;

public final class ResourceIds {

	private ResourceIds() {
	}

	// Styleable attribute arrays.
	public static final class styleable {

		public static final int[] SrcLoopScrollFrameLayout = new int[]{
			0x7f0406c5, 0x7f0406d2
		};

		public static final int[] HostMarqueeTextView = new int[]{
			0x7f0406ce, 0x7f0406cf, 0x7f0406d0
		};
	}
}
