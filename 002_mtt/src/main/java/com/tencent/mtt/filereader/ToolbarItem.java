package com.tencent.mtt.filereader;

import android.content.Context;

import com.tencent.mtt.miniqb.uifw2.base.ui.widget.QBLinearLayout;

/**
 * One entry of the reader's title bar or toolbar, identified by its bar type (a single bit of the
 * toolbar's button mask). Taps and shows are sent to the listener with that type.
 */
public abstract class ToolbarItem extends QBLinearLayout {
    public interface EventListener {
        /** type 1: the entry was tapped; type 2: the entry was shown. */
        void dispatchEvent(int type, int information);
    }

    protected Context context;
    protected int barType;
    protected EventListener listener;
    /** 0x2: icon and label side by side; 0x1: label under the icon. */
    protected int layoutFlags;
    /** Short labels, used in the grid layout under the install tip. */
    protected boolean simpleMode;

    public ToolbarItem(Context context, int barType) {
        super(context);
        this.context = context;
        this.barType = barType;
    }

    /** A title-bar button for the type: grid layout stacks label under icon and uses the short labels. */
    public static ToolbarItem create(Context context, int barType, EventListener listener, boolean fullScreen,
                                     boolean gridLayout) {
        ReaderTitleBarButton item = new ReaderTitleBarButton(context, barType, fullScreen);
        item.listener = listener;
        item.simpleMode = gridLayout;
        item.layoutFlags = gridLayout ? 0x1 : 0x2;
        item.initBar();
        return item;
    }

    /** The state of one entry, sent to every entry; only the one of that type takes it. */
    public void setState(int type, boolean enabled) {
        refreshEnabled(type, enabled);
    }

    public void reset() {
        setBarEnabled(true);
    }

    public void updateTitleText() {
    }

    public void setBarEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void refreshEnabled(int type, boolean enabled) {
        if (type == barType) {
            setBarEnabled(enabled);
        }
    }

    /** Back in front (for example after an install). */
    public void onResumeState() {
    }
}
