/*
 * Renders one download record as a horizontal row: a 40dp icon, a text column with a bold title
 * and a grey subtitle, and a 32dp progress button. bindTask fills these from a record, choosing
 * the subtitle text, progress state and button drawable by the record's numeric state, and formats
 * sizes through formatSize. The icon is reloaded only when the record id differs from the last one
 * applied. When bindTask is asked to force layout, layout requests raised by the child updates are
 * swallowed through suppressLayout and replaced by one measure-and-layout pass at the row's
 * current size.
 */
package com.tencent.mtt.miniqb.download.business;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.ui.common.IconView;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;
import com.tencent.mtt.miniqb.download.engine.core.task.db.model.DownloadRecord;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DownloadProgressView;
import com.tencent.mtt.miniqb.utils.DrawableUtils;

import java.io.File;
import java.text.DecimalFormat;

public class DownloadItemView extends LinearLayout {

  public IconView iconView;
  public BaseButton titleView;
  public TextView subtitleView;
  public DownloadProgressView progressView;

  /**
   * While true, requestLayout drops every request; bindTask sets it for the length of a forced
   * bind and clears it after its own layout pass.
   */
  protected boolean suppressLayout = false;

  public DownloadItemView(Context context) {
    super(context);
    setOrientation(HORIZONTAL);

    initViews();
  }

  private void initViews() {

    //图标定制
    iconView = new IconView(getContext());
    LinearLayout.LayoutParams iconLp = new LayoutParams(DrawableUtils.dipToPx(40.0f, getContext()), DrawableUtils.dipToPx(40.0f, getContext()));
    iconLp.leftMargin = DrawableUtils.dipToPx(24.0f, ResourceLoader.getAppContext());
    iconLp.gravity = Gravity.CENTER_VERTICAL;
    addView(iconView, iconLp);
    //图标定制

    //布局定制：文字布局
    LinearLayout linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Weight 1 makes the text column take whatever width is left between the icon and the progress
    // button.
    contentLp.weight = 1;
    contentLp.gravity = Gravity.CENTER_VERTICAL;
    contentLp.leftMargin = DrawableUtils.dipToPx(16.0f, ResourceLoader.getAppContext());
    contentLp.rightMargin = DrawableUtils.dipToPx(16.0f, ResourceLoader.getAppContext());
    linearLayout.setPadding(0, DrawableUtils.dipToPx(10.0f, ResourceLoader.getAppContext()), 0, DrawableUtils.dipToPx(10.0f, ResourceLoader.getAppContext()));
    addView(linearLayout, contentLp);
    //布局定制：文字布局

    //标题定制
    titleView = new BaseButton(getContext());
    titleView.setMaxLines(1);
    titleView.setTextColor(Color.parseColor("#ff333333"));
    titleView.setBold(true);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(16.0f, getContext()));
    LinearLayout.LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    linearLayout.addView(titleView, titleLp);
    //标题定制


