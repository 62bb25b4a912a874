/*
 * Keeps the set of Android input device IDs that have been announced to native code, so that each
 * device is added once and removed once. Each poll first registers the device named by
 * BuildConfig.FIRST_DEVICE_ID when that value is set. It then registers every other present device
 * that JoypadManager.isDeviceJoystick accepts, and finally drops tracked IDs that are no longer
 * present.
 */
package com.vellerel.app;

import android.view.InputDevice;

import com.vellerel.BuildConfig;
import com.vellerel.gameconsole.util.DebugUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 手柄处理
 */
class JoypadHandler_API extends JoypadHandler {
	private final HashSet<Integer> mJoypadIds = new HashSet<>();

	public JoypadHandler_API() {}

	@Override
	public void pollInputDevices() {
		
		int [] ids = InputDevice.getDeviceIds();

		//小霸王手柄，对应第一个插入的设备节点；
		DebugUtil.i("JOYPADTEST", "pollInputDevices");
		// FIRST_DEVICE_ID starts at -1, so this pass is skipped unless it has been set. It
		// registers that device even if isDeviceJoystick would reject it.
		if(BuildConfig.FIRST_DEVICE_ID >= 0) {
			int firstDeviceId = BuildConfig.FIRST_DEVICE_ID;
			for (int id : ids) {
				if (mJoypadIds != null && !mJoypadIds.contains(id)) {
					if(firstDeviceId == id){
						InputDevice dev = InputDevice.getDevice(id);
						mJoypadIds.add(id);
						DebugUtil.i("JOYPADTEST", "add device"+ dev.getName()+ "/" +dev.getDescriptor());
						JoypadManager.addJoystickNative(id, dev.getSources());
						break;
					}
				}
			}
		}


		for (int id : ids) {
			if (!mJoypadIds.contains(id) && JoypadManager.isDeviceJoystick(id)) {
				DebugUtil.i("JOYPAD has:", InputDevice.getDevice(id).getProductId()+"-"+InputDevice.getDevice(id).getVendorId());
				InputDevice dev = InputDevice.getDevice(id);
				mJoypadIds.add(id);
				DebugUtil.i("JOYPADTEST", "add 222 device"+ dev.getName()+ "/" +dev.getDescriptor());
				JoypadManager.addJoystickNative(id, dev.getSources());
			}
		}

		ArrayList<Integer> removedIds = null;
		// Removals are collected first and applied after this loop, because removing from the
		// HashSet while iterating over it would throw ConcurrentModificationException.
		for (Integer id : mJoypadIds) 
		{
			int j;
			for (j = 0; j < ids.length; j++) {
				// id is an Integer and ids[j] is an int, so == unboxes id and compares the values
				// rather than the references.
				if (id == ids[j])
					break;
			}
			if (j == ids.length)
			{
				if (removedIds == null)
					removedIds = new ArrayList<Integer>();
				removedIds.add(id);
			}
		}
		
		if (removedIds != null) {
			for (Integer id : removedIds) {
				JoypadManager.removeJoystickNative(id);
				mJoypadIds.remove(id);
			}
		}

	}

	@Override
	public void removeInputDevices() {
		// Every tracked device is reported to native code before the set is cleared, so a later
		// poll re-adds any device that is still present.
		for (Integer id : mJoypadIds) {
			JoypadManager.removeJoystickNative(id);
		}
		mJoypadIds.clear();
	}
}
