/*
 * Loads drawable resources and image files as Bitmaps scaled down toward a requested size, and
 * gives them to views as images or backgrounds. Every view setter resolves a resource id,
 * optionally from a drawable name with a fallback id, then calls loadResourceDrawable. That method
 * checks ImageLoader's drawable cache under a key built from id, width and height before decoding
 * anything. Every decode path first runs a bounds-only pass, then picks a sample size with
 * computeInSampleSize and exceedsMaxSize, then decodes the pixels. A shared DiskCache is created
 * by initCache and returned by getCache; no other method here reads it.
 */
package com.yy.mobile.imageloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.http.HttpLog;
import com.yy.mobile.http.httpsparser.HttpsParser;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;

import java.io.File;

/**
 * 图片管理类
 * 
 */
public class ImageUtil {
	/**
	 * 缓存对象
	 */
	private static Cache cache;
	/**
	 * 初始化缓存
	 * @param pathName 磁盘缓存路径
	 */
	public static void initCache(String pathName) {
		
		// Locking on Cache.class means concurrent first calls create only one DiskCache. Later
		// calls keep that first cache, even when they pass a different pathName.
		synchronized (Cache.class) {
			
			if (cache == null) {
				// The directory comes from DiskCache.getDiskCacheDir for the app context and
				// pathName, with a 20 MB size argument (20 * 1024 * 1024 = 20,971,520 bytes).
				cache = new DiskCache(
						DiskCache.getDiskCacheDir(
								BasicConfig.getInstance().getAppContext(),
								pathName),
						20 * 1024 * 1024,
						0.15f);
				cache.initialize();
			}
		}
	}

	/**
	 * Returns null until initCache has run.
	 */
	public static Cache getCache() {
		return cache;
	}
	
	/**
	 * 获取cache key
	 * @param originalUrl
	 * @param width
	 * @param height
	 * @return 返回key
	 */
	private static String buildCacheKey(String originalUrl, int width, int height) {
		StringBuilder builder = new StringBuilder();
		// The size comes before the encoded source, so one source at two sizes gets two keys. For
		// id 123 at 300x100, the key starts with "#W300#H100" and is followed by
		// HttpsParser.encodeKey("123").
		builder.append("#W").append(width).append("#H").append(height).append(HttpsParser.encodeKey(originalUrl));
		return builder.toString();
	}
	
	/**
	 * 加载本地图片
	 *
	 * @param loadImgId  本地图片id
	 * @param targetView 目标区域
	 * @param config  配置
	 */
	public static void setRecycleImageDrawable(int loadImgId,
			RecycleImageView targetView,
			ImageConfig config) {
		// A null view only logs a warning. config is dereferenced after this check, so it must be
		// non-null.
		if (targetView == null){
			HttpLog.logWarning("recycleImageView is null");
			return;
		}
		// The drawable is null when the id is 0 or negative and nothing is cached under its key;
		// the view then receives null.
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		targetView.setImageDrawable(drawable);
	}

	/**
	 * 加载本地图片
	 *
	 * @param loadImgId  本地图片id
	 * @param targetView 目标区域
	 * @param config  配置
	 */
	public static void setImageViewDrawable(int loadImgId,
			ImageView targetView,
			ImageConfig config) {
		// Works like setRecycleImageDrawable, but for a plain ImageView.
		if (targetView == null){
			HttpLog.logWarning("recycleImageView is null");
			return;
		}
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		targetView.setImageDrawable(drawable);
	}
	
