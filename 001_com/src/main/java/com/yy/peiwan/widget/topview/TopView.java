/*
 * Shows a horizontal row of icon entries fetched for one page, and tells registered listeners when
 * entries are added, removed, clicked and shown. A pageId of 0 or more, read from the layout,
 * makes the row bind to login and logout events and fetch when attached. Each fetch, and each
 * login or logout, replaces the whole row through onResult. mutableMap pairs each icon view with
 * its DataItem in the order added, and that order gives the positions in the exposure report.
 * Detaching unbinds the events and disposes a pending fetch.
 */
package com.yy.peiwan.widget.topview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.common.Image.ImageManager;
import com.yy.common.http.HttpServiceManager;
import com.yy.dreamer.R;
import com.yy.mobile.util.log.KLog;
import com.yy.peiwan.widget.topview.entity.DataItem;
import com.yy.peiwan.widget.topview.entity.TopFunctionZoneEntity;
import com.yy.peiwan.widget.topview.repository.ITopFunctionZoneHttpApi;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row of operational entries at the top of a home page. Each entry view maps to its DataItem;
 * listeners hear about added and removed entries, clicks and exposure. The row is at most maxViewWidth wide.
 * A row with a pageId (layout attribute; the page's HomePage tab id, handed to listeners as type) loads its page's
 * entries from the app server while attached, and again on login and logout.
 */
public class TopView extends LinearLayout implements ITopFunctionCallback, TopViewEventTarget {
    private static final String TAG = "TopView";
    private final List<TopViewListener> listeners = new ArrayList<>();
    /**
     * Insertion-ordered, so iteration follows the child order and the report positions; it is
     * cleared and refilled as a whole on each result.
     */
    private final Map<View, DataItem> mutableMap = new LinkedHashMap<>();
    /**
     * MAX_VALUE leaves the measured width unclamped; a negative value also turns clamping off in
     * onMeasure.
     */
    private int maxViewWidth = Integer.MAX_VALUE;
    private final int pageId;
    private final TopViewEventProxy eventProxy = new TopViewEventProxy();
    /**
     * The fetch in flight, if any; kept so a new fetch or a detach can dispose it and its late
     * reply is dropped instead of rebuilding the row.
     */
    private Disposable loading;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        // -1 when the attribute is absent, which keeps the row from binding events or fetching on
        // attach.
        pageId = ta.getInt(R.styleable.TopView_pageId, -1);
        ta.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageId >= 0) {
            eventProxy.bindEvent(this);
            load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        eventProxy.unBindEvent();
        if (loading != null) {
            loading.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoginSucceed(LoginSucceedEvent event) {
        load();
    }

    @Override
    public void onReceiveLogoutEventArgs(LogoutEventArgs event) {
        load();
    }

    /** Fetches the page's entries; a failed fetch hands on an empty zone. */
    private void load() {
        if (loading != null) {
            loading.dispose();
        }
        // The request runs on the io scheduler and the reply arrives on the main thread, since
        // onResult changes views. An error is logged and turned into an empty entity, so the row
        // is emptied rather than keeping stale entries.
        loading = HttpServiceManager.getInstance().getApi(ITopFunctionZoneHttpApi.class)
                .getTopFunctionZone(ITopFunctionZoneHttpApi.Companion.url(), pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> KLog.error(TAG, "getTopFunctionZone pageId=" + pageId + " " + e))
                .onErrorReturnItem(new TopFunctionZoneEntity())
                .subscribe(this::onResult);
    }

    /** Replaces the entries shown by the zone's items: one image each, its position as tag. */
    @Override
    public void onResult(TopFunctionZoneEntity entity) {
        // Listeners hear about every old entry before its view is dropped, so they can release
        // anything keyed on that view.
        for (Map.Entry<View, DataItem> old : mutableMap.entrySet()) {
            for (TopViewListener l : listeners) {
                l.onChildRemoved(old.getKey(), pageId, old.getValue());
            }
        }
        mutableMap.clear();
        removeAllViews();
        List<DataItem> items = entity.getData();
        // 36dp rounded to pixels; e.g. density 2.75 gives 99 px square icons with a left margin of
        // 24 (99 / 4, integer division).
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        // A null data list leaves the row empty, after the old entries were already reported as
        // removed.
        for (int i = 0; items != null && i < items.size(); i++) {
            DataItem item = items.get(i);
            ImageView image = new ImageView(getContext());
            image.setTag(i);
            // The lambda captures this item, so each icon reports its own entry when clicked.
            image.setOnClickListener(v -> {
                for (TopViewListener l : listeners) {
                    l.onImageItemClick(v, pageId, item);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 4;
            addView(image, params);
            ImageManager.getInstance().loadImage(item.getIcon(), image, null, R.drawable.top_function_zone_placeholder);
            mutableMap.put(image, item);
            for (TopViewListener l : listeners) {
                l.onChildAdded(image, pageId, item);
            }
        }
        // Exposure is reported at once only while the row is visible; otherwise it waits for an
        // outside call to onShow.
        if (isShown()) {
            onShow();
        }
    }

    /**
     * A listener added after a result gets no onChildAdded for entries already shown, only for
     * later results.
     */
    public void addListener(TopViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the live map itself, so callers see later changes and any edit they make changes
     * this row's bookkeeping.
     */
    public Map<View, DataItem> getMutableMap() {
        return mutableMap;
    }

    public int getMaxViewWidth() {
        return maxViewWidth;
    }

    public void setMaxViewWidth(int width) {
        maxViewWidth = width;
        // The new cap takes effect at the next measure pass.
        requestLayout();
    }

    /** Reports the entries now shown ("id_position" joined by ","), if any. */
    public void onShow() {
        if (mutableMap.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int position = 0;
        for (DataItem item : mutableMap.values()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Positions count in map order; e.g. entries with ids 7 and 9 give "7_0,9_1".
            sb.append(item.getId()).append('_').append(position++);
        }
        for (TopViewListener l : listeners) {
            l.onUpdateViewReport(sb.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size is capped and the mode is kept; e.g. EXACTLY 1080 with a cap of 600
        // measures as EXACTLY 600, while specs at or under the cap pass unchanged.
        if (maxViewWidth >= 0 && size > maxViewWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxViewWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
