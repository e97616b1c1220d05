/*
 * Factory contract that builds an ILoginPresenter from a context, a login view and optional saved
 * state.
 */
package com.yy.mobile.event.exp;

import android.content.Context;
import android.os.Bundle;

import javax.annotation.Nullable;

public interface IgetPresetner {
    ILoginPresenter createPresenter(Context context, IHomeLoginView homeloginActivity, @Nullable Bundle savedInstanceState);

}
