package com.garvato.core.setting;

/**
 * One feedback category of FeedbackCore.
 */
public class SuggestClassify {
}