	/**
	 * 加载本地图片名称
	 *
	 * @param loadImgName  本地图片名称
	 * @param targetView 目标区域
	 * @param config  配置
	 */
	public static void setRecycleImageByName(String loadImgName,
			RecycleImageView targetView,
			ImageConfig config, int defaultDrawable) {
		if (targetView == null){
			HttpLog.logWarning("recycleImageView is null");
			return;
		}
		// getIdentifier searches the app's own drawable resources by name and returns 0 when no
		// resource matches.
		int loadImgId = BasicConfig.getInstance().getAppContext().getResources().
				getIdentifier(loadImgName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
		
		// A result of 0 means the name was not found, so the caller's default id is used. If that
		// default is also 0 or negative, loadResourceDrawable decodes nothing for it.
		if (loadImgId == 0) {
			loadImgId = defaultDrawable;
		}
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		targetView.setImageDrawable(drawable);
	}

	/**
	 * 加载本地图片名称
	 *
	 * @param loadImgName  本地图片名称
	 * @param targetView 目标区域
	 * @param config  配置
	 */
	public static void setImageViewByName(String loadImgName,
			ImageView targetView,
			ImageConfig config, int defaultDrawable) {
		if (targetView == null){
			HttpLog.logWarning("recycleImageView is null");
			return;
		}
		// Same name lookup and fallback as setRecycleImageByName.
		int loadImgId = BasicConfig.getInstance().getAppContext().getResources().
				getIdentifier(loadImgName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());

		if (loadImgId == 0) {
			loadImgId = defaultDrawable;
		}
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		targetView.setImageDrawable(drawable);
	}
	
	/**
	 * 加载本地图片
	 *
	 * @param loadImgId  本地图片id
	 * @param targetView 目标区域
	 * @param config  配置
	 */
	public static void setViewBackground(int loadImgId,
			View targetView,
			ImageConfig config) {
		// Unlike the image setters, a null view returns here without logging.
		if (targetView == null){
			return;
		}
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		// setBackground exists from API 16 (JELLY_BEAN); older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			targetView.setBackground(drawable);
		} else {
			targetView.setBackgroundDrawable(drawable);
		}
	}
	
	/**
	 * 加载本地图片名称
	 *
	 * @param loadImgName  本地图片名称
	 * @param targetView 目标区域
	 * @param config  配置
	 * @param defaultDrawable 找不到的默认图片
	 */
	public static void setViewBackgroundByName(String loadImgName,
			View targetView,
			ImageConfig config, int defaultDrawable) {
		if (targetView == null){
			return;
		}
		// Same name lookup and default fallback as the other ByName helpers.
		int loadImgId = BasicConfig.getInstance().getAppContext().getResources().
				getIdentifier(loadImgName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
		
		if (loadImgId == 0) {
			loadImgId = defaultDrawable;
		}
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			targetView.setBackground(drawable);
		} else {
			targetView.setBackgroundDrawable(drawable);
		}
	}
	
