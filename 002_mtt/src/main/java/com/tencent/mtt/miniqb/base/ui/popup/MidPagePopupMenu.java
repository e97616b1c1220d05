/*
 * Builds and shows the long-press context menu for a web page as a borderless dialog whose items
 * depend on what was pressed: a text link, an image link, an image, an editable field, anything
 * else, or a font-size submenu. The hit-result constructor maps the hit type to a MenuType, and
 * initMenu then has buildMenu create one clickable LinearLayout per item through createItem, which
 * also grows the shared menuWidth. Callers then call showAtPoint before show so the window is
 * positioned around the touch point using menuWidth. onClick dismisses the dialog and runs the
 * chosen action; actions that need a link read it back from the stored hit result through
 * getHitUrl.
 */
package com.tencent.mtt.miniqb.base.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.ClipboardHelper;
import com.tencent.mtt.miniqb.base.FontSettingManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.multiwindow.MultiWindowController;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.download.business.DownloadManager;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间页面的长按菜单
 */
public class MidPagePopupMenu extends Dialog implements View.OnClickListener {
	private static final String TAG = "tbs-MidPagePopupMenu";

	/**
	 * Selects which set of items buildMenu adds; TYPE_FONTSIZE is never produced from a hit result
	 * and is only reached through the MenuType constructor.
	 */
	private enum MenuType {
		TYPE_TEXT_LINK, TYPE_OTHER, TYPE_PIC_LINK, TYPE_PIC, TYPE_EDIT_TEXT, TYPE_FONTSIZE
	}

	//菜单项的位置
	private enum ItemLayout {
		/**
		 * Decides each item's background, gravity and extra padding in createItem, and whether its
		 * width is summed into menuWidth (horizontal values) or only raises it to a maximum
		 * (vertical values).
		 */
		TYPE_FULL, // 满背景
		TYPE_VER_TOP, TYPE_VER_MID, TYPE_VER_BOTTOM, // 竖直布局型，顶部、中部、底部三种
		TYPE_HOR_LEFT, TYPE_HOR_MID, TYPE_HOR_RIGHT // 水平布局型，左部、中部、右部三种
	}

	/**
	 * Reset to 0 at the start of buildMenu and grown by every createItem call, so it is only final
	 * once buildMenu returns; showAtPoint uses it to centre the window.
	 */
	private int menuWidth;
	private Context context;
	private LinearLayout container;
	private MidPageWebView page;
	private WebViewLongClickHandler menuListener;
	/**
	 * Created lazily on the first shaded draw and reused on later draws instead of allocating a
	 * drawable each frame.
	 */
	private ColorDrawable shadeDrawable;

	// 原始触点的信息
	private HitTestResult hitResult;
	/**
	 * Set by showAtPoint; when it stays null the window keeps the position the dialog gives it by
	 * default.
	 */
	private Point anchorPoint; // 事件发生时的触点坐标，有坐标时菜单以此点为中心

	// 菜单项ID
	private final int idOpenInBackground = 1;
	/**
	 * Each ID is a final int initialised with a constant expression, which makes it a compile-time
	 * constant, so the same values can be case labels in getItemTitle and onClick. They are also
	 * set as the view IDs of the items, and onClick tells items apart through v.getId().
	 */
	private final int idOpenInNewWindow = 2;
	private final int idCopyLink = 3;
	private final int idSelectCopy = 4;
	private final int idToolbox = 5;
	private final int idSaveOffline = 6;
	private final int idFontSize = 7;
	private final int idSaveImage = 8;

	// 编辑栏
	private final int idPaste = 10;
	private final int idSelect = 11;
	private final int idSelectAll = 12;

	// 字体大小菜单
	private final int idFontSmall = 13;
	private final int idFontMedium = 14;
	private final int idFontLarge = 15;
	private final int idFontExtraLarge = 16;

