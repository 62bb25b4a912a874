/*
 * Per-session state for the running system: a descriptor string for each user and input code, a
 * flag telling whether descriptors were supplied, and the current audio/video info. It also holds
 * the numeric constants for pad types, analog indices and joypad and analog IDs.
 */
package com.vellerel.app;

import com.vellerel.bean.InputCode;
import com.vellerel.bean.SystemAVInfo;

public class AppSystem {

    /*
        描述信息。主要指的是模拟输入
    */
    public static final int MAX_USERS = 16;
    /**
     * Indexed [user][input code]; codes 0-23 fit and anything higher overflows the row.
     */
    public String inputDescriptors[][] = new String[MAX_USERS][InputCode.INPUT_CODE_END];
    /**
     * Starts false, while every entry in the table above is still null.
     */
    public boolean hasInputDescriptors = false;

    /*
     *****************************************************************************
     *
     *                                      系统
     *
     *****************************************************************************
    * */
    public SystemAVInfo systemAVInfo;


    /*
     *****************************************************************************
     *
     *                                      手柄按键
     *
     *****************************************************************************
     * */
    /* pad types */
    public static final int DEVICE_NONE = 0;
    public static final int DEVICE_JOYPAD = 1;
    /**
     * Pad type values are not contiguous, so pad types cannot be looped over as a range from
     * DEVICE_NONE.
     */
    public static final int DEVICE_ANALOG = 5;

    /* analog device indices */
    public static final int DEVICE_INDEX_ANALOG_LEFT = 0;
    /**
     * The left stick, right stick and analog buttons take indices 0, 1 and 2.
     */
    public static final int DEVICE_INDEX_ANALOG_RIGHT = 1;
    public static final int DEVICE_INDEX_ANALOG_BUTTON = 2;

    /* joypad device IDs */
    public static final int DEVICE_ID_JOYPAD_B = 0;
    /**
     * With B above, these IDs run 0-15 in the same order as InputCode.JoypadBindSet, so a joypad
     * ID equals its bind code and can index the first sixteen columns of inputDescriptors
     * directly.
     */
    public static final int DEVICE_ID_JOYPAD_Y = 1;
    public static final int DEVICE_ID_JOYPAD_SELECT = 2;
    public static final int DEVICE_ID_JOYPAD_START = 3;
    public static final int DEVICE_ID_JOYPAD_UP = 4;
    public static final int DEVICE_ID_JOYPAD_DOWN = 5;
    public static final int DEVICE_ID_JOYPAD_LEFT = 6;
    public static final int DEVICE_ID_JOYPAD_RIGHT = 7;
    public static final int DEVICE_ID_JOYPAD_A = 8;
    public static final int DEVICE_ID_JOYPAD_X = 9;
    public static final int DEVICE_ID_JOYPAD_L = 10;
    public static final int DEVICE_ID_JOYPAD_R = 11;
    public static final int DEVICE_ID_JOYPAD_L2 = 12;
    public static final int DEVICE_ID_JOYPAD_R2 = 13;
    public static final int DEVICE_ID_JOYPAD_L3 = 14;
    public static final int DEVICE_ID_JOYPAD_R3 = 15;

    /* analog device IDs */
    public static final int DEVICE_ID_ANALOG_X = 0;
    /**
     * Analog IDs reuse the numbers of joypad B and Y, so an ID only has meaning together with its
     * pad type.
     */
    public static final int DEVICE_ID_ANALOG_Y = 1;

}
