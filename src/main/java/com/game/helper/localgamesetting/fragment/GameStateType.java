/*
 * Tells a menu row whether a click saves or loads state.
 */
package com.game.helper.localgamesetting.fragment;

public enum GameStateType {
	SAVE_STATE, LOAD_STATE
}
