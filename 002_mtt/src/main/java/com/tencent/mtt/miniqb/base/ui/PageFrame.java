/*
 * Gathers the host's bitmaps and the byte arrays that decode into one list, then shows that list
 * in a ViewPager inside a full-screen dialog, with one ImageView per page. open refills the shared
 * images list, which the adapter reads by position, then builds the pager and shows the dialog. A
 * tap on any page calls close, which dismisses the dialog and clears the reference, so a later
 * close only logs.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The full-screen image viewer opened by the host with its own pictures: the bitmaps and the
 * encoded images (byte arrays) are shown one per page, swiped sideways, in the order of their keys
 * (bitmaps first). A tap closes the viewer.
 */
public class PageFrame {
    static final String TAG = "PageFrame";

    private final Context context;
    private Dialog dialog;
    /**
     * The adapter reads this list live for its page count and its pages, and open clears and
     * refills it before it builds a new pager.
     */
    final List<Bitmap> images = new ArrayList<>();

    public PageFrame(Context context) {
        this.context = context;
    }

    public void open(Map<String, String> extraParams, String fromWhere, Map<String, Bitmap> bitmaps,
                     Map<String, Boolean> booleanParams, Map<String, byte[]> byteArrays, int entryId,
                     int windowType, boolean withAnimation) {
        images.clear();
        if (bitmaps != null) {
            // The TreeMap copy sorts by key string order, so key "10" comes before "2". A null key
            // makes the copy throw, and null bitmaps are skipped.
            for (Bitmap b : new TreeMap<>(bitmaps).values()) {
                if (b != null) images.add(b);
            }
        }
        if (byteArrays != null) {
            for (byte[] data : new TreeMap<>(byteArrays).values()) {
                // Each array is decoded whole. Null arrays and data that BitmapFactory can't
                // decode give null and are left out, so there can be fewer pages than entries.
                Bitmap b = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (b != null) images.add(b);
            }
        }
        Log.d(TAG, "open from=" + fromWhere + " entry=" + entryId + " images=" + images.size());

        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its ImageView itself, which is the object instantiateItem
                // returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(images.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close("tap", true);
                    }
                });
                // The adapter has to add its own page to the container, and destroyItem removes
                // that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The host's start index, entryId, is the page the viewer opens on.
        pager.setCurrentItem(entryId, false);

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
        dialog.show();
    }

    /**
     * Safe to call twice: after the first dismiss the field is null, so later calls only log, and
     * reason and closeAsap are only logged.
     */
    public void close(String reason, boolean closeAsap) {
        Log.d(TAG, "close: " + reason + ", asap=" + closeAsap);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
