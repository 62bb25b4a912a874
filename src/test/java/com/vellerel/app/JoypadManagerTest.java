/*
 * Drives JoypadManager against Robolectric's shadow input manager, with ShadowJoypadManager
 * recording the ids reported as added and removed. Each test attaches fake devices and then either
 * calls initialize, pollInputDevices and uninitialize, or queries isDeviceJoystick directly. setUp
 * clears the static handler field and the stub's records. tearDown puts
 * BuildConfig.FIRST_DEVICE_ID back to -1, because both are static and would otherwise carry over
 * into the next test.
 */
package com.vellerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.vellerel.BuildConfig;
import com.vellerel.stubs.ShadowJoypadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JoypadManagerTest {
    private ShadowInputManager input;

    @Before
    public void setUp() {
        input = shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class));
        JoypadManager.mJoystickHandler = null;
        ShadowJoypadManager.reset();
    }

    @After
    public void tearDown() {
        BuildConfig.FIRST_DEVICE_ID = -1;
    }

    /**
     * Builds a fake device with a descriptor unique to its id. When hats is set, it adds HAT_X and
     * HAT_Y ranges from -1 to 1 for the given sources.
     */
    private static InputDevice device(int id, String name, boolean hats, int sources) {
        InputDevice.Builder b = new InputDevice.Builder().setId(id).setName(name).setDescriptor("d" + id).setSources(sources);
        if (hats) {
            b.addMotionRange(MotionEvent.AXIS_HAT_X, sources, -1, 1, 0, 0, 0);
            b.addMotionRange(MotionEvent.AXIS_HAT_Y, sources, -1, 1, 0, 0, 0);
        }
        return b.build();
    }

    @Test
    public void reportsEachJoystickOnceFirstDeviceFirstAndRemovesTheGone() {
        input.addInputDevice(device(3, "Gamepad", true, InputDevice.SOURCE_GAMEPAD));
        input.addInputDevice(device(4, "Keyboard", false, InputDevice.SOURCE_KEYBOARD));
        input.addInputDevice(device(9, "Front panel", false, InputDevice.SOURCE_KEYBOARD));
        // Device 9 is named as the first device even though it is attached last.
        BuildConfig.FIRST_DEVICE_ID = 9;

        JoypadManager.initialize();
        JoypadManager.pollInputDevices();
        // The second poll must add nothing, so each device is reported only once.
        JoypadManager.pollInputDevices();
        // Device 9 comes before 3 because it is the first device, although, like device 4, it is a
        // keyboard without hats. Device 4 is never reported.
        assertEquals(Arrays.asList(9, 3), ShadowJoypadManager.added);

        input.removeInputDevice(3);
        JoypadManager.pollInputDevices();
        assertEquals(Arrays.asList(3), ShadowJoypadManager.removed);

        JoypadManager.uninitialize();
        // uninitialize reports the still-tracked device 9 as removed, after the earlier 3.
        assertEquals(Arrays.asList(3, 9), ShadowJoypadManager.removed);
    }

    @Test
    public void tellsJoysticksByNameOrByHatsAndSources() {
        input.addInputDevice(device(1, "robot", false, InputDevice.SOURCE_KEYBOARD));
        input.addInputDevice(device(2, "Pad", true, InputDevice.SOURCE_GAMEPAD));
        input.addInputDevice(device(3, "Stick", true, InputDevice.SOURCE_JOYSTICK));
        input.addInputDevice(device(4, "Remote", true, InputDevice.SOURCE_KEYBOARD));
        input.addInputDevice(device(5, "Pad without hats", false, InputDevice.SOURCE_GAMEPAD));

        // Device 1 is a keyboard without hats, so it passes by its name alone.
        assertTrue(JoypadManager.isDeviceJoystick(1));
        assertTrue(JoypadManager.isDeviceJoystick(2));
        assertTrue(JoypadManager.isDeviceJoystick(3));
        // Hats on a keyboard source are not enough, and neither is a gamepad source without hats.
        // An unknown id gives false.
        assertFalse(JoypadManager.isDeviceJoystick(4));
        assertFalse(JoypadManager.isDeviceJoystick(5));
        assertFalse(JoypadManager.isDeviceJoystick(42));
    }
}
