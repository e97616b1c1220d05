/*
 * Builds one toolbar entry whose icon, layout and label follow its barType value, and reports taps
 * to the listener inherited from ToolbarItem. initBar picks the icon and lays out either a lone
 * icon between spacers or an icon and label in a row. It wires a click handler that dispatches
 * event 1 with barType, then dispatches event 2 to announce that the entry is built.
 * updateTitleText chooses the label text from simple mode and from whether the browser app is
 * installed or downloaded. The enable methods grey out icon and label together.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceHelper;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BlankView;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;

public class ReaderTitleBarButton
  extends ToolbarItem
{
  /**
   * Icon view: a ChmNextButton for ReaderToolbar.ACTION_ELEVEN and a plain DividerWidget
   * otherwise; it is null until initBar runs.
   */
  DividerWidget iconButton = null;
  /**
   * Text label, created only for entries that take the icon-and-label layout, so it stays null for
   * the others.
   */
  BaseButton titleLabel = null;
  
  public ReaderTitleBarButton(Context context, int barType, boolean flag)
  {
    super(context, barType);
  }
  
  public void initBar()
  {
    // Each entry gets weight 1 so entries share the toolbar width equally; the same params later
    // size the spacers on either side of a lone icon.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    params.weight = 1.0F;
    params.gravity = Gravity.CENTER;
    setLayoutParams(params);
    setGravity(Gravity.CENTER);
    this.iconButton = new DividerWidget(this.context);
    String iconName = null;
    // The else-if chain matches each barType to at most one icon; a barType with no branch leaves
    // iconName null.
    if (this.barType == 1) {
      iconName = "reader_btn_send";
    } else if (this.barType == 128) {
      iconName = "reader_btn_other";
    } else if (this.barType == 64) {
      iconName = "reader_btn_sav";
    } else if (this.barType == 2) {
      iconName = "reader_btn_rotation";
    } else if (this.barType == 4) {
      iconName = "reader_btn_fitscreen";
    } else if (this.barType == 32) {
      iconName = "reader_btn_unzip_all";
    } else if (this.barType == 256) {
      iconName = "reader_btn_qqbrowser";
    } else if ((this.barType == 8) || (this.barType == 16384)) {
      iconName = "reader_btn_display";
    } else if (this.barType == 4096) {
      iconName = "reader_btn_txt_read";
    } else if (this.barType == 8192) {
      iconName = "reader_btn_txt_read";
    } else if (this.barType == ReaderToolbar.ACTION_NINE) {
      iconName = "reader_chm_back_btn_normal";
    } else if (this.barType == ReaderToolbar.ACTION_ELEVEN) {
      iconName = "reader_chm_next_btn_normal";
      // This type swaps the DividerWidget created above for a ChmNextButton, which then receives
      // the same image setup.
      this.iconButton = new ChmNextButton(this.context);
    } else if (this.barType == ReaderToolbar.ACTION_TEN) {
      iconName = "reader_chm_next_btn_normal";
    } else if (this.barType == 512) {
      iconName = "reader_btn_search";
    } else if (this.barType == 1024) {
      iconName = "reader_btn_pdf_outline";
    } else if (this.barType == 2048) {
      iconName = "reader_btn_xls_edit";
    } else if (this.barType == 32768) {
      iconName = "reader_btn_export";
    }
    try
    {
      Logger.log("TESResource", "theme_color_adrbar_btn_normal: " + ResourceHelper.getColor("theme_color_adrbar_btn_normal"));
    }
    catch (Exception ignored) {}
    this.iconButton.setImageResources(iconName, "theme_color_adrbar_btn_normal", BaseWidget.NONE, "reader_titlebar_button_half_alpha", BaseWidget.NONE, 127);
    int barHeight = ResourceHelper.getDimen("common_function_window_titlebar_height");
    // The icon is a square whose sides equal the titlebar height resource.
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(barHeight, barHeight);
    // Entries that carry a text label get icon and label in one row; the others a centred icon between spacers
    if ((this.barType != 8) && (this.barType != 4096) && (this.barType != 8192) && (this.barType != 2048) && (this.barType != 1024) && (this.barType != 16384) && (this.barType != 512) && (this.barType != 32768) && (this.barType != 4))
    {
      // Weighted spacers on both sides centre the fixed-size icon, and only the icon itself is
      // clickable.
      addView(new BlankView(this.context), params);
      addView(this.iconButton, buttonParams);
      addView(new BlankView(this.context), params);
      this.iconButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          if (ReaderTitleBarButton.this.listener != null) {
            ReaderTitleBarButton.this.listener.dispatchEvent(1, ReaderTitleBarButton.this.barType);
          }
        }
      });
    }
    else
    {
      // Label entries size the icon to its content instead of the square used for lone icons.
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      iconParams.gravity = Gravity.CENTER;
      this.iconButton.setLayoutParams(iconParams);
      this.titleLabel = new BaseButton(this.context);
      this.titleLabel.setTextSize(ResourceHelper.getDimen("common_fontsize_t2"));
      this.titleLabel.setTextColorResources("reader_titlebar_title", "reader_titlebar_title_half_alpha");
      // Called only after titleLabel exists, since updateTitleText writes straight into it.
      updateTitleText();
      LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      labelParams.gravity = Gravity.CENTER;
      this.titleLabel.setLayoutParams(labelParams);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight);
      QBLinearLayout row = new QBLinearLayout(this.context);
      row.setLayoutParams(rowParams);
      row.setGravity(Gravity.CENTER);
      addView(row);
      // Bit 0x2 is checked first, so when both layout bits are set the row is horizontal; with
      // neither set, the orientation is left as it is.
      if ((this.layoutFlags & 0x2) == 2) {
        row.setOrientation(LinearLayout.HORIZONTAL);
      } else if ((this.layoutFlags & 0x1) == 1) {
        row.setOrientation(LinearLayout.VERTICAL);
      }
      row.addView(this.iconButton);
      row.addView(this.titleLabel);
      // Here the whole entry is the click target, so a tap on the label also fires the action.
      setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          if (ReaderTitleBarButton.this.listener != null) {
            ReaderTitleBarButton.this.listener.dispatchEvent(1, ReaderTitleBarButton.this.barType);
          }
        }
      });
    }
    Logger.log("MINIQBfile", "bar init");
    // Event 2 reaches only a listener set before initBar is called; a listener set later never
    // hears that this entry was built.
    if (this.listener != null)
    {
      Logger.log("MINIQBfile", "bar init:1");
      this.listener.dispatchEvent(2, this.barType);
    }
  }
  
  // Label depends on simple mode, on whether QQ Browser is installed and on whether it is already downloaded
  @Override
  public void updateTitleText()
  {
    // Every branch names one of the nine label types, so for lone-icon entries, whose titleLabel
    // is null, no setText is reached. In simple mode only types 2048, 512, 4 and 32768 get text;
    // outside it, types 4 and 32768 get none, 8 and 16384 share a string, and so do 4096 and 8192.
    if (this.simpleMode)
    {
      if (this.barType == 2048) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_download_qqbrowser_edit_qb_simple"));
      } else if (this.barType == 512) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_download_qqbrowser_search_qb_simple"));
      } else if (this.barType == 4) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_download_qqbrowser_fitscreen_qb_simple"));
      } else if (this.barType == 32768) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_download_qqbrowser_export_qb_simple"));
      }
    }
    else if (MidPageController.isQbInstalled())
    {
      if (this.barType == 8) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser"));
      } else if (this.barType == 4096) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser_txtread"));
      } else if (this.barType == 8192) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser_txtread"));
      } else if (this.barType == 2048) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser_xlsxedit"));
      } else if (this.barType == 1024) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser_pdfindex"));
      } else if (this.barType == 16384) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser"));
      } else if (this.barType == 512) {
        this.titleLabel.setText(QBFileDownloadManager.getResourceId("reader_open_qqbrowser_search"));
      }
    }
    else
    {
      // When the browser app is not installed, a downloaded package offers install and a missing
      // one offers download. For example, type 1024 with the package already on disk gets
      // reader_install_qqbrowser_pdfindex.
      boolean downloaded = QBFileDownloadManager.getInstance().isQBDownloaded();
      if (this.barType == 8) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser"));
      } else if (this.barType == 4096) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser_txtread") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser_txtread"));
      } else if (this.barType == 8192) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser_txtread") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser_txtread"));
      } else if (this.barType == 2048) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser_xlsxedit") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser_xlsxedit"));
      } else if (this.barType == 1024) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser_pdfindex") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser_pdfindex"));
      } else if (this.barType == 16384) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser"));
      } else if (this.barType == 512) {
        this.titleLabel.setText(downloaded ? QBFileDownloadManager.getResourceId("reader_install_qqbrowser_search") : QBFileDownloadManager.getResourceId("reader_download_qqbrowser_search"));
      }
    }
  }
  
  @Override
  public void setBarEnabled(boolean enabled)
  {
    super.setBarEnabled(enabled);
    // The null checks cover calls made before initBar and lone-icon entries, which have no label.
    if (this.iconButton != null) {
      this.iconButton.setEnabled(enabled);
    }
    if (this.titleLabel != null) {
      this.titleLabel.setEnabled(enabled);
    }
  }
  
  @Override
  public void refreshEnabled(int type, boolean enabled)
  {
    // Lets a caller send one change to every entry; only the entry whose barType matches reacts.
    if (type == this.barType) {
      setBarEnabled(enabled);
    }
  }
  
  @Override
  public void onResumeState()
  {
    super.onResumeState();
  }
}
