/*
 * The kinds of setting that decide which option list SettingPopup shows and reports.
 */
package com.game.helper.localgamesetting;

public enum SettingPopupType {
	SCREEN_SETTING, GRAPHICS_SETTING, CPU_CLOCK, RENDERING_MODE, INTERNAL_RESOLUTION, FRAMESKIP
}
