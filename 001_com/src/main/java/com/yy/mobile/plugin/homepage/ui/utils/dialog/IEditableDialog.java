package com.yy.mobile.plugin.homepage.ui.utils.dialog;

/**
 * A dialog with a text input: DialogManager lets the soft keyboard show for it and hides the
 * keyboard again on dismiss when hasEditableInput is true.
 */
public interface IEditableDialog extends IBaseDialog {

    boolean hasEditableInput();
}
