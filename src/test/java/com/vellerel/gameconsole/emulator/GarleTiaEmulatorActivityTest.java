/*
 * Runs the emulator screen end to end under Robolectric. A launcher intent goes through
 * MainActivity, and the intent it starts builds GarleTiaEmulatorActivity.
 * ShadowRetroActivityCamera records what reaches the engine: aspect ratios, shaders, filters,
 * viewports, core variables and per-port joystick binds. OpenDataServer is registered as the data
 * service holding pad profiles and per-game settings, and tests read stored values back from it.
 * Fake input devices are attached to the shadow input manager before the game starts. Static state
 * is reset around each test: the joystick tracking in setUp and BuildConfig.FIRST_DEVICE_ID in
 * tearDown.
 */
package com.vellerel.gameconsole.emulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garletia.browser.retroactivity.AspectRatio;
import com.vellerel.BuildConfig;
import com.vellerel.app.AppSystem;
import com.vellerel.app.JoypadManager;
import com.vellerel.bean.InputDescriptorBean;
import com.vellerel.gameconsole.MainActivity;
import com.vellerel.gameconsole.opendata.OpenDataServer;
import com.vellerel.gameconsole.opendata.entity.JoyPadBean;
import com.vellerel.stubs.ShadowJoypadManager;
import com.vellerel.stubs.ShadowRetroActivityCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GarleTiaEmulatorActivityTest {
    /**
     * Holds twenty-four comma-separated entries. The pairing test reads the first sixteen back as
     * button binds and the last eight as axis binds, and a list with fewer entries yields an empty
     * binding.
     */
    static final String PAD_KEYS = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,131071,-65535,65535,-65536,262143,-65533,196607,-65534";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private OpenDataServer server;
    private File rom;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers the data service for this application. The tests read saved game settings back
        // from the returned server.
        server = OpenDataServer.register(app);
        // The rom lives in the temporary folder, so save-state files land there and are removed
        // with it.
        rom = tmp.newFile("kof97.zip");
        // The joystick tracking is process-wide: start each test with none reported.
        JoypadManager.initialize();
        JoypadManager.uninitialize();
        // uninitialize records removals for any device a previous test left tracked, and reset
        // clears those records before this test's assertions.
        ShadowJoypadManager.reset();
    }

    @After
    public void tearDown() {
        BuildConfig.FIRST_DEVICE_ID = -1;
    }

    static InputDevice pad(int id, String name, int productId, int vendorId, boolean hats, int sources) {
        // Profiles are matched on the descriptor desc-<id> together with the name. Product and
        // vendor ids let a test give a device a specific pair, such as 6 and 121.
        InputDevice.Builder b = new InputDevice.Builder().setId(id).setName(name).setDescriptor("desc-" + id)
                .setProductId(productId).setVendorId(vendorId).setSources(sources);
        if (hats) {
            b.addMotionRange(MotionEvent.AXIS_HAT_X, sources, -1, 1, 0, 0, 0);
            b.addMotionRange(MotionEvent.AXIS_HAT_Y, sources, -1, 1, 0, 0, 0);
        }
        return b.build();
    }

    static void attach(InputDevice device) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(device);
    }

    private GarleTiaEmulatorActivity startGame(Intent launcher) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Robolectric does not start the next activity by itself, so the emulator is built by hand
        // from the intent MainActivity started.
        Intent start = shadowOf(main).getNextStartedActivity();
        GarleTiaEmulatorActivity emu = Robolectric.buildActivity(GarleTiaEmulatorActivity.class, start).setup().get();
        // Runs the work the activity posted to the main looper during setup, so loading has
        // finished before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return emu;
    }

    private Intent launcher() {
        return new Intent(app, MainActivity.class).putExtra("romPath", rom.getPath())
                .putExtra("corePath", "/cores/fbalpha2012_neogeo_libretro_android.so");
    }

    private static int last(List<Integer> values) {
        // Returns the newest recorded value. The lists grow with each engine call, so the last
        // entry is the setting in effect.
        return values.get(values.size() - 1);
    }

    private Intent lastBroadcast(String action) {
        // Searches newest first and returns null when no broadcast with that action was sent. Sent
        // broadcasts include the test's own requests, so a reply with the same action is found
        // only if it came after the request.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void playsTheGameStartedFromMainActivity() throws Exception {
        // The profile's name and descriptor match pad 5, so pad 5 gets a saved mapping and pad 6
        // does not.
        server.addJoyPad(new JoyPadBean("Pad A", "desc-5", PAD_KEYS));
        attach(pad(5, "Pad A", 1, 1, true, InputDevice.SOURCE_GAMEPAD));
        attach(pad(6, "Pad B", 1, 1, true, InputDevice.SOURCE_GAMEPAD));
        // first_device_id 5 puts pad 5 on port 0, and pad 6 follows on port 1.
        GarleTiaEmulatorActivity emu = startGame(launcher().putExtra("first_device_id", 5));
        ShadowRetroActivityCamera engine = Shadow.extract(emu);

        // Loaded: the loading dialog is closed, the screen mode and the filter reached the engine.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AspectRatio.ASPECT_RATIO_FULL.getValue(), last(engine.aspectRatios));
        assertNull(engine.filters.get(engine.filters.size() - 1));
        // The game screen reported the pads to the engine, the first device first.
        assertEquals(java.util.Arrays.asList(5, 6), ShadowJoypadManager.added);
        // Pad A (the first device) gets its saved profile on port 0, pad B the default list on port 1.
        assertEquals(1, engine.joystickBinds.get(0)[0][4]);
        assertEquals(32768, engine.joystickBinds.get(1)[0][4]);

        // Select+Start opens the settings dialog with the game's size.
        emu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_SELECT));
        emu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START));
        Intent dialog = shadowOf(emu).getNextStartedActivityForResult().intent;
        // The dialog receives the game's frame size, 320 by 240 here, and whether the core is the
        // PSP one.
        assertEquals(320, dialog.getIntExtra("game_x", -1));
        assertEquals(240, dialog.getIntExtra("game_y", -1));
        assertFalse(dialog.getBooleanExtra("is_psp", true));

        // The dialog returns screen 4:3 and the smooth filter: applied and stored in the data service.
        shadowOf(emu).receiveResult(dialog, 201, new Intent().putExtra("screen", 1).putExtra("scanLine", 1));
        assertEquals(AspectRatio.ASPECT_RATIO_4_3.getValue(), last(engine.aspectRatios));
        assertTrue(engine.shaders.get(engine.shaders.size() - 1).endsWith("anti-aliasing/advanced-aa-slow.glslp"));
        // The scanline choice is stored in the data service under this rom path.
        assertEquals(1, server.getGameEntityByRomPath(rom.getPath()).getGameScanlineValue());
        assertEquals(1, engine.dialogClosedCount);

        // The menu's save broadcast writes the slot's file; the result reports success.
        app.sendBroadcast(new Intent("EMULATOR_SAVE_STATE_ACTION").putExtra("saveState", 3));
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 3 of kof97.zip is saved beside the rom as kof97.state3.
        assertTrue(new File(tmp.getRoot(), "kof97.state3").exists());
        assertTrue(lastBroadcast("EMULATOR_SAVE_STATE_RESULT_ACTION").getBooleanExtra("save_state_flag", false));

        // Loading that slot sends the load result.
        app.sendBroadcast(new Intent("EMULATOR_LOAD_STATE_ACTION").putExtra("loadState", 3));
        shadowOf(Looper.getMainLooper()).idle();
        // The request carried this same action but no flag, so a true flag can only come from a
        // reply the emulator broadcast afterwards.
        assertTrue(lastBroadcast("EMULATOR_LOAD_STATE_ACTION").getBooleanExtra("load_state_flag", false));

        // 202 ends the game.
        shadowOf(emu).receiveResult(dialog, 202, new Intent());
        assertTrue(emu.isFinishing());
    }

    @Test
    public void pairsEachPadWithItsSlotMapping() {
        server.addJoyPad(new JoyPadBean("p1-keypad", "desc-5", PAD_KEYS));
        server.addJoyPad(new JoyPadBean("Short", "desc-6", "1,2,3"));
        attach(pad(5, "p1-keypad", 1, 1, false, InputDevice.SOURCE_KEYBOARD));
        attach(pad(6, "Short", 1, 1, true, InputDevice.SOURCE_GAMEPAD));
        attach(pad(7, "Arcade stick", 6, 121, true, InputDevice.SOURCE_GAMEPAD));
        ShadowRetroActivityCamera engine = Shadow.extract(startGame(launcher()));

        // With no first device given, the three pads land on ports 1, 2 and 3. Element 0 of a port
        // is read for the button entries and element 1 for axis entries 16 to 23.
        int[] binds = engine.joystickBinds.get(1)[0];
        int[] axes = engine.joystickBinds.get(1)[1];
        // The keypad's first four entries are forced to the D-pad codes; entries 4-8 move to 2, 3, 0, 8, 1.
        assertArrayEquals(new int[]{7, 9, 5, 6, 19, 20, 21, 22, 8, 10, 11, 12, 13, 14, 15, 16},
                java.util.Arrays.copyOf(binds, 16));
        // Axis entries read the mirrored entry of their group of four.
        assertArrayEquals(new int[]{-65536, 65535, -65535, 131071, -65534, 196607, -65533, 262143},
                java.util.Arrays.copyOfRange(axes, 16, 24));
        // Fewer than 24 entries: the engine gets an empty binding.
        for (int value : engine.joystickBinds.get(2)[0]) {
            assertEquals(-1, value);
        }
        // Product 6 / vendor 121 without a profile gets the D-pad default list.
        assertEquals(KeyEvent.KEYCODE_DPAD_UP, engine.joystickBinds.get(3)[0][4]);
    }

    @Test
    public void storesInputDescriptorsInTheirSlots() throws Exception {
        GarleTiaEmulatorActivity emu = startGame(launcher());
        // The last descriptor's port, 16, is out of range. Nothing from it may appear in port 1,
        // whose slot 16 stays null.
        emu.callback.setInputDescriptors(new InputDescriptorBean[]{
                new InputDescriptorBean(1, AppSystem.DEVICE_JOYPAD, 0, 8, "A"),
                new InputDescriptorBean(1, AppSystem.DEVICE_ANALOG, 1, 0, "Right X"),
                new InputDescriptorBean(1, AppSystem.DEVICE_ANALOG, 0, 1, "Left Y"),
                new InputDescriptorBean(1, AppSystem.DEVICE_ANALOG, 2, 12, "L2"),
                new InputDescriptorBean(16, AppSystem.DEVICE_JOYPAD, 0, 0, "port too high")});
        // The AppSystem holding the descriptor table is reachable only through the system field,
        // so it is read by reflection.
        Field field = GarleTiaEmulatorActivity.class.getDeclaredField("system");
        field.setAccessible(true);
        String[] port1 = ((AppSystem) field.get(emu)).inputDescriptors[1];
        assertEquals("A", port1[8]);
        // Analog descriptors fill two slots each: index 1 with id 0 fills 20 and 21, and index 0
        // with id 1 fills 18 and 19, which fits 16 + 4 * index + 2 * id. Index 2 is stored at its
        // id, 12, like a joypad button.
        assertEquals("Right X", port1[20]);
        assertEquals("Right X", port1[21]);
        assertEquals("Left Y", port1[18]);
        assertEquals("Left Y", port1[19]);
        assertEquals("L2", port1[12]);
        assertNull(port1[16]);
    }

    @Test
    public void appliesTheDialogResultByItsBranch() {
        GarleTiaEmulatorActivity emu = startGame(launcher());
        ShadowRetroActivityCamera engine = Shadow.extract(emu);
        // The Mode button opens the settings dialog, as Select+Start does.
        emu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_MODE));
        Intent dialog = shadowOf(emu).getNextStartedActivityForResult().intent;

        // Pixel perfect at multiple 4: a 3x viewport (960x720) centred on the 1280x720 screen.
        shadowOf(emu).receiveResult(dialog, 201, new Intent().putExtra("is_pixelperfect", true).putExtra("multiple", 4));
        // 960 by 720 is three times the 320 by 240 game. (1280 - 960) / 2 gives the 160 offset,
        // and the height fills the screen.
        assertArrayEquals(new int[]{160, 0, 960, 720}, engine.viewPort);
        assertEquals(AspectRatio.ASPECT_RATIO_CUSTOM.getValue(), last(engine.aspectRatios));
        // The multiple is what gets stored as the scanline value.
        assertEquals(4, server.getGameEntityByRomPath(rom.getPath()).getGameScanlineValue());

        // A multiple outside 3-5 changes nothing on the engine.
        int ratios = engine.aspectRatios.size();
        shadowOf(emu).receiveResult(dialog, 201, new Intent().putExtra("is_pixelperfect", true).putExtra("multiple", 6));
        assertEquals(ratios, engine.aspectRatios.size());

        // HD filter through the normal branch.
        shadowOf(emu).receiveResult(dialog, 201, new Intent().putExtra("screen", 0).putExtra("scanLine", 2));
        assertEquals(AspectRatio.ASPECT_RATIO_CORE.getValue(), last(engine.aspectRatios));
        assertTrue(engine.shaders.get(engine.shaders.size() - 1).endsWith("xsal/2xsal.glslp"));

        // Scanline 3 through the normal branch: the 2x pixel-perfect viewport, stored as 3.
        shadowOf(emu).receiveResult(dialog, 201, new Intent().putExtra("screen", 2).putExtra("scanLine", 3));
        // Twice the game is 640 by 480, centred at (1280 - 640) / 2 = 320 and (720 - 480) / 2 =
        // 120.
        assertArrayEquals(new int[]{320, 120, 640, 480}, engine.viewPort);
        assertEquals(3, server.getGameEntityByRomPath(rom.getPath()).getGameScanlineValue());

        // Other result codes leave the game running.
        shadowOf(emu).receiveResult(dialog, 0, null);
        assertFalse(emu.isFinishing());
    }

    @Test
    public void runsStartedDirectlyWithoutTheDataService() {
        // The data app is not installed: bindService finds no service.
        shadowOf(app).declareComponentUnbindable(OpenDataServer.COMPONENT);
        attach(pad(5, "Pad A", 1, 1, true, InputDevice.SOURCE_GAMEPAD));
        Intent start = new Intent(app, GarleTiaEmulatorActivity.class).putExtra("ROM", rom.getPath())
                .putExtra("core_name", "fbalpha2012_neogeo_libretro_android.so");
        // The emulator is started directly with its own extra names, bypassing MainActivity.
        GarleTiaEmulatorActivity emu = Robolectric.buildActivity(GarleTiaEmulatorActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowRetroActivityCamera engine = Shadow.extract(emu);

        // The pad still gets the default key list.
        assertEquals(32768, engine.joystickBinds.get(1)[0][4]);
    }

    @Test
    public void configuresThePspCoreAndTellsTheDialog() {
        GarleTiaEmulatorActivity emu = startGame(launcher().putExtra("coreName", "ppsspp_libretro_android.so"));
        ShadowRetroActivityCamera engine = Shadow.extract(emu);
        // The PSP core receives fixed core variables at startup.
        assertEquals("480x272", engine.variables.get("ppsspp_internal_resolution"));
        assertEquals("80MHz", engine.variables.get("ppsspp_locked_cpu_speed"));
        emu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_MODE));
        // is_psp is true here, where it was false for the arcade core.
        assertTrue(shadowOf(emu).getNextStartedActivityForResult().intent.getBooleanExtra("is_psp", false));
    }
}
