/*
 * Declares checks on whether a RecycleImageView may be recycled, in general or after a load.
 */
package com.yy.mobile.imageloader;

import com.yy.mobile.image.RecycleImageView;

public interface IRecycler {
	boolean canRecycleAfterLoad(RecycleImageView imageView);
	boolean canRecycle(RecycleImageView imageView);
}
