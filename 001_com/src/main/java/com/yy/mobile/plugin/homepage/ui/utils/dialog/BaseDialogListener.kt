package com.yy.mobile.plugin.homepage.ui.utils.dialog

/**
 * Common parent of the dialog listener interfaces.
 */
interface BaseDialogListener
