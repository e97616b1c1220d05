package com.garvato.core.live.livenav;

/**
 * The label navigation of the live home page, as the home live core keeps it.
 */
public class LabelNavInfo {
}
