/*
 * Lists the button kinds that the bottom bar can show.
 */
package com.game.helper.view.bottombar;

/**
 * 按钮 类型
 * 
 */
public enum CommonBottomBarType {
	BTN_A,
	BTN_B,
	BTN_X,
	BTN_Y,
	BTN_LEFT_RIGHT,
	BTN_TOP_BOTTOM,
	BTN_SELECT_START,
	BTN_SELECT_SELECT,
}
