/*
 * Kinds of entry in the local game settings menu, with NULL meaning none.
 */
package com.game.helper.localgamesetting;

public enum LocalGameSettingDialogType {
    EXIT_GAME,
    GAME_SAVE,
    GAME_LOAD,
    SCREEN_SETTING,
    SCANLINE,
    CPU_CLOCK,
    RENDERING_MODE,
    INTERNAL_RESOLUTION,
    FRAMESKIP,
    NULL
}
