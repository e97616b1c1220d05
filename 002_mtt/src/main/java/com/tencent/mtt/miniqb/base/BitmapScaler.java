/*
 * Scales a bitmap into a new bitmap of exactly the requested size, centres the scaled image and
 * reports where it landed. scaleBitmap picks a scale factor and scaled size from the two aspect
 * ratios, derives centring offsets and draws onto a fresh canvas. When fitting inside, it fills
 * the empty margins by stretching the source's edge pixels. The returned bitmap, offsets and scale
 * let a caller map between source and output coordinates.
 */
package com.tencent.mtt.miniqb.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

public class BitmapScaler {
	public static BitmapScaler instance = null;

	public BitmapScaler(){
	}
	
	/**
	 * Returns null for a null bitmap or for a non-positive width or height on either input or
	 * output. With keepRatio the whole image fits inside the output; without it the image covers
	 * the output and negative offsets crop the overflow.
	 */
	public static Recyclable scaleBitmap(int outW, int outH, Bitmap b, boolean keepRatio){
		if(b == null || outW <= 0 || outH <= 0){
			return null;
		}
		
		int inW = b.getWidth();
		int inH = b.getHeight();
		
		if(inW <= 0 || inH <= 0){
			return null;
		}
		
		Recyclable re = new Recyclable();
		
		// At equal size the input bitmap itself is returned, not a copy, so recycling the result
		// recycles the caller's bitmap.
		if(outW == inW && outH == inH){
			re.bitmap = b;
			re.offsetX = 0;
			re.offsetY = 0;
			re.scale = 1.0f;
			return re;
		}
		
		// 宽高比
	    float outRatio = (float)outW / outH;
	    float inRatio = (float)b.getWidth() / b.getHeight();
	    int xOffset = 0;
	    int yOffset = 0;
	    int newW = 0;
	    int newH = 0;
	    
	    if (keepRatio){
		    // With keepRatio the limiting side decides the scale. Example: 400x400 into 200x100
		    // gives outRatio 2 and inRatio 1, so height decides: scale 0.25, newH 100, newW 100,
		    // and xOffset becomes 50.
		    if (outRatio < inRatio){
		    	re.scale = (float)outW / b.getWidth();
		    	newW=outW;
		    	newH = b.getHeight() * newW / b.getWidth();
		    }else{
		    	re.scale = (float)outH / b.getHeight();
		    	newH=outH;
		    	newW = (int)((float)b.getWidth() * newH / b.getHeight());
		    }
	    }else{
	    	// The test is reversed so the side that makes the image cover the output wins. The
	    	// same 400x400 into 200x100 takes scale 0.5, newW 200 and newH 200, so yOffset is -50
	    	// and 50 rows are cut at the top and bottom.
	    	if (outRatio > inRatio){
		    	re.scale = (float)outW / b.getWidth();
		    	newW=outW;
		    	newH = b.getHeight() * newW / b.getWidth();
		    }else{
		    	re.scale = (float)outH / b.getHeight();
		    	newH=outH;
		    	newW = (int)((float)b.getWidth() * newH / b.getHeight());
		    }
	    }

	    
	    // Half the spare space goes on each side; the offset is negative when the scaled image is
	    // larger than the output.
	    xOffset = (outW - newW) / 2;
        yOffset = (outH - newH) / 2;
        
        
        Bitmap b1 = null;

		try {
			// Uses the source's pixel config; a failed allocation throws an Error that the catch
			// below handles.
			b1 = Bitmap.createBitmap(outW, outH, b.getConfig());
			
			Canvas tempCanvas = new Canvas(b1);
			tempCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));

			Rect src = new Rect();
			Rect dst = new Rect();

			Paint paint = new Paint();

			src.set(0, 0, inW, inH);
			dst.set(xOffset, yOffset, xOffset + newW, yOffset + newH);

			tempCanvas.drawBitmap(b, src, dst, paint);
			
			// Fills the four margin strips by stretching the outermost source row or column, and
			// each corner with the matching corner pixel. The padding then continues the image's
			// edge instead of staying transparent.
			if (keepRatio && (xOffset != 0 || yOffset != 0)) {
				src.set(0, 0, 1, inH);
				dst.set(0, yOffset, xOffset, yOffset+newH);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(inW - 1, 0, inW, inH);
				dst.set(xOffset + newW, yOffset, outW, yOffset + newH);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(0, 0, inW, 1);
				dst.set(xOffset, 0, xOffset + newW, yOffset);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(0, inH - 1, inW, inH);
				dst.set(xOffset, yOffset + newH, xOffset + newW, outH);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(0, 0, 1, 1);
				dst.set(0, 0, xOffset, yOffset);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(inW - 1, 0, inW, 1);
				dst.set(xOffset + newW, 0, outW, yOffset);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(0, inH - 1, 1, inH);
				dst.set(0, yOffset + newH, xOffset, outH);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				src.set(inW - 1, inH - 1, inW, inH);
				dst.set(newW + xOffset, newH + yOffset, outW, outH);
				tempCanvas.drawBitmap(b, src, dst, paint);
				
				// When the image overhangs vertically, redraws the bottom 15% of the source,
				// scaled by re.scale, flush with the output's bottom edge, together with its edge
				// columns.
				if (yOffset < 0) {
					int py = (int) (inH * 0.15);
					int pdy = (int) (py * re.scale);

					src.set(0, inH - py, inW, inH);
					dst.set(0, outH - pdy, outW, outH);
					tempCanvas.drawBitmap(b, src, dst, paint);

					src.set(0, inH - py, 1, inH);
					dst.set(0, outH - pdy, xOffset, outH);
					tempCanvas.drawBitmap(b, src, dst, paint);

					src.set(inW - 1, inH - py, inW, inH);
					dst.set(outW - xOffset, outH - pdy, outW, outH);
					tempCanvas.drawBitmap(b, src, dst, paint);

				}

			}
			
		} catch (Error e) {
			// Catches Error, which includes OutOfMemoryError; if allocation succeeded but drawing
			// failed, the partly drawn bitmap is kept.
			e.printStackTrace();
			// 只有创建位图失败时才退回原图
			if (b1 == null) {
				b1 = b;
			}
		}
		// In the fallback case the unscaled original is returned with the offsets and scale
		// computed for the intended layout.
		re.bitmap = b1;
		re.offsetX = xOffset;
		re.offsetY = yOffset;
		return re;
	}
}
