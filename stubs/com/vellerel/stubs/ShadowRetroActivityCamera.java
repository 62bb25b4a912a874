/*
 * Stand-in for the native emulator engine (the libretro frontend library that RetroActivityCamera's
 * native methods call). It loads nothing and draws nothing: once the main looper is idle after the
 * game screen starts, it reports a loaded game through the activity's EnvironmentCallback when the
 * intent's ROM file exists, writes and finds save-state files beside the ROM, and keeps every other
 * call so a run can read it back.
 */
package com.vellerel.stubs;

import android.os.Looper;

import com.vellerel.app.AppSystem;
import com.vellerel.bean.InputDescriptorBean;
import com.vellerel.bean.SystemAVInfo;
import com.vellerel.gameconsole.emulator.RetroActivityCamera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(RetroActivityCamera.class)
public class ShadowRetroActivityCamera extends ShadowNativeActivity {
    /** The frame size the stand-in reports for every game. */
    public static final int BASE_WIDTH = 320;
    public static final int BASE_HEIGHT = 240;

    @RealObject
    private RetroActivityCamera activity;

    public final Map<String, String> variables = new HashMap<>();
    public final List<String> shaders = new ArrayList<>();
    public final List<String> filters = new ArrayList<>();
    public final List<Integer> aspectRatios = new ArrayList<>();
    public int[] viewPort;
    public final Map<Integer, int[][]> joystickBinds = new HashMap<>();
    public int dialogClosedCount;

    void startEngine() {
        Looper.myQueue().addIdleHandler(() -> {
            loadGame();
            return false;
        });
    }

    private void loadGame() {
        String rom = activity.getIntent().getStringExtra("ROM");
        if (rom == null || !new File(rom).exists() || activity.callback == null || activity.isFinishing()) {
            return;
        }
        activity.callback.setSystemAVInfo(new SystemAVInfo(
                new SystemAVInfo.GameGeometry(BASE_WIDTH, BASE_HEIGHT, (float) BASE_WIDTH / BASE_HEIGHT)));
        activity.callback.setInputDescriptors(new InputDescriptorBean[]{
                new InputDescriptorBean(0, AppSystem.DEVICE_JOYPAD, 0, AppSystem.DEVICE_ID_JOYPAD_B, "B"),
                new InputDescriptorBean(0, AppSystem.DEVICE_JOYPAD, 0, AppSystem.DEVICE_ID_JOYPAD_A, "A"),
                new InputDescriptorBean(0, AppSystem.DEVICE_JOYPAD, 0, AppSystem.DEVICE_ID_JOYPAD_START, "Start"),
                new InputDescriptorBean(0, AppSystem.DEVICE_ANALOG, AppSystem.DEVICE_INDEX_ANALOG_LEFT,
                        AppSystem.DEVICE_ID_ANALOG_X, "Left stick X")});
        activity.callback.contentLoaded();
        activity.callback.onLoadGameDone();
    }

    /** The state file of a slot: the ROM path without its extension, ".state", and the slot from 1 on. */
    private File stateFile(int slot) {
        String rom = activity.getIntent().getStringExtra("ROM");
        int dot = rom.lastIndexOf('.');
        String base = dot > rom.lastIndexOf('/') ? rom.substring(0, dot) : rom;
        return new File(base + ".state" + (slot == 0 ? "" : String.valueOf(slot)));
    }

    @Implementation
    protected void saveState(int slot) {
        int result = 0;
        try (FileOutputStream out = new FileOutputStream(stateFile(slot))) {
            out.write(("state of slot " + slot).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            result = -1;
        }
        activity.callback.saveStateCallback(result);
    }

    @Implementation
    protected boolean loadState(int slot) {
        return stateFile(slot).exists();
    }

    @Implementation
    protected void setVariable(String key, String value) {
        variables.put(key, value);
    }

    @Implementation
    protected void applyShader(String presetPath) {
        shaders.add(presetPath);
    }

    @Implementation
    protected void switchFilter(String filter) {
        filters.add(filter);
    }

    @Implementation
    protected void setAspectRatio(int aspectRatio) {
        aspectRatios.add(aspectRatio);
    }

    @Implementation
    protected void setCustomViewPort(int x, int y, int width, int height) {
        viewPort = new int[]{x, y, width, height};
    }

    @Implementation
    protected void gameDialogClosed() {
        dialogClosedCount++;
    }

    @Implementation
    protected void setJoystickBindNative(int port, int[] binds, int[] axes) {
        joystickBinds.put(port, new int[][]{binds, axes});
    }
}
