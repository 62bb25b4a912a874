package com.vellerel.app;

/**
 * No-op base for device polling and removal. JoypadHandler_API overrides both methods.
 */
class JoypadHandler {
		
	public void pollInputDevices() {}
	public void removeInputDevices() {}
}
