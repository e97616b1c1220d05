/*
 * Applies a template-id action to HomePageState. reduce casts its arguments and calls
 * applyTemplateId, which keeps the old state object when the id is unchanged and otherwise returns
 * a copy with the new id.
 */
package com.yy.mobile.plugin.homeapi.store.reduce;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.plugin.homeapi.store.HomePageState;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_TemplateIdAction;

/**
 * Reducer for HomePageState_TemplateIdAction. reduce casts without checking the action type.
 */
public class HomePageState_TemplateIdReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyTemplateId((HomePageState_TemplateIdAction) action, (HomePageState) oldState);
    }

    @Override
    public Class<HomePageState_TemplateIdAction> getActionClass() {
        return HomePageState_TemplateIdAction.class;
    }

    public HomePageState applyTemplateId(HomePageState_TemplateIdAction action, HomePageState oldState) {
        synchronized (HomePageState_TemplateIdReduce.class) {
            HomePageState newState = oldState;
            if (action == null) {
                // A null action gives back the old state instance.
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getTemplateId() == action.getTemplateId()) {
                // For primitive ids == compares values; for boxed or object ids it compares
                // references.
                return newState;
            }
            // The new state differs from the old one only in the template id.
            return new HomePageState.Builder(newState).setTemplateId(action.getTemplateId()).createState();
        }
    }
}
