/*
 * Receives a chosen setting's position and its label from SettingPopup.
 */
package com.game.helper.localgamesetting;

public interface SettingPopupListener {
	void onPopupSetting(int position, String str);
}
