package com.tencent.mtt.miniqb.base.ui.Framework;

import android.content.Context;
import android.os.Bundle;

/** A module loaded from a plug-in dex (created by its static createInstance(Context, String)). */
public interface IThirdModuleInterface {
    void init(Context context, IContainInterface container, Bundle args);

    void close();
}
