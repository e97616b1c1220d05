package com.tencent.mtt.miniqb.base.ui.Framework;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/** What the plug-in framework's host container offers a loaded module. */
public interface IContainInterface {
    ViewGroup getContain();

    int getAPIVersion();

    Drawable getDrawable(String name);

    void doClose();
}
