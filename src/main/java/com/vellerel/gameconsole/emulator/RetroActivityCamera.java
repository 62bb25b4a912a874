package com.vellerel.gameconsole.emulator;

import android.app.NativeActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.vellerel.app.EnvironmentCallback;
import com.vellerel.app.JoypadManager;

/**
 * Base of the game screen: the native engine runs in this activity and reports back through
 * {@link #callback}; the native methods below are the engine's entry points.
 */
public class RetroActivityCamera extends NativeActivity {

    /**
     * Set by the subclass in onCreate; the engine calls it once the game is loaded.
     */
    public EnvironmentCallback callback;

    /**
     * Games keep a steady clock rather than bursts, so sustained performance is on by default.
     */
    public boolean sustainedPerformanceMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with uninitialize in onDestroy, so there is one setup per activity instance.
        JoypadManager.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pads may be plugged in or removed while the screen is paused, so the device list is read
        // again on every resume.
        JoypadManager.pollInputDevices();
    }

    @Override
    protected void onDestroy() {
        // Undone before super.onDestroy, the reverse of the order in onCreate.
        JoypadManager.uninitialize();
        super.onDestroy();
    }

    public void setSustainedPerformanceMode(boolean on) {
        sustainedPerformanceMode = on;
        // Window.setSustainedPerformanceMode exists only from API 24 (N). Below that, only the
        // field changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // On a device without support, the field still records the request but the window is
            // left as it is.
            if (pm != null && pm.isSustainedPerformanceModeSupported()) {
                getWindow().setSustainedPerformanceMode(on);
            }
        }
    }

    /**
     * Ends the game and leaves the game screen.
     */
    public void exitLocalGame() {
        finish();
    }

    public native void setVariable(String key, String value);

    public native void applyShader(String presetPath);

    public native void switchFilter(String filter);

    public native void setAspectRatio(int aspectRatio);

    public native void setCustomViewPort(int x, int y, int width, int height);

    public native void saveState(int slot);

    /**
     * True when the slot's state was loaded.
     */
    public native boolean loadState(int slot);

    public native void gameDialogClosed();

    public native void setJoystickBindNative(int port, int[] binds, int[] axes);
}
