/*
 * Builds a thin top bar for the file reader, with a centred one-line title, a close icon on the
 * left and a hairline below, and slides it up out of view or back down. The barType passed in
 * serves as the bar's full height: visibleHeight starts at it, and setShown and setVisibleHeight
 * compute translations relative to it. Subclasses can replace the layout and the title, close and
 * action hooks. buildLayout must run before setTitle or setCloseListener, since it creates the
 * views those calls touch.
 */
package com.tencent.mtt.filereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

class ReaderSlideBar
  extends LinearLayout
{
  protected int backgroundColor = -1;
  private ImageView closeIcon;
  /**
   * Extra distance the slide animation travels, taken from the status bar height when the bar is
   * created.
   */
  private int slideDistance = DeviceInfo.getStatusBarHeight();
  /**
   * Held while a slide runs so setVisibleHeight can cancel it; cleared when the slide ends.
   */
  protected TranslateAnimation slideAnimation = null;
  private TextView titleView;
  protected int barType;
  protected boolean simpleStyle = false;
  protected int textColor = Color.GRAY;
  /**
   * Visible part of the bar, from 0 up to barType; setVisibleHeight sets translationY to
   * visibleHeight minus barType.
   */
  protected int visibleHeight;
  
  public ReaderSlideBar(Context context, int barType)
  {
    super(context);
    this.barType = barType;
    this.visibleHeight = this.barType;
    // The colour comes from the shared style config at construction; buildLayout is what applies
    // it to the view.
    this.backgroundColor = ReaderStyleConfig.styleOverride;
  }
  
  /**
   * A no-op here, like the other empty hooks below; the subclass overrides them.
   */
  public void release() {}
  
  public void setCloseListener(View.OnClickListener listener)
  {
    this.closeIcon.setOnClickListener(listener);
  }
  
  public void setActionListener(boolean enabled, View.OnClickListener listener) {}
  
  public void setSimpleStyle(boolean simpleStyle)
  {
    this.simpleStyle = simpleStyle;
  }
  
  public void setTextColor(int textColor)
  {
    this.textColor = textColor;
  }
  
  public void setContentVisible(Boolean visible) {}
  
  public void setTitle(String title)
  {
    this.titleView.setText(title);
  }
  
  public int getBackgroundColor()
  {
    return this.backgroundColor;
  }
  
  @SuppressLint({"NewApi"})
  public void buildLayout(int height)
  {
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    setBackgroundColor(this.backgroundColor);
    // View.setAlpha exists only from API 11, so older devices keep the bar fully opaque.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setAlpha(0.94F);
    }
    setOrientation(LinearLayout.VERTICAL);
    FrameLayout titleFrame = new FrameLayout(getContext());
    // The title frame takes the height minus the 0.33dp line added last, so frame and line
    // together fill exactly the given height.
    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height - CommonUtils.dipToPx(0.33F));
    frameParams.gravity = Gravity.CENTER;
    addView(titleFrame, frameParams);
    this.titleView = new TextView(getContext());
    FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(CommonUtils.dipToPx(130.0F), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
    this.titleView.setLayoutParams(titleParams);
    this.titleView.setGravity(Gravity.CENTER);
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(20.0F));
    this.titleView.setTextColor(-14408668);
    this.titleView.setSingleLine();
    this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleFrame.addView(this.titleView);
    this.closeIcon = new ImageView(getContext());
    this.closeIcon.setScaleType(ImageView.ScaleType.CENTER);
    this.closeIcon.setImageDrawable(DrawableUtils.createStateListDrawable("x5_midpage_filereader_exit_normal", "x5_midpage_filereader_exit_press", "x5_midpage_filereader_exit_press"));
    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(CommonUtils.dipToPx(48.0F), FrameLayout.LayoutParams.MATCH_PARENT);
    closeParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    this.closeIcon.setLayoutParams(closeParams);
    titleFrame.addView(this.closeIcon);
    LinearLayout bottomLine = new LinearLayout(getContext());
    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(0.33F));
    bottomLine.setBackgroundColor(Color.LTGRAY);
    addView(bottomLine, lineParams);
  }
  
  // hide == true slides the bar up out of view, false slides it back in
  public void setShown(boolean hide, boolean animate)
  {
    // Skips a request that is already in force: hiding an INVISIBLE bar or showing a VISIBLE one
    // does nothing, while a GONE bar passes either way.
    if ((hide || getVisibility() != View.VISIBLE) && (!hide || getVisibility() != View.INVISIBLE))
    {
      this.visibleHeight = hide ? 0 : this.barType;
      if (animate)
      {
        float toY;
        float fromY;
        if (hide)
        {
          // With barType 120 and slideDistance 60, hiding slides from 0 to -180, clearing the bar
          // and the status-bar strip. Showing, where visibleHeight is back to 120, slides from -60
          // to 0.
          toY = (float) -this.slideDistance + (this.visibleHeight - this.barType);
          fromY = 0.0F;
        }
        else
        {
          fromY = (float) -this.slideDistance + (this.visibleHeight - this.barType);
          toY = 0.0F;
        }
        this.slideAnimation = new TranslateAnimation(0.0F, 0.0F, fromY, toY);
        this.slideAnimation.setDuration(200L);
        this.slideAnimation.setAnimationListener(new Animation.AnimationListener()
        {
          @Override
          public void onAnimationStart(Animation animation) {}
          
          @Override
          public void onAnimationRepeat(Animation animation) {}
          
          @Override
          public void onAnimationEnd(Animation animation)
          {
            // Hiding changes visibility only when the slide ends, so the bar stays shown while it moves.
            if (!hide) {
              ReaderSlideBar.this.setVisibility(View.VISIBLE);
            } else {
              ReaderSlideBar.this.setVisibility(View.INVISIBLE);
            }
            ReaderSlideBar.this.slideAnimation = null;
          }
        });
        // Showing makes the bar visible before the slide starts, so it is drawn while it moves in.
        if (!hide) {
          setVisibility(View.VISIBLE);
        }
        startAnimation(this.slideAnimation);
      }
      else if (!hide)
      {
        setVisibility(View.VISIBLE);
      }
      else
      {
        setVisibility(View.INVISIBLE);
      }
    }
  }
  
  public int getBarHeight()
  {
    return getHeight();
  }
  
  public int getBarWidth()
  {
    return getWidth();
  }
  
  public void setVisibleHeight(int height)
  {
    Logger.log("ReaderBarDebug", "changeVisiableHeight: " + height);
    // Negative heights clamp to 0. With barType 120, both -5 and 0 give translationY -120, fully
    // hidden, while 30 gives -90.
    if (height < 0) {
      height = 0;
    }
    this.visibleHeight = height;
    setTranslationY(height - this.barType);
    // Cancels a running slide so it does not fight the translation just set by hand.
    if (this.slideAnimation != null) {
      this.slideAnimation.cancel();
    }
  }
}
