/*
 * Animates page flips between snapshot drawables in a three-page pager: left, current and right
 * PageDrawableViews at items 0, 1 and 2. tryFlip or startDrag fetches snapshots from the
 * SnapshotProvider for relative offsets, checks them with canFlip and loads them through
 * setPageDrawables. setPageDrawables also narrows the scroll bounds when a neighbour is missing.
 * transformPage and dispatchDraw add the parallax and the edge shadow. Page changes reach the
 * PageFlipListener as relative indexes, some directly and some through PageMessageHandler. Touches
 * that arrive while animating or settling are queued and replayed to the provider after
 * finishAnimation.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.uifw2.base.resource.ResourceUtils;
import com.tencent.mtt.miniqb.uifw2.base.ui.viewpager.QBViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageFlipView
  extends QBViewPager
  implements QBViewPager.PageTransformer
{
  /**
   * Computed in the constructor and not read by any other shown code.
   */
  private static int minSlop = 10;
  private PageFlipView.PageDrawableView currentView;
  /**
   * Gate for all touch handling. While false, neither intercept nor touch consumes events.
   */
  private boolean enabled;
  private PageFlipView.PageDrawableView leftView;
  /**
   * Package-visible so the anonymous page listener and the handler can reach it.
   */
  PageFlipView.PageFlipListener listener;
  /**
   * True only between the end of an animation and the posted replay of queued touches, so touches
   * keep being queued in that gap.
   */
  private boolean settling;
  private Drawable overlay;
  private int shadowWidth;
  private Rect shadowRect;
  /**
   * Integer.MIN_VALUE and Integer.MAX_VALUE here, and in the three fields below, mean the pager
   * default applies. setPageDrawables narrows them when a neighbour page is missing.
   */
  private int minScroll;
  private int maxScroll;
  private int leftBound;
  private int rightBound;
  private Drawable[] pageDrawables;
  /**
   * Total Manhattan distance of a gesture, summed in trackDrag. It is reset on each ACTION_DOWN.
   */
  private int dragDistance;
  private PageFlipView.PageMessageHandler handler;
  private PageFlipView.PageDrawableView rightView;
  private PageFlipView.SnapshotProvider provider;
  /**
   * Cleared when a drag cannot start or has moved too far, so the rest of that gesture makes no
   * new drag attempts.
   */
  private boolean canDrag;
  private boolean animating;
  /**
   * The share of the scroll distance that an outgoing page actually travels in transformPage.
   */
  private float scaleFactor;
  private List<View> childViews = new ArrayList();
  /**
   * Subtracted from pager items to get relative page indexes: item 1 is page 0, item 0 is -1 and
   * item 2 is +1.
   */
  private int pageOffset = 1;
  private int dragThreshold = 6;
  /**
   * Null means touches are not recorded. ACTION_DOWN starts a new list.
   */
  private ArrayList<MotionEvent> pendingEvents = null;
  
  public PageFlipView(Context paramContext, PageFlipView.SnapshotProvider paramSnapshotProvider)
  {
    super(paramContext);
    this.shadowWidth = ResourceUtils.dpToPx(12.0F);
    this.shadowRect = new Rect();
    this.minScroll = Integer.MIN_VALUE;
    this.maxScroll = Integer.MAX_VALUE;
    this.leftBound = Integer.MIN_VALUE;
    this.rightBound = Integer.MAX_VALUE;
    this.dragDistance = 0;
    this.canDrag = true;
    this.animating = false;
    this.scaleFactor = 0.35F;
    Logger.log("X5WebView", "X5WebView init-11");
    DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
    double d = ViewConfiguration.get(paramContext).getScaledTouchSlop();
    minSlop = Math.max((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minSlop, localDisplayMetrics), (int)(1.5D * d));
    
    setInitializing(true);
    this.leftView = new PageFlipView.PageDrawableView(getContext(), this);
    this.leftView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    addView(this.leftView);
    this.currentView = new PageFlipView.PageDrawableView(getContext(), this);
    this.currentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    addView(this.currentView);
    this.rightView = new PageFlipView.PageDrawableView(getContext(), this);
    this.rightView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    addView(this.rightView);
    setOffscreenPageLimit(1);
    
    // Created with the no-argument constructor, so its messages run on the Looper of the thread
    // that builds this view.
    this.handler = new PageFlipView.PageMessageHandler();
    this.provider = paramSnapshotProvider;
    setScrollEnabled(true);
    setOverScrollEnabled(true);
    setOnPageChangeListener(new QBViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageScrolled(int paramAnonymousInt1, float paramAnonymousFloat, int paramAnonymousInt2) {}
      
      @Override
      public void onPageSelected(int paramAnonymousInt)
      {
        if (PageFlipView.this.listener != null)
        {
          Log.d("PageScroller", "onPageSelected,send msg");
          // Turns the pager item into a relative page. Example: selecting item 2 reports +1.
          paramAnonymousInt -= PageFlipView.this.pageOffset;
          // On the main thread the start callback runs at once. From another thread only the
          // newest pending start message is kept.
          if (Looper.myLooper() == Looper.getMainLooper())
          {
            if (PageFlipView.this.listener != null) {
              PageFlipView.this.listener.onAnimationStart(0, paramAnonymousInt);
            }
          }
          else
          {
            PageFlipView.this.handler.removeMessages(1);
            Message.obtain(PageFlipView.this.handler, 1, 0, paramAnonymousInt).sendToTarget();
          }
        }
        // Set whether or not a listener exists, so touches are queued from the moment a page is
        // selected.
        PageFlipView.this.setAnimating(true);
      }
      
      @Override
      public void onPageScrollStateChanged(int paramAnonymousInt1, int paramAnonymousInt2)
      {
        // Fires only on a change from state 1 or 2 back to idle 0, which ends a flip.
        if (((paramAnonymousInt1 == 1) || (paramAnonymousInt1 == 2)) && (paramAnonymousInt2 == 0))
        {
          int i = getCurrentItem();
          paramAnonymousInt1 = i - PageFlipView.this.pageOffset;
          Log.d("PageScroller", "prevIndex=0,endIndex=" + paramAnonymousInt1 + ",nextPage=" + i);
          if (PageFlipView.this.listener != null)
          {
            // The end callback is always posted, even on the main thread, so it runs after this
            // state change has finished.
            PageFlipView.this.handler.removeMessages(0);
            Message.obtain(PageFlipView.this.handler, 0, 0, paramAnonymousInt1).sendToTarget();
          }
          // Bounds return to their defaults so the next setPageDrawables starts unrestricted.
          PageFlipView.this.minScroll = Integer.MIN_VALUE;
          PageFlipView.this.maxScroll = Integer.MAX_VALUE;
          PageFlipView.this.leftBound = Integer.MIN_VALUE;
          PageFlipView.this.rightBound = Integer.MAX_VALUE;
          Log.d("QBViewPager", "post animation end");
        }
      }
    });
    setPageTransformer(false, this);
    
    setInitializing(false);
  }
  
  @Override
  protected boolean startRealDrag(boolean paramBoolean)
  {
    // A drag starts only when idle and not animating. startDrag fetches fresh snapshots for
    // offsets -1, 0 and 1.
    if ((!this.animating) && (this.canDrag) && (scrollState == 0))
    {
      Log.d("PageScroller", "startRealDrag");
      if (!startDrag(paramBoolean)) {
        // A failed attempt disables dragging for the rest of the gesture, so later moves do not
        // request snapshots again.
        this.canDrag = false;
      } else {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void setVisibility(int paramInt)
  {
    if (paramInt == 4) {
      Log.d("QBViewPager", "setVisibility invisible");
    }
    super.setVisibility(paramInt);
  }
  
  public void setAnimating(boolean paramBoolean)
  {
    boolean bool = this.animating;
    this.animating = paramBoolean;
    // Settling becomes true only on a change from animating to not animating. Example: true then
    // false gives settling true; false then false leaves it false.
    this.settling = ((bool) && (!paramBoolean));
  }
  
  public static final MotionEvent obtainEvent(MotionEvent paramMotionEvent)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
      // The copy leaves out historical samples, which keeps queued events small.
      return MotionEvent.obtainNoHistory(paramMotionEvent);
    }
    return MotionEvent.obtain(paramMotionEvent);
  }
  
  // Touch events that arrive while a flip is running are kept and replayed afterwards.
  private void queueEvent(MotionEvent paramMotionEvent)
  {
    // Without a list from a prior ACTION_DOWN, the event is dropped. On OutOfMemoryError every
    // queued copy is recycled and queuing stops for the gesture.
    if (this.pendingEvents != null) {
      try
      {
        this.pendingEvents.add(obtainEvent(paramMotionEvent));
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        recycleQueuedEvents();
      }
    }
  }
  
  private void dispatchQueuedEvents()
  {
    if (this.pendingEvents != null)
    {
      // The list is detached before replay, so queueEvent calls made during dispatch cannot change
      // the list being iterated.
      ArrayList localArrayList = this.pendingEvents;
      this.pendingEvents = null;
      Iterator localIterator = localArrayList.iterator();
      while (localIterator.hasNext())
      {
        MotionEvent localMotionEvent = (MotionEvent)localIterator.next();
        this.provider.dispatchTouchEvent(localMotionEvent);
        // Each queued copy was obtained in queueEvent and is recycled right after the provider has
        // seen it.
        localMotionEvent.recycle();
      }
      localArrayList.clear();
    }
  }
  
  private void recycleQueuedEvents()
  {
    if (this.pendingEvents != null)
    {
      Iterator localIterator = this.pendingEvents.iterator();
      while (localIterator.hasNext())
      {
        MotionEvent localMotionEvent = (MotionEvent)localIterator.next();
        localMotionEvent.recycle();
      }
      this.pendingEvents = null;
    }
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    if (this.enabled)
    {
      // The mask removes the pointer index bits, so a second finger arrives as
      // ACTION_POINTER_DOWN.
      int i = paramMotionEvent.getAction() & MotionEvent.ACTION_MASK;
      if (i == MotionEvent.ACTION_DOWN)
      {
        this.pendingEvents = new ArrayList();
        this.dragDistance = 0;
        this.canDrag = true;
      }
      else if ((i == MotionEvent.ACTION_CANCEL) || (i == MotionEvent.ACTION_UP))
      {
        Log.d("PageScroller", "action");
        this.canDrag = true;
      }
      else if ((i == MotionEvent.ACTION_POINTER_DOWN) && (!isAnimating()))
      {
        // A second finger while idle rules out a flip drag for this gesture.
        this.canDrag = false;
      }
      if ((!this.animating) && (!this.settling)) {
        bool = super.onInterceptTouchEvent(paramMotionEvent);
      } else {
        // Returning true takes the gesture away from children while a flip runs, so the queued
        // copies are the only record of it.
        queueEvent(paramMotionEvent);
        Log.d("PageScroller", "onInterceptTouchEvent,pageScrollerSettling");
        return true;
      }
    }
    return bool;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (!this.enabled) {
      return false;
    }
    if (this.animating) {
      queueEvent(paramMotionEvent);Log.d("PageScroller", "onTouchEvent,pageScrollerSettling");
    } else if (this.settling) {
      queueEvent(paramMotionEvent);
    } else {
      return super.onTouchEvent(paramMotionEvent);
    }
    // Queued events are reported as consumed so the rest of the gesture keeps arriving here.
    return true;
  }
  
  public void setOverlay(Drawable paramDrawable)
  {
    this.overlay = paramDrawable;
  }
  
  private Drawable getPreviousDrawable(int paramInt)
  {
    // Null for the first page or when no snapshots are loaded.
    return (this.pageDrawables != null) && (paramInt > 0) ? this.pageDrawables[(paramInt - 1)] : null;
  }
  
  private Drawable getNextDrawable(int paramInt)
  {
    return (this.pageDrawables != null) && (paramInt < this.pageDrawables.length - 1) ? this.pageDrawables[(paramInt + 1)] : null;
  }
  
  @Override
  protected int getMinItem()
  {
    // When set to 1, the pager cannot move below the center item, so there is no left page to
    // reveal.
    return this.leftBound == Integer.MIN_VALUE ? super.getMinItem() : this.leftBound;
  }
  
  @Override
  protected int getMaxItem()
  {
    return this.rightBound == Integer.MAX_VALUE ? super.getMaxItem() : this.rightBound;
  }
  
  public void setPageDrawables(Drawable[] paramArrayOfDrawable, int paramInt)
  {
    // Precondition: paramInt is a valid index of a non-null array, since the current page is read
    // without a check.
    this.pageDrawables = paramArrayOfDrawable;
    Log.d("PageScroller", "setPageDrawables:mCurrentPageDrawableIndex" + paramInt);
    Drawable localDrawable1 = getPreviousDrawable(paramInt);
    Drawable localDrawable2 = getNextDrawable(paramInt);
    
    this.leftView.setDrawable(localDrawable1);
    
    this.rightView.setDrawable(localDrawable2);
    
    this.currentView.setDrawable(this.pageDrawables[paramInt]);
    
    this.minScroll = Integer.MIN_VALUE;
    this.maxScroll = Integer.MAX_VALUE;
    this.leftBound = Integer.MIN_VALUE;
    this.rightBound = Integer.MAX_VALUE;
    // A missing neighbour pins that side to the center: minScroll or maxScroll becomes one page
    // width and the item bound becomes 1. dispatchDraw and transformPage read the same bound.
    if (localDrawable1 == null)
    {
      this.minScroll = getWidth();
      this.leftBound = 1;
    }
    if (localDrawable2 == null)
    {
      this.maxScroll = getWidth();
      this.rightBound = 1;
    }
    // Every snapshot is prepared now, including unused ones, so lazily built bitmaps exist before
    // the pages are drawn.
    for (Drawable localDrawable3 : paramArrayOfDrawable) {
      if ((localDrawable3 instanceof LazyBitmapDrawable)) {
        ((LazyBitmapDrawable)localDrawable3).generateBitmapIfNeeded();
      }
    }
  }
  
  public boolean isAnimating()
  {
    // Also counts pager scroll states 1 and 2, so a flip counts as busy before setAnimating runs.
    boolean bool = (this.animating) || (scrollState == 2) || (scrollState == 1);
    Log.d("X5WebView", "isAnimating?" + bool);
    return bool;
  }
  
  public void setListener(PageFlipView.PageFlipListener paramPageFlipListener)
  {
    this.listener = paramPageFlipListener;
  }
  
  /**
   * paramArrayOfInt lists the relative offsets to fetch, and paramInt is the target offset. On
   * refusal the fetched snapshots go back through notifyDrawables and false is returned.
   */
  public boolean tryFlip(int[] paramArrayOfInt, int paramInt)
  {
    Object localObject = null;
    try
    {
      localObject = this.provider.provideDrawables(paramArrayOfInt, false);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      localOutOfMemoryError.printStackTrace();
    }
    if (!canFlip((Drawable[])localObject, paramArrayOfInt, paramInt))
    {
      // An OutOfMemoryError above leaves the array null, which canFlip rejects.
      notifyDrawables((Drawable[])localObject);
      return false;
    }
    if (isAnimating())
    {
      Log.d("PageScroller", "startPureBackforwardAnimation 2");
      notifyDrawables((Drawable[])localObject);
      return false;
    }
    // reset puts the pager at the center item first, so the drawables below line up with items 0,
    // 1 and 2.
    reset();
    // Example: offsets {-1, 0} give center index 1. Page 0 goes left, page 1 goes to the center,
    // the right side is empty and rightBound becomes 1. Target -1 maps to index 0.
    setPageDrawables((Drawable[])localObject, computeIndex(paramArrayOfInt, 0));
    
    setVisibility(View.VISIBLE);
    showPage(computeIndex(paramArrayOfInt, paramInt));
    return true;
  }
  
  public void showPage(int paramInt)
  {
    this.pageOffset = 1;
    // Positive indexes are shifted up by one, and 0 stays at item 0. Example: offsets {0, 1} with
    // target 1 give index 1, which opens item 2, the right page.
    setCurrentItem(paramInt > 0 ? paramInt + 1 : paramInt, 0, true);
    // Restores full alpha after dispatchDraw lowered it for the shadow.
    if (this.overlay != null) {
      this.overlay.setAlpha(255);
    }
  }
  
  public void setFlipEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }
  
  @Override
  public boolean shouldInterceptScroll(float paramFloat1, float paramFloat2)
  {
    return false;
  }
  
  private boolean hasOverlay()
  {
    if ((this.overlay instanceof BitmapDrawable)) {
      // A BitmapDrawable counts only while its bitmap exists and is not recycled, because drawing
      // a recycled bitmap throws.
      return (((BitmapDrawable)this.overlay).getBitmap() != null) && (!((BitmapDrawable)this.overlay).getBitmap().isRecycled());
    }
    return this.overlay != null;
  }
  
  @Override
  protected int getMinScrollX()
  {
    // Example: with no left page, minScroll equals the width, so scrolling cannot go left of the
    // center page.
    return this.minScroll == Integer.MIN_VALUE ? super.getMinScrollX() : this.minScroll;
  }
  
  @Override
  protected float getMaxScrollX()
  {
    return this.maxScroll == Integer.MAX_VALUE ? super.getMaxScrollX() : this.maxScroll;
  }
  
  @Override
  protected void dispatchDraw(Canvas paramCanvas)
  {
    super.dispatchDraw(paramCanvas);
    paramCanvas.save();
    if (hasOverlay())
    {
      int i = getScrollX();
      int j = getWidth();
      // Edge shadow of the incoming page, fading out as it slides in.
      int k = 0;
      // i is the scroll position and j the page width. Example: width 1000 and scrollX 750 give k
      // 250. The shadow ends at x 1000, the left edge of the center page, at alpha (1 - 0.25) *
      // 255 = 191. At scrollX 1000, k is 0 and nothing is drawn.
      if (i <= j)
      {
        if ((this.leftBound != 1) && (i >= 0)) {
          k = j - i;
        }
      }
      else if ((i <= j * 2) && (this.rightBound != 1)) {
        // Between the center and right pages the shadow sits at 2j, the right page's left edge.
        // Example: scrollX 1250 gives k 750 and alpha 63.
        k = j * 2 - i;
      }
      if (k != 0)
      {
        this.shadowRect.set(i + k - this.shadowWidth, 0, i + k, getHeight());
        this.overlay.setBounds(this.shadowRect);
        this.overlay.setAlpha((int)((1.0F - (float)k / j) * 255.0F));
        this.overlay.draw(paramCanvas);
      }
    }
    paramCanvas.restore();
  }
  
  public void reset()
  {
    // Any scroll in progress is completed first, so the forced item and scroll position below are
    // not overwritten.
    completeScroll();
    this.canDrag = true;
    setScrollState(0);
    // Item 1 is the center page. The scroll is set to one page width to match it.
    currentItem = 1;
    scrollTo(getWidth(), getScrollY());
    
    this.leftView.setDrawable(null);
    this.leftView.setTranslationX(0.0F);
    
    this.rightView.setDrawable(null);
    this.currentView.setDrawable(null);
    this.rightView.setTranslationX(0.0F);
    this.currentView.setTranslationX(0.0F);
  }
  
  /**
   * Accumulates the Manhattan distance between two points. Example: (0,0) to (3,2) adds 5, then
   * (3,2) to (4,2) adds 1. The total reaches the threshold of 6, and drag is disabled.
   */
  public void trackDrag(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if (!this.animating)
    {
      this.dragDistance += Math.abs(paramInt3 - paramInt1) + Math.abs(paramInt4 - paramInt2);
      if (this.dragDistance >= this.dragThreshold) {
        this.canDrag = false;
      }
    }
  }
  
  @Override
  protected void onConfigurationChanged(Configuration paramConfiguration)
  {
    // Clears the pages and recenters before the pager handles the new configuration.
    reset();
    super.onConfigurationChanged(paramConfiguration);
  }
  
  @Override
  protected boolean checkStartDrag(float paramFloat1, float paramFloat2)
  {
    Log.d("PageScroller", "checkStartDrag:" + paramFloat1 + "," + paramFloat2 + ",slop=" + touchSlop + ",checkSlop=" + checkSlop);
    // Refused when the first distance is smaller than the second. With checkSlop set, the first
    // must also exceed twice touchSlop. Example: touchSlop 8 and values 15 and 5 are refused,
    // while 20 and 5 pass.
    if (paramFloat1 < paramFloat2) {
      return false;
    }
    if ((checkSlop) && (!(paramFloat1 > touchSlop * 2))) {
      return false;
    }
    return true;
  }
  
  @Override
  protected void onOverScrollSuccess()
  {
    Log.d("PageScroller", "onOverScrollSuccess");
    super.onOverScrollSuccess();
  }
  
  @Override
  public boolean onOverScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8, boolean paramBoolean)
  {
    if (!this.animating)
    {
      boolean bool = this.canDrag;
      Log.d("PageScroller", "onOverScroll,deltaX=" + paramInt1 + ",deltaY=" + paramInt2);
      // Forwarded only while drag is allowed, the drag distance is under the threshold, and the
      // motion pushes past an edge: third argument 0 with a negative delta, or third equal to
      // fifth with a positive delta. true is returned either way.
      if ((bool) && (((paramInt3 == 0) && (paramInt1 < 0)) || ((paramInt3 == paramInt5) && (paramInt1 > 0))) && (this.dragDistance < this.dragThreshold)) {
        super.onOverScroll(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramInt7, paramInt8, paramBoolean);
      }
    }
    return true;
  }
  
  @Override
  protected boolean shouldScrollToItem(int paramInt1, int paramInt2, int paramInt3)
  {
    return true;
  }
  
  @Override
  public boolean consumeScrollForward(int paramInt)
  {
    return false;
  }
  
  @Override
  public boolean consumeScrollBackward(int paramInt)
  {
    return false;
  }
  
  @Override
  protected int getChildDrawingOrder(int paramInt1, int paramInt2)
  {
    // Children draw in the order they were added (left, current, right), so each page paints over
    // the one before it.
    return paramInt2;
  }
  
  @Override
  public void transformPage(View paramView, float paramFloat)
  {
    int i = indexOfChild(paramView);
    Log.d("TMYTRANSFORM", "transformPage,index=" + i + ",position=" + paramFloat + ",l=" + this.leftBound + ",r=" + this.rightBound);
    int j = getWidth();
    // Only a page partly off to the left, with position between -1 and 0, gets the parallax. All
    // others have their translation cleared.
    if ((paramFloat >= 0.0F) || (paramFloat <= -1.0F))
    {
      paramView.setTranslationX(0.0F);
      return;
    }
    // A side with a missing neighbour is excluded. Example: leftBound 1 skips the left view, and
    // rightBound 1 skips the center.
    if ((i <= this.rightBound) && (i >= this.leftBound) && (i != this.rightBound))
    {
      paramFloat += 1.0F;
      // Adds (1 - s)(1 - q) * width, where q is the position plus 1, so the net shift is s *
      // position * width. Example: width 1000 and position -0.5 give a translation of 325, a net
      // move of -175.
      paramView.setTranslationX((1.0F - this.scaleFactor + this.scaleFactor * paramFloat) * j - paramFloat * j);
    }
  }
  
  // Number of offsets below the given one, clamped to the array bounds.
  public static int computeIndex(int[] paramArrayOfInt, int paramInt)
  {
    int i = 0;
    // Example: for {-1, 0, 1}, offset 0 gives 1, -1 gives 0 and 1 gives 2. Offset 2 would give 3,
    // which is clamped to 2.
    for (int j = 0; j < paramArrayOfInt.length; j++) {
      if (paramInt > paramArrayOfInt[j]) {
        i++;
      }
    }
    return Math.max(0, Math.min(i, paramArrayOfInt.length - 1));
  }
  
  private boolean canFlip(Drawable[] paramArrayOfDrawable, int[] paramArrayOfInt, int paramInt)
  {
    if ((paramArrayOfDrawable == null) || (paramArrayOfInt == null)) {
      return false;
    }
    // These are the indexes for the center, previous and next pages. All must fit the array, the
    // center must exist and at least one neighbour must exist. A non-zero target must also have a
    // snapshot.
    int i = computeIndex(paramArrayOfInt, 0);
    int j = computeIndex(paramArrayOfInt, -1);
    int k = computeIndex(paramArrayOfInt, 1);
    int m = paramArrayOfDrawable.length;
    if ((i >= m) || (j >= m) || (k >= m)) {
      return false;
    }
    Drawable localDrawable1 = paramArrayOfDrawable[i];
    Drawable localDrawable2 = paramArrayOfDrawable[j];
    Drawable localDrawable3 = paramArrayOfDrawable[k];
    if (localDrawable1 == null) {
      return false;
    }
    if ((localDrawable3 == null) && (localDrawable2 == null)) {
      return false;
    }
    return (paramInt == 0) || (paramArrayOfDrawable[computeIndex(paramArrayOfInt, paramInt)] != null);
  }
  
  private boolean startDrag(boolean paramBoolean)
  {
    int[] arrayOfInt = { -1, 0, 1 };
    Drawable[] arrayOfDrawable = null;
    
    try
    {
      arrayOfDrawable = this.provider.provideDrawables(arrayOfInt, false);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      localOutOfMemoryError.printStackTrace();
    }
    if (!canFlip(arrayOfDrawable, arrayOfInt, 0))
    {
      notifyDrawables(arrayOfDrawable);
      return false;
    }
    if (isAnimating())
    {
      Log.d("PageScroller", "startPureBackforwardAnimation 2");
      notifyDrawables(arrayOfDrawable);
      return false;
    }
    // Offsets {-1, 0, 1} put the center snapshot at index 1, so the pager keeps its one-item
    // offset.
    this.pageOffset = 1;
    reset();
    setPageDrawables(arrayOfDrawable, 1);
    setVisibility(View.VISIBLE);
    return true;
  }
  
  private void notifyDrawables(Drawable[] paramArrayOfDrawable)
  {
    if ((paramArrayOfDrawable == null) || (this.listener == null)) {
      return;
    }
    // contains() compares with equals, so each distinct drawable, and at most one null, is
    // reported once even if repeated in the array.
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < paramArrayOfDrawable.length; i++)
    {
      Drawable localDrawable = paramArrayOfDrawable[i];
      if (!localArrayList.contains(localDrawable)) {
        localArrayList.add(localDrawable);
      }
    }
    paramArrayOfDrawable = new Drawable[localArrayList.size()];
    localArrayList.toArray(paramArrayOfDrawable);
    this.listener.onDrawablesReleased(paramArrayOfDrawable);
  }
  
  public void finishAnimation(boolean paramBoolean)
  {
    // Order matters: pages are detached from the views before their drawables are released, and
    // setAnimating(false) then turns on settling.
    reset();
    setVisibility(View.INVISIBLE);
    notifyDrawables(this.pageDrawables);
    this.pageDrawables = null;
    setAnimating(false);
    // The replay is posted so that queued touches reach the provider only after the current
    // message has finished, not during teardown.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        if (PageFlipView.this.settling)
        {
          PageFlipView.this.settling = false;
          PageFlipView.this.dispatchQueuedEvents();
        }
      }
    });
  }
  
  public static abstract interface PageFlipListener
  {
    public abstract void onDrawablesReleased(Drawable[] paramArrayOfDrawable);
    
    public abstract void onAnimationStart(int paramInt1, int paramInt2);
    
    public abstract void onAnimationEnd(int paramInt1, int paramInt2);
  }
  
  public static abstract interface SnapshotProvider
  {
    public abstract Drawable[] provideDrawables(int[] paramArrayOfInt, boolean paramBoolean);
    
    public abstract boolean dispatchTouchEvent(MotionEvent paramMotionEvent);
  }
  
  public static class PageDrawableView
    extends View
  {
    private Drawable drawable;
    private Drawable fallbackDrawable;
    
    public PageDrawableView(Context paramContext, PageFlipView paramPageFlipView)
    {
      super(paramContext);
      setWillNotDraw(false);
    }
    
    public void setDrawable(Drawable paramDrawable)
    {
      this.drawable = paramDrawable;
      invalidate();
    }
    
    @Override
    protected void onDraw(Canvas paramCanvas)
    {
      // The snapshot is stretched to fill the view on every draw, whatever its own size.
      if (this.drawable != null)
      {
        paramCanvas.save();
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        Drawable localDrawable = this.drawable;
        localDrawable.draw(paramCanvas);
        paramCanvas.restore();
      }
      else
      {
        // A view with no snapshot paints white. A dim layer is added over it unless the
        // controller's current view has dimming disabled.
        paramCanvas.drawColor(Color.WHITE);
        MidPageController.getInstance();
        if (MidPageController.currentView != null)
        {
          MidPageController.getInstance();
          if (!MidPageController.currentView.isDimDisabled())
          {
            if (this.fallbackDrawable == null) {
              this.fallbackDrawable = new ColorDrawable(Integer.MIN_VALUE);
            }
            this.fallbackDrawable.setBounds(0, 0, getWidth(), getHeight());
            Drawable localDrawable = this.fallbackDrawable;
            localDrawable.draw(paramCanvas);
          }
        }
      }
    }
  }
  
  private class PageMessageHandler
    extends Handler
  {
    private PageMessageHandler() {}
    
    @Override
    public void handleMessage(Message paramMessage)
    {
      // Message 0 carries the end of a flip and message 1 its start. arg1 and arg2 pass straight
      // to the listener.
      switch (paramMessage.what)
      {
      case 0: 
        if (PageFlipView.this.listener != null) {
          PageFlipView.this.listener.onAnimationEnd(paramMessage.arg1, paramMessage.arg2);
        }
        break;
      case 1: 
        Log.d("PageScroller", "callback animationstart");
        if (PageFlipView.this.listener != null) {
          PageFlipView.this.listener.onAnimationStart(paramMessage.arg1, paramMessage.arg2);
        }
        break;
      }
    }
  }
}
