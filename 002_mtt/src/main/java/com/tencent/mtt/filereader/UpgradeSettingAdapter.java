/*
 * Supplies a fixed two-row settings list. Row 0 is a labelled switch bound to the
 * auto-download-on-Wi-Fi setting, and row 1 is a tappable entry with an arrow that opens feedback
 * through readerView. getItemCount, getItemViewType and getTotalHeight all assume exactly these
 * two rows of itemHeight each. Views are built completely in onCreateContentView by view type and
 * never rebound, because onBindContentView is empty. The switch reads the stored setting when its
 * row is created and writes it back on each toggle.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.list.BaseListAdapter;
import com.tencent.mtt.miniqb.uifw2.base.ui.list.ListItemView;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.BaseButton;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBFrameLayout;
import com.tencent.mtt.miniqb.uifw2.base.ui.widget.StateWidget;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.DrawableUtils;
import com.tencent.mtt.miniqb.utils.MidPageSettings;

public class UpgradeSettingAdapter extends BaseListAdapter implements BaseListAdapter.OnCheckListener {

    /**
     * onItemClick dereferences this for row 1, so it has to be assigned before that row can be
     * tapped.
     */
    FileReaderView readerView;
    /**
     * Static, so the 48 dp conversion happens once when the class loads and is shared by every
     * row.
     */
    static final int itemHeight = CommonUtils.dp2px(48.0F);

    @Override
    public ListItemView onCreateContentView(ViewGroup parent, int viewType) {
        // created view
        ListItemView listItemView = new ListItemView();
        ViewGroup convertView = null;
        final Context context = parent.getContext();
        // Type 1 comes from index 0 and type 2 from index 1 (see getItemViewType); any other type
        // leaves convertView null.
        switch (viewType) {
            case 1: {
                LinearLayout item = new LinearLayout(context);
                convertView = item;
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                item.setOrientation(LinearLayout.VERTICAL);

                // The 48 dp white bar holds the label and the switch side by side; the label's
                // weight of 1 lets it take the width the switch leaves over.
                LinearLayout subItem = new LinearLayout(context);
                LinearLayout.LayoutParams subItemParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(48.0F));
                subItem.setOrientation(LinearLayout.HORIZONTAL);
                subItem.setBackgroundColor(Color.WHITE);
                item.addView(subItem, subItemParams);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setTextColor(Color.parseColor("#ff333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(16.0F));
                textView.setText("Wi-Fi下自动下载升级安装包");
                textView.setPadding(DrawableUtils.dp2px(24.0F, context), 0,
                        CommonUtils.dp2px(24.0F), 0);
                subItem.addView(textView, textParams);

                StateWidget stateWidget = new StateWidget(context);
                LinearLayout.LayoutParams stateParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                stateParam.gravity = Gravity.CENTER_VERTICAL;
                stateParam.rightMargin = CommonUtils.dp2px(24.0F);
                stateWidget.setLayoutParams(stateParam);
                subItem.addView(stateWidget);

                stateWidget.setId(0);
                // Each toggle writes the new state straight to MidPageSettings through the
                // captured context; the adapter keeps no copy of it.
                stateWidget.setStateListener(new StateWidget.StateListener() {

                    @Override
                    public void onStateChanged(View v, boolean checked) {
                        MidPageSettings.setAutoDownloadOnWifi(context, checked);
                    }
                });
                // The initial state is read once, when the row is created; because
                // onBindContentView does nothing, a change made elsewhere shows only after the
                // view is rebuilt.
                stateWidget.setChecked(MidPageSettings.isAutoDownloadOnWifi(context));
            }
                break;

            case 2: {
                QBFrameLayout item = new QBFrameLayout(context);
                convertView = item;
                // The row background is white in its first state and the same light gray in the
                // other two.
                item.setBackgroundDrawable(DrawableUtils.createStateDrawable(
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#f5f6fa"),
                        Color.parseColor("#f5f6fa")));

                BaseButton textView = new BaseButton(context);
                textView.setText("我要反馈");
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(Color.parseColor("#ff333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DrawableUtils.dp2px(16.0F, context));

                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                textParams.leftMargin = DrawableUtils.dp2px(24.0F, context);
                item.addView(textView, textParams);

                BaseButton versionTextView = new BaseButton(context);
                versionTextView.setText("");
                versionTextView.setGravity(Gravity.CENTER_VERTICAL);
                versionTextView.setTextColor(Color.parseColor("#ff777777"));
                versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DrawableUtils.dp2px(12.0F, context));

                FrameLayout.LayoutParams versionParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The 31 dp right margin keeps the version text clear of the arrow, which sits 16
                // dp from the right edge.
                versionParams.rightMargin = DrawableUtils.dp2px(31.0F, context);
                versionParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                item.addView(versionTextView, versionParams);
                DividerWidget arrowIcon = new DividerWidget(context);
                arrowIcon.setScaleType(ImageView.ScaleType.CENTER);
                arrowIcon.setImageDrawable(ResourceLoader
                        .getDrawable("x5_midpage_arrow_icon"));
                FrameLayout.LayoutParams arrowIconLayoutParam = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                arrowIconLayoutParam.rightMargin = DrawableUtils.dp2px(16.0F, context);
                arrowIconLayoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                item.addView(arrowIcon, arrowIconLayoutParam);
            }
                break;
            default:
                break;

        }
        // For an unknown view type this stores null as the content view.
        listItemView.contentView = convertView;
        return listItemView;
    }

    @Override
    public void onBindContentView(ListItemView item, int index, int viewType) {
    }

    @Override
    public int getItemHeight(int index) {
        // Every row has the same height whatever the index.
        return itemHeight;
    }

    @Override
    public int getTotalHeight() {
        // Two rows of itemHeight: if dp2px turns 48 dp into 96 px, the total is 192 px.
        return itemHeight * 2;
    }

    @Override
    public int getItemIdentifier(int arg0) {
        // One constant is returned for every index, so rows are not told apart by identifier.
        return 2147483543;
    }

    @Override
    public int getItemViewType(int index) {
        // Any index other than 0 falls back to type 2, the feedback row.
        int resultType = 2;
        switch (index) {
            case 0:
                resultType = 1;
                break;
            case 1:
                resultType = 2;
                break;
        }

        return resultType;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public void onItemSelected(View view, int position, ListItemView item) {
    }

    @Override
    public void onItemClick(View view, int position, ListItemView item) {
        Logger.debug("devuser", "onItemClick");
        // Only position 1, the feedback row, reacts; tapping the switch row does nothing here.
        if (position == 1) {
            readerView.openFeedback();
        }
    }

    @Override
    public void onItemCheckChanged(View view, int position, boolean check) {
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    /**
     * Passes null to BaseListAdapter; being protected, it can only be called from a subclass or
     * from this package.
     */
    protected UpgradeSettingAdapter() {
        super(null);
    }

}
