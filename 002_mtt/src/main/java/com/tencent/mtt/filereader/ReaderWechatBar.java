/*
 * Replaces the base slide bar's layout with a three-part title bar: a back button on the left, a
 * two-line title block in the centre and a more button on the right, above a 2-pixel divider.
 * buildLayout delegates to layoutViews, which sizes the parts from dimension resources and the
 * screen width. applyTheme then picks icons and colours from the simple-style flag and the current
 * reader style. The overridden hooks send the close listener to the back button, the action
 * listener to the more button, and setContentVisible to the centre block and divider.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceHelper;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BlankView;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.TitleBarContainer;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

public class ReaderWechatBar
  extends ReaderSlideBar
{
  Context context = null;
  BaseButton titleText;
  DividerWidget backButton;
  DividerWidget moreButton;
  BlankView divider;
  QBLinearLayout titleLayout;
  private int margin;
  private int sideWidth;
  private int centerWidth;
  private TitleBarContainer contentPanel;
  int slideDistance2 = DeviceInfo.getStatusBarHeight();
  /**
   * Id set on the more button in layoutViews.
   */
  public static int rightButtonId = 1001;
  
  public ReaderWechatBar(Context context, int barType)
  {
    super(context, barType);
    this.context = context;
  }
  
  protected void layoutViews()
  {
    // On a 1080-pixel screen with a 144-pixel side width, the centre block gets 1080 - 2 × 144 =
    // 792 pixels, so the three parts together fill the screen width.
    this.sideWidth = ResourceHelper.getDimen("func_btn_click_width_title_wechat");
    this.centerWidth = (DeviceInfo.getScreenWidth(this.context) - this.sideWidth * 2);
    this.margin = ResourceHelper.getDimen("dp_16");
    // barType serves as the bar height here, matching the base class, which translates the bar
    // relative to it.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.barType));
    setOrientation(LinearLayout.VERTICAL);
    this.contentPanel = new TitleBarContainer(this.context);
    this.contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    // Left, centre and right sections of the title bar
    QBLinearLayout leftLayout = new QBLinearLayout(this.context);
    leftLayout.setLayoutParams(new LinearLayout.LayoutParams(this.sideWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    QBLinearLayout centerLayout = new QBLinearLayout(this.context);
    centerLayout.setLayoutParams(new LinearLayout.LayoutParams(this.centerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    QBLinearLayout rightLayout = new QBLinearLayout(this.context);
    rightLayout.setLayoutParams(new LinearLayout.LayoutParams(this.sideWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    leftLayout.setOrientation(LinearLayout.HORIZONTAL);
    centerLayout.setOrientation(LinearLayout.VERTICAL);
    rightLayout.setOrientation(LinearLayout.HORIZONTAL);
    this.contentPanel.addSection(leftLayout, 1);
    this.contentPanel.addSection(centerLayout, 2);
    this.contentPanel.addSection(rightLayout, 4);
    this.backButton = new DividerWidget(this.context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.sideWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    leftLayout.addView(this.backButton, layoutParams);
    this.titleText = new BaseButton(this.context);
    // The title sits at the bottom of its line with a 4dp top margin, and the logo line sits at
    // the top of its own, so the two lines form one stacked block.
    this.titleText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
    this.titleText.setPadding(0, 0, 0, 0);
    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = CommonUtils.dipToPx(4.0F);
    this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(18.0F));
    this.titleText.setSingleLine();
    this.titleText.setEllipsize(TextUtils.TruncateAt.END);
    this.titleText.setFocusable(false);
    centerLayout.addView(this.titleText, layoutParams);
    BaseButton logoText = new BaseButton(this.context);
    logoText.setGravity(Gravity.LEFT | Gravity.TOP);
    logoText.setPadding(0, 0, 0, 0);
    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = 0;
    logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(11.0F));
    logoText.setText(QBFileDownloadManager.getResourceId("reader_logo_text"));
    logoText.setSingleLine();
    logoText.setEllipsize(TextUtils.TruncateAt.END);
    // textColor is read only here, so setTextColor must be called before buildLayout to colour the
    // logo line.
    logoText.setTextColor(this.textColor);
    logoText.setFocusable(false);
    centerLayout.addView(logoText);
    // Kept so setContentVisible can hide the whole centre block at once.
    this.titleLayout = centerLayout;
    this.moreButton = new DividerWidget(this.context);
    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    layoutParams.rightMargin = 0;
    this.moreButton.setLayoutParams(layoutParams);
    this.moreButton.setId(rightButtonId);
    rightLayout.addView(this.moreButton, layoutParams);
    // applyTheme touches the back button, title and more button, so it must run after all three
    // are created above.
    applyTheme();
    // The panel height is the titlebar height minus the 2 pixels of the divider added below.
    addView(this.contentPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceHelper.getDimen("common_function_window_titlebar_height") - 2));
    this.divider = new BlankView(getContext());
    this.divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
    this.divider.setBackgroundColor(ResourceHelper.getColor("theme_reader_popup_item_line_normal"));
    addView(this.divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
  }
  
  public void applyTheme()
  {
    // The wechat icons and white title apply only outside simple style and when the current reader
    // style is the wechat one. Every other case gets the exit and more drawables and the same
    // fixed title colour the base bar uses.
    if ((!this.simpleStyle) && (ReaderStyleConfig.currentStyle == ReaderStyleConfig.ReaderStyle.MINIQB_FILEREADER_WECHAT_STYLE.ordinal()))
    {
      this.backButton.setImageResources("reader_topbar_back_wechat", BaseWidget.NONE, "reader_topbar_back_pressed_wechat", BaseWidget.NONE, BaseWidget.NONE, 255);
      this.titleText.setTextColor(Color.WHITE);
      this.moreButton.setImageResources("reader_topbar_more_wechat", BaseWidget.NONE, "reader_topbar_more_pressed_wechat", BaseWidget.NONE, BaseWidget.NONE, 255);
    }
    else
    {
      this.backButton.setImageDrawable(DrawableUtils.createStateListDrawable("x5_midpage_filereader_exit_normal", "x5_midpage_filereader_exit_press", "x5_midpage_filereader_exit_press"));
      this.titleText.setTextColor(-14408668);
      this.moreButton.setImageResources("x5_midpage_filereader_more_normal", "reader_topbar_more_mask", BaseWidget.NONE, "reader_topbar_more_mask_pressed", BaseWidget.NONE, 255);
    }
    this.contentPanel.setBackgroundColor(this.backgroundColor);
    // Each run shows and re-enables the more button, so calling applyTheme again undoes an earlier
    // setActionListener with enabled false.
    setMoreVisible(Boolean.valueOf(true));
  }
  
  @Override
  public void setTitle(String title)
  {
    this.titleText.setText(title);
  }
  
  @Override
  public void setContentVisible(Boolean visible)
  {
    // INVISIBLE keeps the space, so the back and more buttons stay in place while the title block
    // and divider disappear.
    if (visible.booleanValue())
    {
      this.titleLayout.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      return;
    }
    this.titleLayout.setVisibility(View.INVISIBLE);
    this.divider.setVisibility(View.INVISIBLE);
  }
  
  public void setMoreVisible(Boolean visible)
  {
    if (visible.booleanValue()) {
      this.moreButton.setVisibility(View.VISIBLE);
    } else {
      this.moreButton.setVisibility(View.INVISIBLE);
    }
    // Hiding also disables the button and stops clicks, so an invisible button cannot be tapped.
    this.moreButton.setEnabled(visible.booleanValue());
    this.moreButton.setClickable(visible.booleanValue());
  }
  
  @Override
  public void setCloseListener(View.OnClickListener listener)
  {
    this.backButton.setOnClickListener(listener);
  }
  
  @Override
  public void setActionListener(boolean enabled, View.OnClickListener listener)
  {
    // Unlike setMoreVisible, this leaves visibility alone: with enabled false the button stays
    // shown but ignores taps.
    this.moreButton.setOnClickListener(listener);
    this.moreButton.setClickable(enabled);
    this.moreButton.setEnabled(enabled);
  }
  
  @Override
  public int getBarHeight()
  {
    // Sums the measured panel and divider heights, giving 0 before the first layout pass.
    return this.contentPanel.getHeight() + this.divider.getHeight();
  }
  
  @Override
  public int getBarWidth()
  {
    return this.contentPanel.getWidth();
  }
  
  @Override
  public void buildLayout(int height)
  {
    // The height argument is not used; layoutViews takes the height from barType.
    layoutViews();
  }
  
  @Override
  public void release()
  {
    // Drops only the context reference; the views built from it stay attached.
    this.context = null;
  }
}
