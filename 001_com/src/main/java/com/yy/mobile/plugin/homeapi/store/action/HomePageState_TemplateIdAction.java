/*
 * Carries a new template id for HomePageState. The id is fixed when the action is built.
 */
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;

public class HomePageState_TemplateIdAction implements StateAction {

    private static final String TAG = "HomePageState_TemplateIdAction";

    /**
     * Any int is accepted, because no range check is done here.
     */
    private final int templateId;

    public HomePageState_TemplateIdAction(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return this.templateId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_TemplateIdAction";
    }

}
