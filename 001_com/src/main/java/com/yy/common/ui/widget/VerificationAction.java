/*
 * Declares the configuration contract for a verification-code input widget: digit count,
 * selected-cell background, bottom line height and colours, and side margins, plus a listener for
 * edits and completion. The colour setters take resource IDs rather than colour values, as their
 * @ColorRes annotations require.
 */
package com.yy.common.ui.widget;

import androidx.annotation.ColorRes;

/**
 * <b>验证码输入框 基础功能接口</b>
 */
public interface VerificationAction {

    // ----------------------------------------------------------------------------------------------- Abstract Methods.

    /**
     * 回调监听器设置
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * 设置验证码位数
     */
    void setFigures(int figures);

    /**
     * 设置验证码选中时的背景色
     */
    void setSelectedBackgroundColor(@ColorRes int selectedBackgroundColor);

    /**
     * 设置底部分割线的高度
     */
    void setBottomLineHeight(int height);

    /**
     * 设置底部分割线的正常颜色
     */
    void setBottomNormalColor(@ColorRes int normalColor);

    /**
     * 设置底部分割线的选中颜色
     */
    void setBottomSelectedColor(@ColorRes int selectedColor);

    /**
     * 设置验证码左右的边距
     */
    void setVerCodeMargin(int verCodeMargin);

    // -------------------------------------------------------------------------------------------------------- Inner.

    interface OnVerificationCodeChangedListener {
        /**
         * Reports each edit with the position and the before and after character counts, in the
         * way a text-change event does.
         */
        void onTextChanged(CharSequence text, int index, int beforeCount, int afterCount);
        /**
         * Intended to deliver the whole code once every digit has been entered.
         */
        void onInputCompleted(CharSequence text);
    }

}
