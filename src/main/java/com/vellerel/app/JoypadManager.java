/*
 * Static entry point for joypad handling. It holds one handler, created lazily by initialize.
 * pollInputDevices and uninitialize forward to that handler, so calling either before initialize,
 * or after uninitialize, throws NullPointerException. isDeviceJoystick decides which devices count
 * as joysticks. The native methods receive the add and remove events.
 */
package com.vellerel.app;

import android.view.InputDevice;
import android.view.MotionEvent;

public class JoypadManager {
	
    /**
     * 手柄处理。
     *
     */
	protected static JoypadHandler mJoystickHandler;

	public static void initialize()
	{
    	// Repeated calls keep the existing handler and the device IDs it already tracks.
    	if (mJoystickHandler == null)
    	{
    		mJoystickHandler = new JoypadHandler_API();
    	}
	}
	
	public static void uninitialize()
	{
		mJoystickHandler.removeInputDevices();
		mJoystickHandler = null;
	}
	
	public static void pollInputDevices()
	{
		mJoystickHandler.pollInputDevices();
	}

	public static boolean isDeviceJoystick(int device_id) {

		boolean result = false;
		InputDevice dev = InputDevice.getDevice(device_id);

		// A missing device or a negative ID counts as not a joystick.
		if (dev == null || device_id < 0)
			return false;

		// Names must match exactly, including case and spacing. A listed name returns true without
		// any axis or source check.
		if(dev.getName().equals("DragonRise Inc.   Generic   USB  Joystick")){
			return true;
		}else if(dev.getName().equals("sunxi-gpadc")){
			return true;
		}else if(dev.getName().equals("robot")){
			return true;
		}else if(dev.getName().equals("p1-keypad")){
			return true;
		}else if(dev.getName().equals("p2-keypad")){
			return true;
		}else if(dev.getName().equals("P4")){
			return true;
		}else if(dev.getName().equals("robot")){
			return true;
		}else if(dev.getName().equals("GAME BOX JOYSTICK")){
			return true;
		}
		else if(dev.isVirtual()){
			return false;
		}
		int s = dev.getSources();

		// Unlisted devices must report both HAT_X and HAT_Y ranges before their sources are
		// checked.
		if ( dev.getMotionRange(MotionEvent.AXIS_HAT_X)==null)
			return false;
		if ( dev.getMotionRange(MotionEvent.AXIS_HAT_Y)==null)
			return false;
		
		// The joystick class is tested by any shared bit, while GAMEPAD and DPAD must have all of
		// their bits set. For example, a device whose sources are SOURCE_GAMEPAD | SOURCE_JOYSTICK
		// and which has both hat axes returns true.
		if ( (s & InputDevice.SOURCE_CLASS_JOYSTICK)!=0
				|| (s & InputDevice.SOURCE_GAMEPAD)==InputDevice.SOURCE_GAMEPAD
				|| (s & InputDevice.SOURCE_DPAD)==InputDevice.SOURCE_DPAD)
			result = true;

		return result;
	}
	
	public static native void addJoystickNative(int device_id, int kind);
	public static native void removeJoystickNative(int device_id);
	
}
