/*
 * A settings page whose whole layout is built in the constructor. Two switches and a count label
 * take their first state from PublicSettings. The blocking switch reports changes through
 * AdvertiseBlockController, while the result-toast switch writes straight to PublicSettings.
 * onShow and onHide do nothing, so the total shown is the value read when the page was created.
 */
package com.tencent.mtt.miniqb.base.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.ui.page.BasePage;
import com.tencent.mtt.miniqb.base.ui.webcontrol.AdvertiseBlockController;
import com.tencent.mtt.miniqb.basemodule.settings.PublicSettings;

/** The ad-filter settings opened from the block toast: blocking on/off, result toast on/off, total blocked. */
public class AdBlockSettingsPage extends BasePage {
    private final LinearLayout content;

    public AdBlockSettingsPage(Context context) {
        super(context);
        final PublicSettings settings = PublicSettings.getInstance();
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        Switch block = new Switch(context);
        block.setText("拦截网页广告");
        // The checked state is set before the listener is attached, so showing the stored value
        // does not call switchAdBlockEnabled.
        block.setChecked(settings.isAbBlockEnabledByUser());
        block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                AdvertiseBlockController.getInstance().switchAdBlockEnabled(checked);
            }
        });
        content.addView(block);

        Switch showResult = new Switch(context);
        showResult.setText("显示拦截结果提示");
        // Same order as above: the stored value is shown without writing it back.
        showResult.setChecked(settings.isAbBlockShowResultEnabledByUser());
        showResult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                settings.setAbBlockShowResultEnabledByUser(checked);
            }
        });
        content.addView(showResult);

        TextView total = new TextView(context);
        // Read once, so the label does not change while this page stays open.
        total.setText("已拦截广告 " + settings.getAbBlockSuccessCountTotal() + " 个");
        content.addView(total);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public View getView() {
        return content;
    }

    @Override
    public String getTitle() {
        return "广告过滤";
    }
}
