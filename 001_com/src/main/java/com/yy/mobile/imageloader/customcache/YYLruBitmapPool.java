/*
 * Extends Glide's LruBitmapPool, synchronizing put and getDirty on the pool instance. getDirty
 * returns null for sizes of zero or below without consulting the pool, and trimMemory never trims
 * at a level below 40.
 */
package com.yy.mobile.imageloader.customcache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.MLog;

public class YYLruBitmapPool extends LruBitmapPool {

	/**
	 * Evaluated once, when the class is loaded.
	 */
	private static boolean debugEnabled = ImageLoader.debugEnabled && BasicConfig.getInstance().isDebuggable();
	
	public YYLruBitmapPool(int size) {
		super(size);
	}

	@Override
	public synchronized void put(Bitmap bitmap) {
		super.put(bitmap);
	}

	@Override
	@TargetApi(12)
	public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
		// A width or height of 0 or less returns null before the pool is searched.
		if (width <= 0 || height <= 0){
			return null;
		}
		Bitmap bitmap = super.getDirty(width, height, config);
		return bitmap;
	}
	
	@Override
	public void trimMemory(int level) {
		MLog.info("YYLruBitmapPool", "trimMemory, level=" + level);
		// Levels below 40 are raised to 40, so every call trims at least as much as level 40 does.
		if (level >= 40){
			super.trimMemory(level);
		} else {
			super.trimMemory(40);
		}
	}

}
