/*
 * Base FrameLayout for panels. The constructor calls the subclass's init(), which runs before that
 * subclass's field initializers and constructor body. attached records whether the view is
 * currently in a window.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class PanelContainer
  extends FrameLayout
{
  protected boolean attached;
  
  public PanelContainer(Context context)
  {
    super(context);
    init();
  }
  
  protected abstract void init();
  
  public abstract void setPageParams(ViewGroup.LayoutParams params);
  
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    this.attached = true;
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.attached = false;
  }
  
  public abstract void attachContent(FrameLayout parentView);
  
  public abstract void refresh();
}
