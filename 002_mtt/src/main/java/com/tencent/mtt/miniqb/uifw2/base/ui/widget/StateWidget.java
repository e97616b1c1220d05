/*
 * Adapts CompoundButton's checked-change callback to a StateListener that receives this widget and
 * the new state; passing null removes the callback.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/** The kit's on/off switch; the listener hears each change of state. */
public class StateWidget extends Switch {
    public interface StateListener {
        void onStateChanged(View view, boolean isOn);
    }

    public StateWidget(Context context) {
        super(context);
    }

    public void setOnStateChangedListener(final StateListener listener) {
        if (listener == null) {
            setOnCheckedChangeListener(null);
            return;
        }
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // This passes StateWidget.this rather than the button argument, and it fires on
                // any checked change, including setChecked calls.
                listener.onStateChanged(StateWidget.this, isChecked);
            }
        });
    }
}
