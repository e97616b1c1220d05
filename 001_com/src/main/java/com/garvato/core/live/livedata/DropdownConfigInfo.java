package com.garvato.core.live.livedata;

/**
 * Dropdown configuration of a home live list page (see HomeFragmentData.dropdownConfig).
 */
public class DropdownConfigInfo {
}