	// 菜单项布局参数
	private final int itemTextSize = ResourceLoader.getDimension("x5_midpage_popup_menu_item_text_size");
	private final int itemMinHeight = ResourceLoader.getDimension("x5_midpage_popup_menu_item_min_height");

	/**
	 * Field initialisers run after super(context) and before either constructor body, so these
	 * sizes are already loaded when initMenu builds the items.
	 */
	private final int itemHorPadding = ResourceLoader.getDimension("x5_midpage_popup_menu_item_hor_padding");
	private final int itemIconLength = ResourceLoader.getDimension("x5_midpage_popup_menu_item_icon_len");
	private final int itemIconRightMargin = ResourceLoader.getDimension("x5_midpage_popup_menu_item_icon_right_margin");
	private final int itemBgPadding = ResourceLoader.getDimension("x5_midpage_popup_menu_item_bg_padding");

	/**
	 * 指定事件触点
	 * 
	 * @param hitResult
	 *            webview产生事件时返回的触点信息
	 * @param listener
	 *            菜单弹出的监听
	 */
	public MidPagePopupMenu(Context context, MidPageWebView webView,
			HitTestResult hitResult, WebViewLongClickHandler listener) {
		// initFromHitResult builds the whole content view before the listener is stored, so the
		// handler receives a dialog that already has its items.
		super(context);
		initFromHitResult(context, webView, hitResult);
		// 长按菜单弹出的监听
		this.menuListener = listener;
		// A null listener is allowed; the dialog is then built and cancellable but not registered
		// anywhere.
		if (menuListener != null) {
			menuListener.dismissDialog();
			menuListener.setDialog(MidPagePopupMenu.this);
		}
		// A tap outside the items or the back key closes the menu without running any action.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 显示指定类型的菜单
	 * 
	 * @param listener
	 *            菜单弹出的监听
	 */
	public MidPagePopupMenu(Context context, MidPageWebView webView, MenuType menuType, WebViewLongClickHandler listener) {
		// Unlike the hit-result constructor, this one leaves hitResult null, so actions that read
		// it fall back to their defaults.
		super(context);
		Logger.log(TAG, "init() menuType = " + menuType);
		initMenu(context, webView, menuType);
		// 长按菜单弹出的监听
		this.menuListener = listener;
		if (menuListener != null) {
			menuListener.dismissDialog();
			menuListener.setDialog(MidPagePopupMenu.this);
		}
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 根据hitResult选择相应的菜单项
	 */
	private void initFromHitResult(Context context, MidPageWebView webView, HitTestResult hitResult) {
		this.hitResult = hitResult;
		// Stays TYPE_OTHER when hitResult is null or its type is not one of the four handled
		// values, giving the general text menu.
		MenuType menuType = MenuType.TYPE_OTHER;
		if (this.hitResult != null) {
			int type = this.hitResult.getType();
			Logger.log(TAG, "init() type = " + type);
			switch (type) {
			// Type 7 gives three link items, 8 the image-link items, 5 the image items and 9 the
			// edit bar; types 8 and 5 also report a statistic while the menu is being chosen.
			case 7: {
				menuType = MenuType.TYPE_TEXT_LINK;
				break;
			}
			case 8: {
				menuType = MenuType.TYPE_PIC_LINK;
				StatReporter.getInstance().reportAction("AWTQB75");
				break;
			}
			case 5: {
				menuType = MenuType.TYPE_PIC;
				StatReporter.getInstance().reportAction("AWTQB74");
				break;
			}
			case 9: {
				menuType = MenuType.TYPE_EDIT_TEXT;
				break;
			}
			}
		}
		
		Logger.log(TAG, "init() menuType = " + menuType);
		initMenu(context, webView, menuType);
	}

	/**
	 * 构造菜单
	 */
	private void initMenu(Context context, MidPageWebView webView, MenuType menuType) {
		// The no-title feature has to be requested before setContentView, because the window
		// rejects feature requests once content is set, so this stays first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.page = webView;
		// The transparent window background leaves only the item backgrounds and the container's
		// shade visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		buildMenu(menuType);
		setContentView(container);
	}

	/**
	 * 根据menuType添加子项
	 */
	private void buildMenu(MenuType menuType) {
		// Must be reset before any item is created, because createItem only adds to or raises this
		// value.
		menuWidth = 0;
		// 首先创建菜单容器，并设置透明灰背景
		container = new LinearLayout(context) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				// The shade is drawn after the children, so it sits on top of the items as a
				// half-transparent black layer, and only while the mid-page view exists and has
				// not disabled shading.
				super.dispatchDraw(canvas);
				boolean allowDraw = false;
				if (MidPageController.midPageView != null) {
					allowDraw = !MidPageController.midPageView.isShadeDisabled();
				}
				if (allowDraw) {
					if (shadeDrawable == null) {
						shadeDrawable = new ColorDrawable(0x80000000);
					}
					shadeDrawable.setBounds(0, 0, getWidth(), getHeight());
					shadeDrawable.draw(canvas);
				}
			}
		};

		switch (menuType) {
		case TYPE_FONTSIZE: {
			container.setOrientation(LinearLayout.VERTICAL);
			// 选中的条目标识
			String selectedItemBg = null;
			// The stored size picks the checked row: 1 small, 2 medium, 3 large, 4 extra large;
			// any other value leaves every row unchecked.
			byte fontSize = FontSettingManager.getInstance().getFontSize();
			if (fontSize == 1) {
				selectedItemBg = "x5_popup_item_selected_normal";
			}
			container.addView(createItem(idFontSmall, ItemLayout.TYPE_VER_TOP, selectedItemBg, this));
			// Reset before each later row so only the row matching the stored size gets the check
			// icon.
			selectedItemBg = null;
			if (fontSize == 2) {
				selectedItemBg = "x5_popup_item_selected_normal";
			}
			container.addView(createItem(idFontMedium, ItemLayout.TYPE_VER_MID, selectedItemBg, this));
			selectedItemBg = null;
			if (fontSize == 3) {
				selectedItemBg = "x5_popup_item_selected_normal";
			}
			container.addView(createItem(idFontLarge, ItemLayout.TYPE_VER_MID, selectedItemBg, this));
			selectedItemBg = null;
			if (fontSize == 4) {
				selectedItemBg = "x5_popup_item_selected_normal";
			}
			container.addView(createItem(idFontExtraLarge, ItemLayout.TYPE_VER_BOTTOM, selectedItemBg, this));
			break;
		}
		case TYPE_EDIT_TEXT: {
			container.setOrientation(LinearLayout.HORIZONTAL);
			// Holds zero to three IDs in display order: paste when the clipboard has text, then
			// select and select-all when the focused field is not a password field and has
			// candidate text.
			List<Integer> itemList = new ArrayList<Integer>(3);
			if (!TextUtils.isEmpty(ClipboardHelper.getInstance().getText2(context.getApplicationContext()))) {
				Logger.log(TAG, "TYPE_EDIT_TEXT 可以粘贴");
				itemList.add(idPaste);
			}
			if (page != null) {
				if (!page.isPasswordInput() && !TextUtils.isEmpty(page.getFocusCandidateText2())) {
					Logger.log(TAG, "TYPE_EDIT_TEXT 可以选择+全选");
					itemList.add(idSelect);
					itemList.add(idSelectAll);
				}
			}
			int itemQuantity = itemList.size();
			// The first item gets the left cap and the last the right cap, and any between get the
			// middle style; with two items that is left then right, with one item only the left
			// cap is used, and with none the container stays empty at width 0.
			for (int i = 0; i < itemQuantity; i++) {
				if (i == 0) {
					container.addView(createItem(itemList.get(i), ItemLayout.TYPE_HOR_LEFT, null, this));
				} else if (i == itemQuantity - 1) {
					container.addView(createItem(itemList.get(i), ItemLayout.TYPE_HOR_RIGHT, null, this));
				} else {
					container.addView(createItem(itemList.get(i), ItemLayout.TYPE_HOR_MID, null, this));
				}
			}
			break;
		}
		case TYPE_TEXT_LINK: {
			container.setOrientation(LinearLayout.VERTICAL);
			container.addView(createItem(idOpenInBackground, ItemLayout.TYPE_VER_TOP, null, this));
			container.addView(createItem(idOpenInNewWindow, ItemLayout.TYPE_VER_MID, null, this));
			container.addView(createItem(idCopyLink, ItemLayout.TYPE_VER_BOTTOM, null, this));
			StatReporter.getInstance().reportAction("AWTQB35");
			StatReporter.getInstance().reportAction("AWTQB106");
			StatReporter.getInstance().reportAction("AWTQB128");
			StatReporter.getInstance().reportAction("AWTQB129");
			break;
		}
		case TYPE_PIC_LINK: {
			container.setOrientation(LinearLayout.VERTICAL);
			container.addView(createItem(idOpenInBackground, ItemLayout.TYPE_VER_TOP, null, this));
			container.addView(createItem(idOpenInNewWindow, ItemLayout.TYPE_VER_MID, null, this));
			container.addView(createItem(idSaveImage, ItemLayout.TYPE_VER_BOTTOM, null, this));
			StatReporter.getInstance().reportAction("AWTQB36");
			StatReporter.getInstance().reportAction("AWTQB128");
			StatReporter.getInstance().reportAction("AWTQB129");
			StatReporter.getInstance().reportAction("AWTQB131");
			break;
		}
		case TYPE_PIC: {
			container.setOrientation(LinearLayout.VERTICAL);
			container.addView(createItem(idSaveImage, ItemLayout.TYPE_VER_TOP, null, this));
			container.addView(createItem(idSaveOffline, ItemLayout.TYPE_VER_MID, null, this));
			container.addView(createItem(idToolbox, ItemLayout.TYPE_VER_BOTTOM, null, this));
			StatReporter.getInstance().reportAction("AWTQB36");
			StatReporter.getInstance().reportAction("AWTQB83");
			StatReporter.getInstance().reportAction("AWTQB76");
			StatReporter.getInstance().reportAction("AWTQB131");
			break;
		}
		case TYPE_OTHER:
		default: {
			// 默认情况下是文本型的长按菜单
			container.setOrientation(LinearLayout.VERTICAL);
			// Used for TYPE_OTHER and any other value, so it has four rows, with the two middle
			// rows both using the middle background.
			container.addView(createItem(idSelectCopy, ItemLayout.TYPE_VER_TOP, null, this));
			container.addView(createItem(idToolbox, ItemLayout.TYPE_VER_MID, null, this));
			container.addView(createItem(idSaveOffline, ItemLayout.TYPE_VER_MID, null, this));
			container.addView(createItem(idFontSize, ItemLayout.TYPE_VER_BOTTOM, null, this));
			StatReporter.getInstance().reportAction("AWTQB36");
			StatReporter.getInstance().reportAction("AWTQB76");
			StatReporter.getInstance().reportAction("AWTQB83");
			StatReporter.getInstance().reportAction("AWTQB106");
			StatReporter.getInstance().reportAction("AWTQB107");
			break;
		}
		}

		// Applied after every item has been created, because only then does menuWidth hold the
		// final width; vertical menus get the widest item, horizontal ones the sum of all items.
		container.setLayoutParams(new ViewGroup.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 根据菜单项ID生成相应的菜单项
	 * 
	 * @param itemId
	 *            菜单项ID
	 * @param itemLayout
	 *            布局方向及位置
	 * @param selectedItemBg
	 *            选中的条目需要添加勾
	 */
	private LinearLayout createItem(int itemId, ItemLayout itemLayout, String selectedItemBg,
			View.OnClickListener listener) {
		// The item ID is also its view ID, which onClick switches on.
		final LinearLayout item = new LinearLayout(context);
		item.setId(itemId);
		item.setOrientation(LinearLayout.HORIZONTAL);
		// Width starts at zero and height at the minimum row height; the layout cases then add
		// background padding only on the sides they pad.
		int itemWidth = 0;
		int itemHeight = itemMinHeight;
		boolean isVertical = true;

		switch (itemLayout) {
		case TYPE_FULL: {
			item.setGravity(Gravity.CENTER);
			item.setPadding(itemBgPadding, itemBgPadding, itemBgPadding, itemBgPadding);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_full"));
			// The shift doubles the padding, covering both sides, e.g. a padding of 6 adds 12 to
			// both width and height.
			itemWidth += itemBgPadding << 1;
			itemHeight += itemBgPadding << 1;
			// 横向布局
			isVertical = false;
			break;
		}
		case TYPE_VER_TOP: {
			item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			item.setPadding(0, itemBgPadding, 0, 0);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_top"));
			itemHeight += itemBgPadding;
			break;
		}
		case TYPE_VER_MID: {
			item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_mid"));
			break;
		}
		case TYPE_VER_BOTTOM: {
			item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			item.setPadding(0, 0, 0, itemBgPadding);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_bottom"));
			itemHeight += itemBgPadding;
			break;
		}
		case TYPE_HOR_LEFT: {
			item.setGravity(Gravity.CENTER);
			item.setPadding(itemBgPadding, 0, 0, 0);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_left"));
			itemWidth += itemBgPadding;
			// 横向布局
			isVertical = false;
			break;
		}
		case TYPE_HOR_MID: {
			item.setGravity(Gravity.CENTER);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_mid"));
			// 横向布局
			isVertical = false;
			break;
		}
		case TYPE_HOR_RIGHT: {
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, 0, itemBgPadding, 0);
			item.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_popup_menu_item_bg_right"));
			itemWidth += itemBgPadding;
			// 横向布局
			isVertical = false;
			break;
		}
		}

		// A null listener makes the item a plain, unclickable label; this class always passes
		// itself.
		if (listener != null) {
			item.setClickable(true);
			item.setFocusable(true);
			item.setOnClickListener(listener);
		} else {
			item.setClickable(false);
			item.setFocusable(false);
		}

		// 添加文本
		String itemTitle = getItemTitle(itemId);
		if (!TextUtils.isEmpty(itemTitle)) {
			TextView title = new TextView(context);
			title.setGravity(Gravity.CENTER);
			title.setIncludeFontPadding(false);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
			title.setTextColor(0xFFFFFFFF);
			title.setText(itemTitle);
			item.addView(title);

			// 每个条目根据文本长度设置适配自己的长度
			int titleWidth = (int) title.getPaint().measureText(itemTitle) + (itemHorPadding << 1);
			itemWidth += titleWidth;
			title.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// 选中条目右侧的图标
		if (!TextUtils.isEmpty(selectedItemBg)) {
			Drawable drawable = ResourceLoader.getDrawable(selectedItemBg);
			if (drawable != null) {
				ImageView backImage = new ImageView(context);

				LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(itemIconLength,
						itemIconLength);
				// The check icon sits after the title, vertically centred, and its side plus right
				// margin are added to the item width so the widest-row calculation includes it.
				backLp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
				backLp.rightMargin = itemIconRightMargin;
				backImage.setLayoutParams(backLp);
				backImage.setScaleType(ImageView.ScaleType.FIT_XY);
				backImage.setImageDrawable(drawable);
				item.addView(backImage);
				itemWidth += itemIconLength + itemIconRightMargin;
			}
		}

		Logger.log(TAG, "itemWidth = " + itemWidth);
		// 给每个条目指定不同的位置、宽度和高度
		if (isVertical) {
			// Vertical rows fill the container width and only raise menuWidth to the widest row
			// (e.g. rows of 120, 150 and 130 give 150); horizontal items keep their own width and
			// are summed (e.g. 88 + 80 + 88 gives 256).
			item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
			// 垂直型的取最大宽度
			if (itemWidth > menuWidth) {
				menuWidth = itemWidth;
			}
		} else {
			item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
			// 水平型的累计宽度
			menuWidth += itemWidth;
		}

		return item;
	}

	// 根据菜单项ID获取对应文本
	private String getItemTitle(int itemId) {
		// An ID without a case leaves the title null, and createItem then adds no text view for
		// that item.
		String title = null;
		switch (itemId) {
		case idOpenInBackground: {
			title = "后台打开";
			break;
		}
		case idOpenInNewWindow: {
			title = "新窗口打开";
			break;
		}
		case idCopyLink: {
			title = "复制链接地址";
			break;
		}
		case idSelectCopy: {
			title = "选择复制";
			break;
		}
		case idToolbox: {
			title = "工具箱";
			break;
		}
		case idSaveOffline: {
			title = "保存离线网页";
			break;
		}
		case idFontSize: {
			title = "字体大小";
			break;
		}
		case idSaveImage: {
			title = "保存图片";
			break;
		}
		case idFontSmall: {
			title = "小号";
			break;
		}
		case idFontMedium: {
			title = "中号";
			break;
		}
		case idFontLarge: {
			title = "大号";
			break;
		}
		case idFontExtraLarge: {
			title = "超大号";
			break;
		}
		case idPaste: {
			title = "粘贴";
			break;
		}
		case idSelect: {
			title = "选择";
			break;
		}
		case idSelectAll: {
			title = "全选";
			break;
		}
		}
		return title;
	}

	/**
	 * 指定菜单出现的位置
	 * 
	 * @param point
	 *            相对于webview的触点坐标
	 */
	public void showAtPoint(Point point) {
		anchorPoint = point;
		// The touch point is relative to the web view, so the view's position in the window is
		// added to get window coordinates.
		if (anchorPoint != null) {
			int[] loc = new int[2];
			page.getView().getLocationInWindow(loc);
			loc[0] += anchorPoint.x;
			loc[1] += anchorPoint.y;
			
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.gravity = Gravity.TOP | Gravity.LEFT;
			// Half of menuWidth is subtracted so the menu is centred horizontally on the touch,
			// while its top edge sits at the touch height; e.g. a view at (0, 100), a touch at
			// (200, 50) and a 240 px menu give x = 80 and y = 150.
			params.x = loc[0] - (menuWidth >> 1);
			params.y = loc[1];
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// 通知窗口属性已变化，使菜单显示在指定的位置
			if (null != getWindow().getCallback()) {
				// Passes the changed attributes to the window callback so the new gravity, offset
				// and size take effect on the window.
				getWindow().getCallback().onWindowAttributesChanged(params);
			}
		}
	}

	/**
	 * 将链接地址复制到粘贴板
	 */
	private void copyToClipboard() {
		// Copies the link taken from the hit result, or the page's own URL when no link can be
		// read, and then confirms with a toast.
		if (page != null) {
			Context appContext = context.getApplicationContext();
			String hitUrl = getHitUrl(hitResult);
			if (!TextUtils.isEmpty(hitUrl)) {
				ClipboardHelper.getInstance().setText2(appContext, hitUrl);
			} else {
				ClipboardHelper.getInstance().setText2(appContext, page.getUrl());
			}
			ToastUtils.show("已复制到剪贴板", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 将粘贴板的内容粘贴到编辑栏
	 */
	private void pasteFromClipboard() {
		if (page != null) {
			// The clipboard text is read again here, at click time, rather than reusing the check
			// buildMenu made when adding the paste item.
			page.pasteText2((CharSequence) ClipboardHelper.getInstance().getText2(context.getApplicationContext()));
		}
	}
	
	// 进入文本选取模式
	private void selectText(boolean selectAll) {
		if (page != null) {
			// false starts a normal selection and true selects everything; the select-copy item of
			// the general menu also passes false.
			page.enterSelectionMode2(selectAll);
		}
	}

	/**
	 * For text link, return the URL. For anchor image, return the anchor. For image, return the image URL. For others,
	 * return null.
	 *
	 * @param handler
	 *            is hit test result
	 * @return the string describing the information
	 */
	public static String getHitUrl(HitTestResult handler) {
		// Each supported type needs a matching data class: type 7 returns the extra string, type 5
		// needs ImageData and type 8 needs ImageAnchorData; a null handler, a data object of
		// another class or any other type returns null.
		if (handler != null) {
			final int type = handler.getType();
			switch (type) {
			case 7:
				return handler.getExtra();
			case 5: {
				Object data = handler.getData();
				if (data instanceof HitTestResult.ImageData) {
					String imageUrl = ((HitTestResult.ImageData) data).mPicUrl;
					return imageUrl;
				}
				break;
			}
			case 8: {
				Object data = handler.getData();
				if (data instanceof HitTestResult.ImageAnchorData) {
					String anchorUrl = ((HitTestResult.ImageAnchorData) data).mAHref;
					return anchorUrl;
				}
				break;
			}
			}
		}
		return null;
	}

	/**
	 * 拉升级
	 */
	private void launchUpgradeDownload(String iconName, String forSucceedStatId, String forFailedStatId, int step) {
		// Does nothing unless both the mid-page view, whose dialog listener is passed on, and the
		// host activity exist.
		if (MidPageController.midPageView != null
				&& BaseUiManager.getInstance().getHostActivity() != null) {
			Bundle bundle = new Bundle();
			bundle.putString("param_key_positionid",
					Integer.toString(MidPageController.getInstance().getWebBridge().getWindowType()));
			bundle.putString("param_key_featureid", "MiniQB");
			// The step chooses the function ID sent in the bundle: 5 (toolbox) sends "0103", 6
			// (save offline) sends "0102", and any other step sends none.
			if (step == 5) {
				bundle.putString("param_key_functionid", "0103");
			} else if (step == 6) {
				bundle.putString("param_key_functionid", "0102");
			}
			DownloadManager.getInstance().showUpdateDialog(BaseUiManager.getInstance().getHostActivity(),
					"升级最新版QQ浏览器",
					"1. 页内查找、整页截图，更便捷；\n2. 快捷翻译、护眼色，更舒心；\n3. 保存离线网页功能，省流量；\n4. 汇聚全网热门视频，尽情看；\n5. 百万小说一搜就有，追新快；\n6. 热门手机游戏，免安装，送礼包。",
					"立即升级", ResourceLoader.getDrawable(iconName), false, false, forSucceedStatId, forFailedStatId, null, bundle,
					MidPageController.midPageView.getDialogListener(), null, false, null);

			// 统计
			if ("AATQB57".equals(forSucceedStatId)) {
				// The follow-up statistic depends on which success ID the caller passed, so only
				// the toolbox and save-offline calls report one here.
				StatReporter.getInstance().reportAction("AWTQB89");
			} else if ("AATQB54".equals(forSucceedStatId)) {
				StatReporter.getInstance().reportAction("AWTQB90");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch dismisses the menu first, so the action runs after the dialog has been
		// asked to close and the action cannot be picked twice.
		switch (v.getId()) {
		case idPaste:
			dismiss();
			pasteFromClipboard();
			break;
		case idSelect:
			dismiss();
			selectText(false);
			break;
		case idSelectAll:
			dismiss();
			selectText(true);
			break;
		case idOpenInBackground:
			dismiss();
			BrowserWindowManager manager = MidPageController.getInstance().getWebBridge();
			Activity activity = BaseUiManager.getInstance().getHostActivity();
			// Opening needs both the browser window bridge and the host activity; if either is
			// missing nothing opens, but the statistic below is still reported.
			if (manager != null && activity != null) {
				String openUrl = getHitUrl(hitResult);
				// With no readable link, e.g. a hit on plain text, the initial home URL opens
				// instead.
				if (!TextUtils.isEmpty(openUrl)) {
					manager.openUrlInNewWindowBg2(openUrl, activity);
				} else {
					// 如果没有获取到指定url，则打开默认url
					manager.openUrlInNewWindowBg2(MidPageController.initialHomeUrl, activity);
				}
				if (MidPageController.midPageView != null) {
					MidPageController.midPageView.onOpenInBackground();
				}
			}

			// 打点
			StatReporter.getInstance().reportAction("AATQB47");
			break;
		case idOpenInNewWindow:
			dismiss();
			BrowserWindowManager manager2 = MidPageController.getInstance().getWebBridge();
			// The new window opens in the foreground (false third argument), after which the
			// multi-window count is refreshed so it includes the new window.
			if (manager2 != null) {
				String openUrl = getHitUrl(hitResult);
				Activity activity2 = BaseUiManager.getInstance().getHostActivity();
				if (activity2 != null) {
					if (!TextUtils.isEmpty(openUrl)) {
						manager2.openUrlInNewWindow2(openUrl, activity2, false);
					} else {
						// 如果没有获取到指定url，则打开默认url
						manager2.openUrlInNewWindow2(MidPageController.initialHomeUrl, activity2, false);
					}
					MultiWindowController.getInstance().refreshWindowCount();
				}
			}

			// 打点
			StatReporter.getInstance().reportAction("AATQB50");
			break;
		case idCopyLink:
			dismiss();
			copyToClipboard();

			// 打点
			StatReporter.getInstance().reportAction("AWTQB82");
			break;
		case idSelectCopy:
			dismiss();
			selectText(false);
			StatReporter.getInstance().reportAction("AWTQB81");
			break;
		case idToolbox:
			dismiss();
			// 直接拉升级
			launchUpgradeDownload("x5_midpage_plugin_promote_banner", "AATQB57", "AATQB58", 5);

			// 打点
			StatReporter.getInstance().reportAction("AATQB56");
			break;
		case idSaveOffline:
			dismiss();
			// 直接拉升级
			launchUpgradeDownload("x5_midpage_plugin_promote_banner", "AATQB54", "AATQB55", 6);

			// 打点
			StatReporter.getInstance().reportAction("AATQB53");
			break;
		case idFontSize:
			dismiss();
			// The font menu registers with the same listener, replacing this dialog there. It is
			// placed at the single-press point when the hit came from a single press, otherwise at
			// the hit point, at the default position when there is no hit result, and is shown only
			// when page is set.
			MidPagePopupMenu menu = new MidPagePopupMenu(context, page, MidPagePopupMenu.MenuType.TYPE_FONTSIZE,
					menuListener);
			if (page != null) {
				Point p = hitResult == null ? null
						: (hitResult.isFromSinglePress() ? page.getSinglePressPoint2() : hitResult.getHitTestPoint());
				menu.showAtPoint(p);
				menu.show();
			}
			// 打点
			StatReporter.getInstance().reportAction("AWTQB80");
			break;
		case idSaveImage:
			dismiss();
			StatReporter.getInstance().reportAction("AWTQB85");
			// The picture handler receives the same hit result the menu was built from, so the
			// image to save comes from the original long press.
			PictureSaveHandler handler = new PictureSaveHandler(context, hitResult, page);
			handler.savePicture();
			break;
		case idFontSmall:
			dismiss();
			// Each size row stores its value 1 to 4, the same values buildMenu compares against to
			// decide which row is checked.
			FontSettingManager.getInstance().setFontSize2((byte) 1);
			break;
		case idFontMedium:
			dismiss();
			FontSettingManager.getInstance().setFontSize2((byte) 2);
			break;
		case idFontLarge:
			dismiss();
			FontSettingManager.getInstance().setFontSize2((byte) 3);
			break;
		case idFontExtraLarge:
			dismiss();
			FontSettingManager.getInstance().setFontSize2((byte) 4);
			break;
		}
	}
}
