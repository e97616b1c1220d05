package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/** A thin divider line whose colour is given by resource name. */
public class WebPageDrawable extends View {
    public WebPageDrawable(Context context) {
        super(context);
    }

    /** The colour by name: day name, else the second (themed) name. */
    public void setBackgroundColorIds(String day, String themed) {
        String name = BaseWidget.isSet(day) ? day : themed;
        if (BaseWidget.isSet(name)) setBackgroundColor(ResourceLoader.getColor(name));
    }
}