	/**
	 * Does the same name lookup and fallback as setRecycleImageByName, but sets the drawable as
	 * the view's background through setBackgroundDrawable on every API level.
	 */
	public static void setRecycleBackgroundByName(String loadImgName,
			RecycleImageView targetView,
			ImageConfig config, int defaultDrawable) {
		if (targetView == null){
			HttpLog.logWarning("recycleImageView is null");
			return;
		}
		int loadImgId = BasicConfig.getInstance().getAppContext().getResources().
				getIdentifier(loadImgName, "drawable", BasicConfig.getInstance().getAppContext().getPackageName());
		
		if (loadImgId == 0) {
			loadImgId = defaultDrawable;
		}
		BitmapDrawable drawable = loadResourceDrawable(config.getPrecision().getWidth(), config.getPrecision().getHeight(), loadImgId);
		targetView.setBackgroundDrawable(drawable);
	}
	
    
    /**
     * 从本地资源载入BitmapDrawable
     * @param width
     * @param height
     * @return
     */
    public static BitmapDrawable loadResourceDrawable(int width, int height, int loadImgId) {
    	
    	BitmapDrawable bitmapDrawable = null;
    	// The decimal id is the source in the key, so this method shares cache entries with
    	// loadResourceDrawableById at equal width and height.
    	String key = buildCacheKey(String.valueOf(loadImgId), width, height);
    	
		// A cache hit is returned at once, without checking the id.
		bitmapDrawable = ImageLoader.getCachedDrawable(key);
		
		if (bitmapDrawable == null) {
			// Ids of 0 or below skip decoding and leave the result null.
			if (loadImgId > 0){
        		// No ImageConfig is passed, so the bitmap decodes as RGB_565.
        		Bitmap bitmap = decodeSampledResourceId(
        				BasicConfig.getInstance().getAppContext(), 
        				loadImgId, 
        				width, 
        				height,
        				null);
        		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
					bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
				} else {
					bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
				}
				// When decoding fails, the drawable wraps a null bitmap. It is returned but not
				// cached, so the next call tries the decode again.
				if (bitmap != null){
					ImageLoader.cacheDrawable(key, bitmapDrawable);
				}
        	}
		}
    	return bitmapDrawable;
    }
    
    /**
     * 从本地资源载入BitmapDrawable
     * @param loadImgId
     * @param config
     * @return
     */
    public static BitmapDrawable loadResourceDrawableById(int loadImgId, ImageConfig config) {
    	
    	BitmapDrawable bitmapDrawable = null;
    	// The key holds only the id and size, not the config's transparency. Whichever call first
    	// caches an id at a given size therefore sets the bitmap format that later hits receive.
    	String key = buildCacheKey(String.valueOf(loadImgId), config.getPrecision().getWidth(), config.getPrecision().getHeight());
    	
		bitmapDrawable = ImageLoader.getCachedDrawable(key);
		
		if (bitmapDrawable == null) {
			if (loadImgId > 0){
        		// Decodes at the config's precision size, using its transparency's Bitmap.Config.
        		Bitmap bitmap = decodeSampledResource(
        				BasicConfig.getInstance().getAppContext(), 
        				loadImgId, 
        				config);
        		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
					bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
				} else {
					bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
				}
				if (bitmap != null){
					ImageLoader.cacheDrawable(key, bitmapDrawable);
				}
        	}
		}
    	return bitmapDrawable;
    }
    
	/**
	 * 解析filePath为Bitmap
	 * @param filePath
	 * @param imageConfig
	 * @return
	 */
	public static Bitmap decodeBitmapFile(String filePath, ImageConfig imageConfig) {
		// Same as decodeBitmapFileWithRotation, but without applying the EXIF orientation.
		return decodeBitmapFileWithRotation(filePath, imageConfig, false);
	}
	
	public static Bitmap decodeBitmapFileWithRotation(String filePath, ImageConfig imageConfig, boolean adjustOrientation) {
		// A null or empty path, or a missing file, returns null. It logs only when
		// HttpLog.isDebuggable2() is true.
		if (filePath == null || filePath.length() == 0) {
			if (HttpLog.isDebuggable2()) {
				HttpLog.logVerbose("DecodeSampledBitmapFile path is empty");
			}
			return null;
		}
		final File imageFile = new File(filePath);
		if (!imageFile.exists()) {
			if (HttpLog.isDebuggable2()) {
				HttpLog.logVerbose("DecodeSampledBitmapFile file not exists");
			}
			return null;
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The same options object is reused for the real decode, so the preferred config set here
		// applies to it too.
		options.inPreferredConfig = imageConfig.getTransparency().getConfig();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, decodeFile allocates no pixels; it only fills outWidth and
		// outHeight for computeInSampleSize.
		BitmapFactory.decodeFile(imageFile.getPath(), options);
		options.inSampleSize = computeInSampleSize(options, imageConfig.getPrecision().getWidth(), imageConfig.getPrecision().getHeight());
		// This flag must be cleared before the second decode, or that decode would also return no
		// pixels.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
		} catch(OutOfMemoryError e) {
			HttpLog.logError(e, "Decode file oom.");
			System.gc(); // 强制回收图片
		}
		// If rotation is requested and the bitmap is null, rotateBitmapByExif's catch logs the
		// error and null is returned.
		if (adjustOrientation) {
			// fix image orientation.
			return rotateBitmapByExif(filePath, bitmap);
		} else {
			return bitmap;
		}
	}
	
	/**
	 * 计算Bitmap的有效显示
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int computeInSampleSize(BitmapFactory.Options options,
		int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// If the bounds pass failed, BitmapFactory sets outWidth and outHeight to -1. The size
		// test below is then false, and 1 is returned.
		final int width = options.outWidth;
		int inSampleSize = 1;
		final int requestedSize = reqWidth * reqHeight;
		// The sampled pixel count may be at most twice the requested area (reqWidth * reqHeight).
		final int maxBytePerPixel = 2;
		// An image no larger than the request in both dimensions keeps a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			// One ratio can round to 0 when the image is smaller than the request in that
			// dimension. For example, width 100 against reqWidth 300 gives round(0.33) = 0, so the
			// minimum becomes 0 and is raised to 1.
			if (inSampleSize <= 0) {
				inSampleSize = 1;
			}
			
			// Example: a 1000x1000 image with a 300x100 request gives ratios 10 and 3, so the loop
			// starts at 3. The limit is 300 * 100 * 2 = 60000. Both 1000000 / 9 = 111111 and
			// 1000000 / 16 = 62500 exceed it, while 1000000 / 25 = 40000 does not, so the result
			// is 5. The loop also continues while either sampled side is over 4096.
			while ((float) (width * height) / (inSampleSize * inSampleSize) > requestedSize * maxBytePerPixel
					|| 
					exceedsMaxSize(inSampleSize, width, height)){
				inSampleSize ++;
			} 
		}
		return inSampleSize;
	}

	/**
	 * Reads the file's EXIF orientation, treating a missing tag as normal, and returns
	 * Bitmap.createBitmap of the source under the matching transform. The source bitmap is not
	 * recycled here, so the caller still owns it.
	 */
	public static Bitmap rotateBitmapByExif(String filePath, Bitmap srcBitmap) {
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	        Matrix matrix = new Matrix();
	        int angle = 0;
	        // Only the three rotations and TRANSPOSE are handled. Any other value, including the
	        // flips, leaves angle at 0 and the matrix at identity.
	        switch (orientation) {
	        	case ExifInterface.ORIENTATION_ROTATE_90:
	        		angle = 90;
	        		break;
	        	case ExifInterface.ORIENTATION_ROTATE_180:
	        		angle = 180;
	        		break;
	        	case ExifInterface.ORIENTATION_ROTATE_270:
	        		angle = 270;
	        		break;
	        	case ExifInterface.ORIENTATION_TRANSPOSE:
	        		// mirror, then a quarter turn back: rows become columns
	        		matrix.postScale(-1, 1);
	        		angle = 270;
	        		break;
	        }
	        // The rotation is applied after any postScale, so for TRANSPOSE the mirror happens
	        // first and the 270-degree turn second.
	        matrix.postRotate(angle);
	        // The whole source area is used. A 90 or 270 degree turn swaps the output's width and
	        // height.
	        Bitmap destBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
	        return destBitmap;
		} catch(Exception e) {
			// Any failure, such as an unreadable file or a null bitmap, is logged, and the source
			// bitmap is returned as given.
			HttpLog.logError(e, "RotateBitmap error");
		}
		return srcBitmap;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void applyBitmapOptions(BitmapFactory.Options options, Object inBitmap) {
	}
	
	/**
	 * 采样后宽或高是否超过4096
	 * @param sampleSize
	 * @param width
	 * @param height
	 * @return
	 */
	public static boolean exceedsMaxSize(int sampleSize,
			int width, int height) {
		// Sizes above 2 are rounded down to a power of two before the check, e.g. 5 becomes 4 and
		// 7 becomes 4.
		if (sampleSize >2) {
			// So a size of 3 is checked as 2. A 9000-pixel side gives 9000 / 2 = 4500, which
			// exceeds the limit, while a size of 4 gives 2250, which passes.
			sampleSize = Integer.highestOneBit(sampleSize);
		}
		
		// Integer division is used, so a side of exactly 4096 after sampling is still allowed.
		if (width/sampleSize > 4096 || 
				height/sampleSize > 4096) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 从本地图片读取Bitmap
	 * @param context
	 * @param resId
	 * @param imageConfig
	 * @return
	 */
	public static Bitmap decodeSampledResource(Context context, int resId, ImageConfig imageConfig) {

		// Samples to the config's precision size and decodes with its transparency config.
		return decodeSampledResourceId(context, resId, imageConfig.getPrecision().getWidth(), imageConfig.getPrecision().getHeight(), imageConfig);
	}
	
	/**
	 * 从本地图片读取Bitmap
	 * @param context
	 * @param resId
	 * @param reqWidth 
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeSampledResourceId(Context context, int resId,
			int reqWidth, int reqHeight, ImageConfig imageConfig) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A null config decodes as RGB_565.
		options.inPreferredConfig = imageConfig != null ? imageConfig.getTransparency().getConfig() : Bitmap.Config.RGB_565;
		// Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		// Calculate inSampleSize
		options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try {
			// May return null if the resource cannot be decoded. An OutOfMemoryError is caught
			// below and also turned into null.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
			return bitmap;
		} catch (OutOfMemoryError e) {
			HttpLog.logError(e, "decodeSampledBitmapFromResourceId oom.");
			System.gc(); // gc cluster memory
		}
		return null;
	}
	
	/**
	 * 从byte数组读取Bitmap
	 * @param pBytes
	 * @param reqWidth
	 * @param reqHeight
	 * @param inBitmap
	 * @param config
	 * @return
	 */
	public static Bitmap decodeSampledByteArray(byte[] pBytes, int reqWidth, int reqHeight, Object inBitmap, ImageConfig config) {
		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		options.inPreferredConfig = config != null ? config.getTransparency().getConfig() : Bitmap.Config.RGB_565;
		// pBytes must be non-null. Its full length is decoded twice, the first time for bounds
		// only.
		BitmapFactory.decodeByteArray(pBytes, 0, pBytes.length, options);
		// Calculate inSampleSize
		options.inSampleSize = computeInSampleSize(options, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			applyBitmapOptions(options, inBitmap);
		}
		
		// Returns null when the bytes cannot be decoded.
		return BitmapFactory.decodeByteArray(pBytes, 0, pBytes.length, options);
	}
	
	public static Bitmap decodeByteArray(byte[] pBytes, ImageConfig optConfig) {
		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		options.inPreferredConfig = optConfig != null ? optConfig.getTransparency().getConfig() : Bitmap.Config.RGB_565;
		BitmapFactory.decodeByteArray(pBytes, 0, pBytes.length, options);
		// Calculate inSampleSize
		if (optConfig == null) {
			// With a null config, the image is sampled to the size of
			// ImageConfig.getLowRgb565Config() and decoded as RGB_565.
			options.inSampleSize = computeInSampleSize(options, ImageConfig.getLowRgb565Config().getPrecision().getWidth(), ImageConfig.getLowRgb565Config().getPrecision().getHeight());
		} else {
			options.inSampleSize = computeInSampleSize(options, optConfig.getPrecision().getWidth(), optConfig.getPrecision().getHeight());
		}
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeByteArray(pBytes, 0, pBytes.length, options);
	}
	
	/**
	 * 获取图片大小
	 * @param bitmap
	 * @return
	 */
    public static int getBitmapSize(Bitmap bitmap) {
        // A null bitmap counts as 0 bytes.
        if (bitmap == null){
            return 0;
        }
        // Above HONEYCOMB_MR1, getByteCount is used. Otherwise the size is row bytes times height,
        // e.g. 400 * 50 = 20000 for a 100x50 ARGB_8888 bitmap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
}
