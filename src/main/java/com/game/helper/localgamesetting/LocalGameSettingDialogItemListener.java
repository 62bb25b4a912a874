/*
 * Callbacks from a settings list item: a click or focus on a setting bean, plus a change to scan
 * line, screen, CPU clock, rendering mode, internal resolution or frame skip.
 */
package com.game.helper.localgamesetting;

import com.game.helper.view.CommonListItemBorderView;

public interface LocalGameSettingDialogItemListener {
    void onItemClick(LocalGameDialogSettingBean localGameSettingDialogType);

    void onItemFocus(LocalGameDialogSettingBean localGameSettingDialogType, CommonListItemBorderView commonListItemBorderView);

    void onScanLineChange(int position);

    void onScreenChange(int position);

    void onChangeCPUClock(String CPUCLOCK);

    void onChangeRenderingMode(String renderingMode);

    void onChangeInternal(String internal_resolution);

    void onChangeFrameSkip(String frameSkip);

}
