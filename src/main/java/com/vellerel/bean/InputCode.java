/*
 * Integer input codes grouped in nested classes. JoypadBindSet holds 0-15, AnalogBindSet holds
 * 16-23 and LightgunBindSet holds 24-35, each with half-open end markers. JoypadBindKeySet holds
 * key and axis codes. INPUT_CODE_END, at 24, sizes the rows of AppSystem.inputDescriptors, which
 * covers the joypad and analog codes but not the lightgun codes.
 */
package com.vellerel.bean;

public class InputCode {

    /**
     * 以下按键值声明，与Native下保持一致，不能修改
     * 标准化：
     * 1、模拟输入方向键，16-23对应X+，X-，Y+，Y-
     **/
    public static final int INPUT_CODE_END = 24;


    /**
     * Eight analog half-axes: left X+, X-, Y+, Y-, then the right stick in the same order. A code
     * is therefore 16, plus 4 for the right stick, plus the direction offset; for example, right
     * Y- = 16 + 4 + 3 = 23.
     */
    public static class AnalogBindSet
    {
        public final static int ANALOG_LEFT_X_PLUS = 16;
        public final static int ANALOG_LEFT_X_MINUS = 17;
        public final static int ANALOG_LEFT_Y_PLUS = 18;
        public final static int ANALOG_LEFT_Y_MINUS = 19;
        
        public final static int ANALOG_RIGHT_X_PLUS = 20;
        public final static int ANALOG_RIGHT_X_MINUS = 21;
        public final static int ANALOG_RIGHT_Y_PLUS = 22;
        public final static int ANALOG_RIGHT_Y_MINUS = 23;
        
    	/**
    	 * This LIGHTGUN_BIND_START is 16, the same as the analog start, while
    	 * LightgunBindSet.LIGHTGUN_BIND_START is 24. Both share a name, so the enclosing class
    	 * must always be named.
    	 */
    	public final static int LIGHTGUN_BIND_START = 16;
    	/**
    	 * Exclusive end, equal to INPUT_CODE_END.
    	 */
    	public final static int ANALOG_BIND_END = 24;
    }

    /*JoypadBindSet
     * define joypad bind items
     * */
    public static class JoypadBindSet
    {
    	/**
    	 * The range is half-open, [0, 16), and its start coincides with JOYPAD_B.
    	 */
    	public final static int JOYPAD_BIND_START = 0;
    	public final static int JOYPAD_B = 0;
    	public final static int JOYPAD_Y = 1;
    	public final static int JOYPAD_SELECT = 2;
    	public final static int JOYPAD_START = 3;
    	public final static int JOYPAD_UP = 4;
    	public final static int JOYPAD_DOWN = 5;
    	public final static int JOYPAD_LEFT = 6;
    	public final static int JOYPAD_RIGHT = 7;
    	public final static int JOYPAD_A = 8;
    	public final static int JOYPAD_X = 9;
    	public final static int JOYPAD_L = 10;
    	public final static int JOYPAD_R = 11;
    	public final static int JOYPAD_L2 = 12;
    	public final static int JOYPAD_R2 = 13;
    	public final static int JOYPAD_L3 = 14;
    	public final static int JOYPAD_R3 = 15;
    	/**
    	 * Exclusive end, equal to the first analog code, 16.
    	 */
    	public final static int JOYPAD_BIND_END = 16;
    };

    /** JoypadBindKeySet */
    public static class JoypadBindKeySet
    {
    	/**
    	 * Marks an input with no key bound.
    	 */
    	public final static int JOYPAD_NONE = -1;
		/**
		 * Button codes lie between 0x60 and 0x6d, well below the single-bit hat codes 0x1000 to
		 * 0x8000, so no button code equals a hat code.
		 */
		public final static int JOYPAD_BTN_B = 0x0061;
		public final static int JOYPAD_BTN_A = 0x0060;
		public final static int JOYPAD_BTN_Y = 0x0064;
		public final static int JOYPAD_BTN_X = 0x0063;
		public final static int JOYPAD_BTN_L = 0x0066;
		public final static int JOYPAD_BTN_L2 = 0x0068;
		public final static int JOYPAD_BTN_L3 = 0x006a;
		public final static int JOYPAD_BTN_R = 0x0067;
		public final static int JOYPAD_BTN_R2 = 0x0069;
		public final static int JOYPAD_BTN_R3 = 0x006b;
		public final static int JOYPAD_BTN_SELECT = 0x006d;
		public final static int JOYPAD_BTN_START = 0x006c;

