/*
 * Integer command codes for setting input descriptors, system audio/video info and game geometry.
 */
package com.vellerel.app;

public class EnvironmentCallbackCmd {

    //设置输入的描述表。
    public static final int SET_INPUT_DESCRIPTORS = 11;

    //设置系统信息
    public static final int SET_SYSTEM_AV_INFO = 32;

    //设置游戏的尺寸。
    public static final int SET_GEOMETRY = 37;

}
