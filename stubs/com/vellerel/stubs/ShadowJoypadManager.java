/*
 * Stand-in for the native engine's joystick entry points of JoypadManager: it keeps the devices it
 * is told about, in order, so a run can read them back.
 */
package com.vellerel.stubs;

import com.vellerel.app.JoypadManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(JoypadManager.class)
public class ShadowJoypadManager {
    public static final List<Integer> added = new ArrayList<>();
    public static final List<Integer> removed = new ArrayList<>();

    @Implementation
    protected static void addJoystickNative(int deviceId, int kind) {
        added.add(deviceId);
    }

    @Implementation
    protected static void removeJoystickNative(int deviceId) {
        removed.add(deviceId);
    }

    @Resetter
    public static void reset() {
        added.clear();
        removed.clear();
    }
}
