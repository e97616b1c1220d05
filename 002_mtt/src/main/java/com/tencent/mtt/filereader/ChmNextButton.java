package com.tencent.mtt.filereader;

import android.content.Context;

import com.tencent.mtt.miniqb.uifw2.base.ui.widget.DividerWidget;

/** The page-turn icon of a CHM document's title bar (its own type so the bar can tell it from the other icons). */
public class ChmNextButton extends DividerWidget {
    public ChmNextButton(Context context) {
        super(context);
    }
}