    //子标题
    subtitleView = new TextView(getContext());
    subtitleView.setSingleLine();
    subtitleView.setTextColor(Color.parseColor("#ffaaaaaa"));
    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableUtils.dipToPx(12.0f, getContext()));
    LinearLayout.LayoutParams subtitleLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    subtitleLp.topMargin = DrawableUtils.dipToPx(2.0f, ResourceLoader.getAppContext());
    linearLayout.addView(subtitleView, subtitleLp);

    progressView = new DownloadProgressView(getContext());
    LinearLayout.LayoutParams btnLp = new LayoutParams(DrawableUtils.dipToPx(32.0f, getContext()), DrawableUtils.dipToPx(32.0f, getContext()));
    btnLp.rightMargin = DrawableUtils.dipToPx(24.0f, ResourceLoader.getAppContext());
    btnLp.gravity = Gravity.CENTER_VERTICAL;
    addView(progressView, btnLp);
  }

  @Override
  public void requestLayout() {
    if (!suppressLayout) {
      super.requestLayout();
    }
  }

  /**
   * Id of the record whose icon was last applied; it starts at -1, so the first record bound with
   * any other id loads its icon.
   */
  private int lastItemId = -1;
  /**
   * Two fixed decimals with at least one integer digit, e.g. 1.5 prints as 1.50 and 0.25 as 0.25.
   */
  private DecimalFormat sizeFormat = new DecimalFormat("##0.00");

  public void bindTask(DownloadRecord task, boolean forceLayout) {
    // A null task does nothing at all, including no layout suppression.
    if (forceLayout && task != null) {
      suppressLayout = true;
    }
    if (task != null) {
      titleView.setText(task.getFileName());

      // Example: 1536 of 2048 bytes gives 1.50K|2.00K.
      String describeText = formatSize(task.getDownloadedSize()) + "|" + formatSize(task.getTotalSize());
      progressView.setVisibility(VISIBLE);
      // The division is done in float, so it does not truncate to zero: 1536/2048 gives 0.75, so
      // progress is 75. A zero total raises no exception because the division is in float.
      progressView.setProgress((int) (((float) task.getDownloadedSize() / task.getTotalSize()) * 100));
      // States not listed below leave the size text alone and keep whatever progress state and
      // drawable the view had from an earlier bind.
      switch (task.getState()) {
        case 0:
          describeText += "   等待中";
          progressView.setState(DownloadProgressView.State.STATE_ONGING);
          progressView.setImageDrawable(ResourceLoader.getDrawable("dl_operation_pause"));
          break;
        case 1:
        case 2:
        case 4:
          // States 1, 2 and 4 add the speed, e.g. 512 gives 512.00B/S.
          describeText += "   " + formatSize(task.getSpeed()) + "/S";
          progressView.setState(DownloadProgressView.State.STATE_ONGING);
          progressView.setImageDrawable(ResourceLoader.getDrawable("dl_operation_pause"));
          break;
        case 3:
          // A finished record hides the button and replaces the whole subtitle, dropping the size
          // text.
          progressView.setVisibility(GONE);
          describeText = "下载完成";
          break;
        case 5:
          describeText += "   下载失败";
          progressView.setState(DownloadProgressView.State.STATE_PAUSED);
          progressView.setImageDrawable(ResourceLoader.getDrawable("dl_operation_download"));
          break;
        case 6:
        case 11:
          describeText += "   已暂停";
          progressView.setState(DownloadProgressView.State.STATE_PAUSED);
          progressView.setImageDrawable(ResourceLoader.getDrawable("dl_operation_download"));
          break;
        case 10:
          describeText += "   等待中";
          // State 10 overrides the ratio computed above with zero progress.
          progressView.setProgress(0);
          progressView.setState(DownloadProgressView.State.STATE_ONGING);
          progressView.setImageDrawable(ResourceLoader.getDrawable("dl_operation_pause"));
          break;
      }

      subtitleView.setText(describeText);
      // Icon loading is skipped while the same record is rebound, so progress updates don't reload
      // the image.
      if (lastItemId != task.id) {
        String iconPath = FileOpener.getIconPath(task.getSavePath() + File.separator + task.getFileName());
        if (!TextUtils.isEmpty(iconPath)) {
          iconView.setImagePath(iconPath);
          if (!TextUtils.isEmpty(task.getDisplayName())) {
            iconView.setDisplayName(task.getDisplayName());
          }

          Logger.log("ZHTAG", "item:" + task.getDisplayName());
          // The id is stored only after a non-empty icon path, so a record without one is retried
          // on every bind.
          lastItemId = task.id;
        }
      }

      if (forceLayout) {

        // forceLayout marks this view dirty, then measure and layout run at the current bounds, so
        // the changes appear at once even though requestLayout was swallowed.
        forceLayout();
        this.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.EXACTLY));
        this.layout(getLeft(), getTop(), getRight(), getBottom());
        suppressLayout = false;
      }
    }
  }

  /**
   * Each unit step divides by 1024, and the limits are inclusive: 1024 prints as 1024.00B, 1536 as
   * 1.50K and 1048576 as 1024.00K. Anything over 1024 MB falls through to G, which is the largest
   * unit.
   */
  public String formatSize(long size) {
    String result;
    if (size <= 1024) {
      result = sizeFormat.format(size) + "B";
    } else {
      float sizeKB = size / 1024.0f;
      if (sizeKB <= 1024) {
        result = sizeFormat.format(sizeKB) + "K";
      } else {
        float sizeMB = sizeKB / 1024.0f;
        if (sizeMB <= 1024) {
          result = sizeFormat.format(sizeMB) + "M";
        } else {
          float sizeGB = sizeMB / 1024.0f;
          result = sizeFormat.format(sizeGB) + "G";
        }
      }
    }

    return result;
  }

  /**
   * Uses the same scale and thresholds as formatSize, but takes a float, so fractional byte counts
   * keep their decimals below 1024.
   */
  public String formatSizeFloat(float size) {
    String result;
    if (size <= 1024) {
      result = sizeFormat.format(size) + "B";
    } else {
      float sizeKB = size / 1024.0f;
      if (sizeKB <= 1024) {
        result = sizeFormat.format(sizeKB) + "K";
      } else {
        float sizeMB = sizeKB / 1024.0f;
        if (sizeMB <= 1024) {
          result = sizeFormat.format(sizeMB) + "M";
        } else {
          float sizeGB = sizeMB / 1024.0f;
          result = sizeFormat.format(sizeGB) + "G";
        }
      }
    }
    return result;
  }
}
