/*
 * Hosts a page-flip view above the current browser window and turns back and forward requests into
 * flip animations that show snapshots of the neighbouring history pages. goBack and goForward call
 * tryFlip; if the flip view cannot start, they navigate the window directly. When a flip ends on
 * another page, onPageAnimationEnd navigates the window and then waits for onBackforwardFinished.
 * That call comes from a scroll-state change or a 2-second fallback timer, and it uses
 * restorePageDisplay to end the animation and replay at most one request queued during the flip.
 * takeSnapshots supplies the flip view's page drawables, drawing into bitmaps from the shared
 * BitmapPool.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.base.BrowserPage;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.TabControllerType;
import com.tencent.mtt.miniqb.base.ui.webcontrol.SecondaryWebviewManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.support.util.common.ObjectPools;
import com.tencent.mtt.miniqb.uifw2.support.util.common.TraceUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

/**
 * 中间页WebView容器，通过翻页控件在前进后退时显示前后页面的快照
 */
public class MidPageWebViewFrame extends FrameLayout implements BrowserPage, PageScrollerViewPager.PageDrawableListener,
        PageScrollerViewPager.DrawableProvider
{
    /**
     * Used only while a window is drawn scaled into a snapshot. It turns on subpixel text,
     * dithering and bitmap filtering and turns off linear text, which smooths the downscaled
     * content.
     */
    private static PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(
            Paint.SUBPIXEL_TEXT_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG, Paint.LINEAR_TEXT_FLAG);

    private Runnable backforwardFinishedRunnable;
    /**
     * Posted by restorePageDisplay to replay a forward request that arrived during a flip.
     */
    private Runnable restoreForwardRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            goForward();
        }
    };

    /**
     * Replays a queued back request, passing false for goBack's buttonOnly.
     */
    private Runnable restoreBackRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            goBack(false);
        }
    };

    /**
     * Set once the display has been restored after a flip, so the timer and the scroll-state
     * callback cannot restore it twice. startPageAnimation clears it.
     */
    private boolean backforwardFinished;
    /**
     * Counts back/forward requests made during a flip: above zero means forward, below zero means
     * back. Only the sign is used on replay, so one step is taken whatever the size.
     */
    private int pendingScrollCount;
    /**
     * 1 for a forward flip, -1 for a back flip, and 0 when no flip is running or the flip returned
     * to its start page.
     */
    private int animationDirection;
    private boolean animating;
    /**
     * Bitmap of the current window, reused across the slots of a single takeSnapshots call and
     * dropped at its end.
     */
    private Bitmap cachedSnapshot = null;

    private PageScrollerViewPager pageFlipView;

    private TabControllerType tabController;

    public MidPageWebViewFrame(Context context)
    {
        super(context);

        // The frame is handed to the flip view both in its constructor and as its listener; it
        // implements the flip view's drawable-provider and listener interfaces.
        pageFlipView = new PageScrollerViewPager(context, this);
        pageFlipView.setOverlay(ResourceLoader.getDrawable("viewflipper_mask"));
        pageFlipView.setListener(this);
        // Starts invisible, so it is not drawn over the web content while no flip is running.
        pageFlipView.setVisibility(View.INVISIBLE);
        addView(pageFlipView);

        tabController = MidPageController.getInstance().getWebBridge();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Any exception thrown while the flip view handles the touch is swallowed, and the touch
        // is reported as unhandled.
        try
        {
            pageFlipView.setHandlingTouch(true);
            boolean ret = pageFlipView.onTouchEvent(ev);
            pageFlipView.setHandlingTouch(false);
            return ret;
        } catch (Exception exception)
        {
        }
        return false;
    }

    public boolean isFlipping()
    {
        return pageFlipView.isAnimating();
    }

    @Override
    public void layoutFlipView(int left, int top, int right, int bottom)
    {
        pageFlipView.layoutPages(left, top, right, bottom);
    }

    /**
     * 返回true,则不会触发WebView的触摸响应
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        pageFlipView.setHandlingTouch(true);
        boolean ret = pageFlipView.onInterceptTouchEvent(ev);
        pageFlipView.setHandlingTouch(false);
        return ret;
    }

    @Override
    public void layoutFlipViewFull(int left, int top, int right, int bottom, int x, int y, int w, int h,
            boolean webContent)
    {
        pageFlipView.layoutPagesFull(left, top, right, bottom, x, y, w, h, webContent);
    }

    @Override
    public void startPageAnimation(int startPage, int endPage)
    {
        // For example, start 2 and end 3 give 1 (forward), start 2 and end 1 give -1, and equal
        // pages give 0.
        animationDirection = startPage < endPage ? 1 : startPage > endPage ? -1 : 0;
        animating = true;
        backforwardFinished = false;
    }
    
    /**
     * 一个动画完成时的回调
     */
    @Override
    public void onPageAnimationEnd(int startPage, int endPage)
    {
        Log.d("MFLOG-MidPageWebViewFrame", "onPageAnimationEnd,startIndex=" + startPage + ",endIndex=" + endPage);
        // When the flip returned to its start page, the window stays as it is and the display is
        // restored at once, without keeping a snapshot.
        if (endPage != startPage)
        {
            int action = startPage < endPage ? 1 : -1;
            // Back navigation is skipped when the window can no longer go back, but the finish
            // timer below is still armed.
            if (!(action == -1 && !canGoBack()))
            {
                goBackOrForward(action);
            }

            if (backforwardFinishedRunnable == null)
            {
                backforwardFinishedRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.d("MFLOG-MidPageWebViewFrame", "do onPageBackforwardFinished,2s later");
                        onBackforwardFinished();
                    }
                };
            }
            // Fallback: if no scroll-state change ends the flip first, the display is restored
            // 2000 ms later. Keeping a single runnable instance lets tryFlip and
            // onBackforwardFinished cancel it.
            postDelayed(backforwardFinishedRunnable, 2000);
        } else
        {
            restorePageDisplay(false);
        }
    }

    public void onBackforwardFinished()
    {
        Log.d("MFLOG-MidPageWebViewFrame", "onPageBackforwardFinished");
        // Runs at most once per flip, whichever of the timer and onScrollStateChanged comes first.
        // A snapshot is kept only when a flip direction was set.
        if (!backforwardFinished)
        {
            backforwardFinished = true;
            removeCallbacks(backforwardFinishedRunnable);
            restorePageDisplay(animationDirection != 0);
        }
    }

    public boolean canGoBack()
    {
        return hasBackPage(false);
    }

    /**
     * 当前窗口是否可以后退
     */
    public boolean hasBackPage(boolean ingoreVisual)
    {
        // With no current window there is no back page.
        if (tabController.getCurrentWindow() != null)
            return tabController.getCurrentWindow().canGoBack();
        else
            return false;
    }

    public boolean canGoForward()
    {
        if (tabController.getCurrentWindow() != null)
            return tabController.getCurrentWindow().canGoForward();
        else
            return false;
    }

    @Override
    public void goBack(boolean buttonOnly)
    {
        // A back request replaces any queued ones: the count is cleared and pending replays are
        // cancelled, so during a flip exactly one back step is queued.
        pendingScrollCount = 0;

        removeCallbacks(restoreBackRunnable);
        removeCallbacks(restoreForwardRunnable);

        if (isFlipping())
        {
            pendingScrollCount--;
        } else
        {
            if (hasBackPage(buttonOnly))
            {
                if (MidPageController.midPageView != null)
                    MidPageController.midPageView.prepareForNavigation();
                // Orders {-1, 0} ask the flip view for the previous page and the current anchor
                // page. If it cannot flip, the window goes back without animation.
                boolean flipResult = tryFlip(new int[]
                {
                        -1, 0
                }, -1);
                if (!flipResult)
                    goBackOrForward(-1);
            }
        }
    }

    @Override
    public void goForward()
    {
        // Unlike goBack, forward requests made during a flip add up in the count, and queued
        // replays are not cancelled.
        if (isFlipping())
        {
            pendingScrollCount++;
        } else
        {
            if (canGoForward())
            {
                if (MidPageController.midPageView != null)
                    MidPageController.midPageView.prepareForNavigation();

                // Orders {1, 0} ask for the next page and the current page.
                boolean flipResult = tryFlip(new int[]
                {
                        1, 0
                }, 1);
                if (!flipResult)
                    goBackOrForward(1);
            }
        }
    }

    private void goBackOrForward(int direction)
    {
        Log.d("MFLOG-MidPageWebViewFrame", "goBackOrForward");
        if (tabController.getCurrentWindow() != null)
        {
            // The window's day/night background is applied before navigating; with direction 0,
            // this is all that happens.
            tabController.getCurrentWindow().applyDayNightBackground();
            if (direction < 0)
            {
                tabController.getCurrentWindow().goBack();
            } else if (direction > 0)
            {
                tabController.getCurrentWindow().goForward();
            }
        }
    }

    private boolean tryFlip(int[] orders, int direction)
    {
        // On success the direction is recorded and any finish timer left from the previous flip is
        // cancelled, so that timer cannot end the new flip early. On failure nothing changes.
        boolean flipResult = pageFlipView.flipTo(orders, direction);
        if (!flipResult)
        {
            flipResult = false;
        } else
        {
            animationDirection = direction;
            removeCallbacks(backforwardFinishedRunnable);
            flipResult = true;
        }

        return flipResult;
    }

    private void restorePageDisplay(boolean saveSnapshot)
    {
        // State is reset before the flip view finishes. The pending count is then read and
        // cleared, so a replayed request starts counting from zero.
        animating = false;
        animationDirection = 0;

        pageFlipView.finishAnimation(saveSnapshot);

        int pendingCount = pendingScrollCount;
        pendingScrollCount = 0;

        Log.d("MFLOG-MidPageWebViewFrame", "restorePageDisplayAfterPageAnimations");
        // The replay is posted rather than called, so it runs after the current callback returns.
        // For example, a count of 3 posts a single goForward.
        if (pendingCount > 0)
        {
            post(restoreForwardRunnable);
        } else if (pendingCount < 0)
        {
            post(restoreBackRunnable);
        }
    }

    @Override
    public void recycleDrawables(Drawable[] drawables)
    {
        // Only Releasable drawables are destroyed; others are left as they are.
        for (Drawable drawable : drawables)
        {
            recycleDrawable(drawable);
        }
    }

    private void recycleDrawable(Drawable drawable)
    {
        if (drawable instanceof Releasable)
        {
            ((Releasable) drawable).destroy();
        }
    }

    @Override
    public Drawable[] takeSnapshots(int[] orders, boolean webContentChanged)
    {
        long startTime = System.currentTimeMillis();

        Drawable[] drawables = new Drawable[orders.length];
        // If the frame has no laid-out size or there is no current window, an array of nulls is
        // returned.
        if (getWidth() > 0 && getHeight() > 0 && tabController.getCurrentWindow() != null)
        {
            // 只要有一页取到快照即为true
            boolean canDraw = false;

            for (int i = 0; i < orders.length; i++)
            {
                if (orders[i] == 0)
                {
                    // 锚位页面跳过此处，最后做
                    continue;
                }
                // The slot in the result for this order, as PageScrollerViewPager.computeIndex
                // maps it.
                int index = PageScrollerViewPager.computeIndex(orders, orders[i]);
                IX5WebViewBase webView = tabController.getCurrentWindow().getWebView();
                IX5WebHistoryItem history;
                // There is no history item when going back is impossible or when the window's web
                // view or its extension is missing, so that slot stays empty.
                if (orders[i] == -1 && !canGoBack() || webView == null || webView.getX5WebViewExtension() == null)
                {
                    history = null;
                } else
                {
                    history = getHistoryItem(orders[i]);
                }

                Drawable drawable = null;
                boolean wrapDrawable = false;
                if (history != null)
                {
                    // The home page's history entry is drawn from the home window instead.
                    if (MidPageController.defaultHomeUrl.equalsIgnoreCase(history.getUrl()))
                    {
                        // HomePage
                        drawable = snapshotCurrentPage();
                        canDraw = true;
                    } else
                    {
                        boolean hasSecondaryUrl = false;

                        // The secondary-webview check is made only in a forward flip (first order
                        // 1). A page with a secondary URL is not drawn from its base layer.
                        if ((orders != null) && (orders.length > 1))
                        {
                            if (orders[0] == 1)
                            {
                                hasSecondaryUrl = SecondaryWebviewManager.getInstance().hasSecondaryUrl(
                                        history.getOriginalUrl());
                            }
                        }

                        if (history.canDrawBaseLayer() && !hasSecondaryUrl)
                        {
                            // Draws the history item's base layer at the frame's size. It is
                            // wrapped below so it is rendered once into a pooled bitmap.
                            drawable = new WebPageDrawable(history, getWidth(), getHeight(), true);
                            wrapDrawable = true;
                            canDraw = true;
                        }
                    }
                }
                // canDraw stays true once any slot has succeeded, so later slots get whatever
                // drawable they produced, which may be null.
                if (canDraw)
                {
                    drawables[index] = wrapDrawable ? new NativeBitmapWrappedDrawable(drawable, -1) : drawable;
                }
            }

            // 没有一张能画的
            if (!canDraw)
            {
                Logger.log("DebugMiniqbSnapshot", "fail to snapshot");
                // Returns null instead of an array when no neighbour page could be drawn.
                drawables = null;
            } else
            {
                // The anchor slot always holds the current window's snapshot.
                int current = PageScrollerViewPager.computeIndex(orders, 0);
                Drawable background = getCachedSnapshot();
                drawables[current] = background;

                for (int i = 0; i < drawables.length; i++)
                {
                    if (i == current)
                        continue;
                    if (drawables[i] != null)
                        continue;

                    // 正向页面需要可以前进
                    if (i > current)
                    {
                        if (tabController.getCurrentWindow() == null)
                            continue;
                        if (!canGoForward())
                            continue;
                    }

                    // 反向页面需要可以后退
                    if (i < current && !canGoBack())
                    {
                        continue;
                    }

                    // Remaining empty slots in a direction that can be navigated also get the
                    // current snapshot, but only when the web content changed. The same drawable
                    // object is then shared between slots.
                    if (webContentChanged)
                    {
                        if (background == null)
                            background = getCachedSnapshot();
                        drawables[i] = background;
                    }
                }

                // 释放快照缓存
                cachedSnapshot = null;

                Logger.log("TMYPAGE", "snapshot costs=" + (System.currentTimeMillis() - startTime));
            }
        }

        return drawables;
    }

    private Bitmap obtainBitmap()
    {
        // Requested at the frame's size, but a pooled bitmap is reused whatever its size.
        return BitmapPool.obtain(getWidth(), getHeight());
    }

    private Drawable snapshotCurrentPage()
    {
        Drawable drawable = null;
        Bitmap bitmap = obtainBitmap();
        if (bitmap != null)
        {
            IX5WebHistoryItem history = null;

            // The source is the home window: its current history entry's base layer if that can be
            // drawn, otherwise its visible content drawn into the bitmap.
            MidPageWebView homeWindow = tabController.getHomeWindow();
            if (homeWindow != null && homeWindow.getWebView() != null
                    && homeWindow.getWebView().getX5WebViewExtension() != null)
            {
                history = homeWindow.getHistoryItem2(0);
            }
            if (history == null || !history.canDrawBaseLayer())
            {
                drawSnapshot(bitmap, true);
                drawable = new BitmapSnapshotDrawable(bitmap);
            } else
            {
                drawable = new WebPageDrawable(history, getWidth(), getHeight(), true);
            }

        }

        return drawable;
    }

    private Drawable getCachedSnapshot()
    {
        Drawable drawable;

        // Reuses the cached bitmap unless it is missing or recycled. Each call wraps it in a new
        // drawable.
        if (cachedSnapshot == null || cachedSnapshot.isRecycled())
        {
            drawable = null;
            if (tabController.getCurrentWindow() != null)
            {
                Bitmap bitmap = obtainBitmap();
                if (bitmap != null)
                {
                    // Draws the home window when the mid page is showing home, and the current
                    // window otherwise.
                    drawSnapshot(bitmap, shouldDrawInSnapshot());
                    drawable = new BitmapSnapshotDrawable(bitmap);
                    cachedSnapshot = bitmap;
                }
            }
        } else
        {
            drawable = new BitmapSnapshotDrawable(cachedSnapshot);
        }

        return drawable;
    }

    private boolean shouldDrawInSnapshot()
    {
        return MidPageController.midPageView == null ? false : MidPageController.midPageView.isHomeShowing();
    }

    /**
     * 将首页窗口(isWebContent为true)或当前窗口的可见内容绘制到bitmap上
     */
    public void drawSnapshot(Bitmap bitmap, boolean isWebContent)
    {
        // The scale is the bitmap width over the view width, applied to both axes. A 540-wide
        // bitmap and a 1080-wide view give 0.5, so the visible content is drawn at half size.
        float scale = (float) bitmap.getWidth();

        MidPageWebView currentWindow = isWebContent ? tabController.getHomeWindow()
                : tabController.getCurrentWindow();
        if (currentWindow != null)
        {
            View view = currentWindow.getView();
            if (currentWindow.getWebView() == null || currentWindow.getWebView().getX5WebViewExtension() == null
                    || view.getWidth() <= 0)
            {
                // A view with zero width, not yet laid out, or a window without a WebView or its
                // extension yields a plain white snapshot.
                new Canvas(bitmap).drawColor(Color.WHITE);
            } else
            {
                // An empty bitmap is left unchanged.
                if (bitmap.getWidth() < 1 || bitmap.getHeight() < 1)
                    return;
                scale /= view.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale);

                canvas.setDrawFilter(drawFilter);
                currentWindow.getWebView().getX5WebViewExtension().snapshotVisible(canvas, false, false, false,
                        false);
                canvas.setDrawFilter(null);
            }
        }
    }

    private IX5WebHistoryItem getHistoryItem(int offset)
    {
        // The flip order is passed as the offset. Returns null when there is no current window.
        return tabController.getCurrentWindow() == null ? null : tabController.getCurrentWindow()
                .getHistoryItem2(offset);
    }

    @Override
    public void onScrollStateChanged(int newState)
    {
        // Any scroll-state change during a flip finishes it; the once-only guard in
        // onBackforwardFinished makes repeated calls harmless.
        if (animating)
        {
            onBackforwardFinished();
        }
    }

    public static class BitmapPool
    {
        /**
         * Pool created with a bound of 3.
         */
        private static final ObjectPools.BoundedPool<Bitmap> pool = new ObjectPools.BoundedPool<Bitmap>(3);

        public static Bitmap obtain(int width, int height)
        {
            Bitmap bitmap = pool.acquire();

            Log.d("MFLOG-MidPageWebViewFrame", "BitmapPool,obtain,instance=null?"
                    + (bitmap == null) + "currPoolSize=" + pool.poolSize);
            Log.v("MFLOG-MidPageWebViewFrame", ",trace=" + (TraceUtils.getStackTrace(500)));

            // A pooled bitmap is returned whatever its size. Only a new bitmap is created at the
            // requested size, in RGB_565, which has no alpha channel.
            bitmap = bitmap != null ? bitmap : Bitmap.createBitmap(width, height,
                    Bitmap.Config.RGB_565);

            return bitmap;
        }

        public static void recycle(Bitmap bitmap)
        {
            Log.d("MFLOG-MidPageWebViewFrame", "BitmapPool,recycle,pool size=" + pool.poolSize);
            Log.v("MFLOG-MidPageWebViewFrame", ",trace=" + (TraceUtils.getStackTrace(500)));

            // A bitmap already in the pool is not added again, so recycling it twice does not put
            // it there twice.
            if (!pool.isInPool(bitmap))
            {
                Log.d("MFLOG-MidPageWebViewFrame", "BitmapPool,not in pool");
                pool.release(bitmap);
            }
        }

        public static void clear()
        {
            pool.clear();
        }
    }
}
