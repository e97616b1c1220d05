/*
 * Connects an OpenEditKeyboardMethod to the app event bus: bindEvent subscribes to
 * OpenEditKeyboardEvent and stores the method as target, and projectEventConsume forwards each
 * such event to the target's onOpenEditKeyboardEvent while the bound flag is set.
 */
package com.yy.dreamer.webview.jsapimodule.uimethods;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.dreamer.webview.OpenEditKeyboardEvent;
import com.yy.mobile.EventBus;

public class OpenEditKeyboardProxy extends EventProxy<OpenEditKeyboardMethod> {
    @Override
    public void bindEvent(OpenEditKeyboardMethod openEditKeyboardMethod) {
        // compareAndSet lets only the first call subscribe; repeated binds are ignored while the
        // flag stays true.
        if (invoke.compareAndSet(false, true)) {
            target = openEditKeyboardMethod;
            mSniperDisposableList.add(EventBus.getDefault().observe(OpenEditKeyboardEvent.class, true)
                    .subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object object) {
        if (invoke.get()) {
            if (object instanceof OpenEditKeyboardEvent) {
                target.onOpenEditKeyboardEvent((OpenEditKeyboardEvent) object);
            }
        }
    }
}
