/*
 * Immutable event value holding an int guide type, an enabled flag and three CharSequence texts
 * for title, content and button, all set together in the single constructor and returned unchanged
 * by the getters. Because the texts are CharSequence values, callers can pass styled text as well
 * as plain strings. None of the values is checked, so any of the texts may be null.
 */
package com.yy.mobile.plugin.main.events;

public final class IFreeDataServiceCallback_onShowFreeDataGuide_EventArgs {

    public IFreeDataServiceCallback_onShowFreeDataGuide_EventArgs(int guideType, boolean enabled, CharSequence title,
                                                                  CharSequence content,
                                                                  CharSequence buttonText) {
        this.guideType = guideType;
        this.enabled = enabled;
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }

    public int getGuideType() {
        return guideType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getButtonText() {
        return buttonText;
    }

    private final int guideType;
    private final boolean enabled;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence buttonText;
}