		public final static int JOYPAD_HAT_LEFT = 0x2000;
		public final static int JOYPAD_HAT_RIGHT = 0x1000;
		public final static int JOYPAD_HAT_UP = 0x8000;
		public final static int JOYPAD_HAT_DOWN = 0x4000;
		/**
		 * A plus code puts 0xffff in the high 16 bits and the axis index in the low half; a minus
		 * code swaps the halves. For example, the Y axis (index 1) gives 0xffff0001 and
		 * 0x0001ffff. Plus codes are negative as Java ints and minus codes are positive.
		 */
		public final static int JOYPAD_AXIS_X_PLUS = 0xffff0000;
		public final static int JOYPAD_AXIS_X_MINIS = 0x0000ffff;
		public final static int JOYPAD_AXIS_Y_PLUS = 0xffff0001;
		public final static int JOYPAD_AXIS_Y_MINIS = 0x0001ffff;

		public final static int JOYPAD_AXIS_Z_PLUS = 0xffff0002;
		public final static int JOYPAD_AXIS_Z_MINIS = 0x0002ffff;
		public final static int JOYPAD_AXIS_RZ_PLUS = 0xffff0003;
		public final static int JOYPAD_AXIS_RZ_MINIS = 0x0003ffff;
		public final static int JOYPAD_AXIS_HAT_X_PLUS = 0xffff0004;
		public final static int JOYPAD_AXIS_HAT_X_MINIS = 0x0004ffff;
		public final static int JOYPAD_AXIS_HAT_Y_PLUS = 0xffff0005;
		public final static int JOYPAD_AXIS_HAT_Y_MINIS = 0x0005ffff;


		/**
		 * GAS repeats the RZ values and BRAKE repeats the Z values, so these pairs cannot be told
		 * apart by code, and using both as case labels in one switch would not compile.
		 */
		public final static int JOYPAD_AXIS_GAS_PLUS = 0xffff0003;
		public final static int JOYPAD_AXIS_GAS_MINIS = 0x0003ffff;

		public final static int JOYPAD_AXIS_BRAKE_PLUS = 0xffff0002;
		public final static int JOYPAD_AXIS_BRAKE_MINIS = 0x0002ffff;

		/**
		 * The triggers use axis indices 7 (right) and 6 (left), which no other axis constant here
		 * uses.
		 */
		public final static int JOYPAD_AXIS_RTRIGGER_PLUS = 0xffff0007;
		public final static int JOYPAD_AXIS_RTRIGGER_MINIS = 0x0007ffff;

		public final static int JOYPAD_AXIS_LTRIGGER_PLUS = 0xffff0006;
		public final static int JOYPAD_AXIS_LTRIGGER_MINIS = 0x0006ffff;
    };


    public static class LightgunBindSet
    {
    	/**
    	 * Lightgun codes start where the analog codes end, at 24, and run through DPAD_RIGHT at
    	 * 34.
    	 */
    	public final static int LIGHTGUN_BIND_START = 24;
    	public final static int LIGHTGUN_TRIGGER = 24;
    	public final static int LIGHTGUN_RELOAD = 25;
    	public final static int LIGHTGUN_AUX_A = 26;
    	public final static int LIGHTGUN_AUX_B = 27;
    	public final static int LIGHTGUN_AUX_C = 28;
    	public final static int LIGHTGUN_START = 29;
    	public final static int LIGHTGUN_SELECT = 30;
    	public final static int LIGHTGUN_DPAD_UP = 31;
    	public final static int LIGHTGUN_DPAD_DOWN = 32;
    	public final static int LIGHTGUN_DPAD_LEFT = 33;
    	public final static int LIGHTGUN_DPAD_RIGHT = 34;
    	/**
    	 * LIST_END is one past DPAD_RIGHT and BIND_END is one beyond that, so no named code here
    	 * takes the value 35.
    	 */
    	public final static int LIGHTGUN_BIND_LIST_END = 35;
    	public final static int LIGHTGUN_BIND_END = 36;
    }
}
