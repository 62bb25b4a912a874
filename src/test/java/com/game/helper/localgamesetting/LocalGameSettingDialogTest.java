/*
 * Drives the game settings dialog under Robolectric through its rows, D-pad keys and popups, and
 * checks the descriptions, the broadcasts and the result it hands back. One test goes from the
 * launcher screen through the emulator to the dialog, then back into the engine. The others open
 * the dialog directly with a 320x240 game and a temporary ROM file. The PSP tests write a config
 * ini to external storage before the dialog opens, because the dialog reads it on start.
 */
package com.game.helper.localgamesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.helper.R;
import com.game.helper.util.GameConfigUtil;
import com.game.helper.util.Util;
import com.garletia.browser.retroactivity.AspectRatio;
import com.vellerel.gameconsole.MainActivity;
import com.vellerel.gameconsole.emulator.GarleTiaEmulatorActivity;
import com.vellerel.gameconsole.opendata.OpenDataServer;
import com.vellerel.stubs.ShadowRetroActivityCamera;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocalGameSettingDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File rom;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The screen size must be known before the dialog decides which choices fit.
        Util.init(app);
        // An empty file is enough, since the tests only use its path and name.
        rom = tmp.newFile("kof97.zip");
    }

    /**
     * Runs everything queued on the main looper, so posted work such as filled lists and dismissed
     * popups is done before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent dialogIntent(boolean hq, boolean psp) {
        // The 320x240 game size decides which pixel-perfect multiples the graphics row offers.
        return new Intent(app, LocalGameSettingDialog.class).putExtra("game_x", 320).putExtra("game_y", 240)
                .putExtra("rompath", rom.getPath()).putExtra("is_support_hq", hq).putExtra("is_psp", psp);
    }

    static LocalGameSettingDialog open(Intent intent) {
        LocalGameSettingDialog dialog = Robolectric.buildActivity(LocalGameSettingDialog.class, intent).setup().get();
        idle();
        return dialog;
    }

    /** The rows of the page's list, in order. */
    static ViewGroup list(LocalGameSettingDialog dialog) {
        return dialog.findViewById(R.id.local_game_setting_list_view);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.local_dialog_setting_item_title)).getText().toString();
    }

    static String desc(View row) {
        return ((TextView) row.findViewById(R.id.local_dialog_setting_item_desc)).getText().toString();
    }

    /**
     * Focuses the view first so the key reaches the row's handler, then sends both down and up, as
     * a real key press does.
     */
    static void key(View view, int keyCode) {
        view.requestFocus();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private PopupWindow clickForPopup(View row) {
        row.performClick();
        // Returns the latest popup of the whole app, which may be an older one if this click
        // showed none.
        return shadowOf(app).getLatestPopupWindow();
    }

    static ViewGroup popupRows(PopupWindow popup) {
        // The popup's choice rows sit two containers below its content view.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void changesSettingsOverTheRunningGame() {
        OpenDataServer.register(app);
        Intent launcher = new Intent(app, MainActivity.class).putExtra("romPath", rom.getPath())
                .putExtra("corePath", "/cores/fbalpha2012_neogeo_libretro_android.so");
        // MainActivity only relays: its next started intent is the emulator's, carrying the ROM
        // and core.
        Intent start = shadowOf(Robolectric.buildActivity(MainActivity.class, launcher).setup().get()).getNextStartedActivity();
        GarleTiaEmulatorActivity emu = Robolectric.buildActivity(GarleTiaEmulatorActivity.class, start).setup().get();
        idle();
        // Back on the emulator opens the dialog for a result instead of leaving the game.
        emu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent opened = shadowOf(emu).getNextStartedActivityForResult().intent;
        LocalGameSettingDialog dialog = open(opened);

        assertEquals("Game settings", ((TextView) dialog.findViewById(R.id.topbar_text)).getText().toString());
        ViewGroup rows = list(dialog);
        // A non-PSP game has five rows; the PSP test below sees seven.
        assertEquals(5, rows.getChildCount());
        assertEquals("Exit game", title(rows.getChildAt(0)));
        assertEquals("Graphics", title(rows.getChildAt(4)));
        assertEquals("Full screen", desc(rows.getChildAt(3)));

        // Left from "Full screen" steps back one choice to 4:3.
        key(rows.getChildAt(3), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("4:3", desc(rows.getChildAt(3)));
        key(rows.getChildAt(4), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Smooth", desc(rows.getChildAt(4)));

        // The graphics row's popup picks HD.
        PopupWindow popup = clickForPopup(rows.getChildAt(4));
        // Popup choice 2 is HD; picking it updates the row and closes the popup.
        popupRows(popup).getChildAt(2).performClick();
        assertEquals("HD", desc(rows.getChildAt(4)));
        assertFalse(popup.isShowing());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isFinishing());
        // Back finishes with result code 201 and carries the chosen values: 4:3 comes back as
        // screen 1 and HD as scanLine 2.
        assertEquals(201, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(1, result.getIntExtra("screen", -1));
        assertEquals(2, result.getIntExtra("scanLine", -1));

        // Feeding the result to the emulator must reach the engine: the last aspect ratio it
        // received is 4:3, and the last shader preset ends in xsal/2xsal.glslp.
        shadowOf(emu).receiveResult(opened, 201, result);
        ShadowRetroActivityCamera engine = Shadow.extract(emu);
        assertEquals(AspectRatio.ASPECT_RATIO_4_3.getValue(), (int) engine.aspectRatios.get(engine.aspectRatios.size() - 1));
        assertTrue(engine.shaders.get(engine.shaders.size() - 1).endsWith("xsal/2xsal.glslp"));
    }

    private void writePspIni(String text) throws Exception {
        // The dialog reads this ini from external storage when it opens, so it must be written
        // first.
        File ini = new File(Environment.getExternalStorageDirectory(), "PSP/SYSTEM/ppsspp.ini");
        ini.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(ini)) {
            out.write(text);
        }
    }

    @Test
    public void showsAndChangesThePspSettings() throws Exception {
        // Each value here maps to one of the four PSP rows checked below.
        writePspIni("[CPU]\nCPUSpeed = 150\n[Graphics]\nRenderingMode = 0\nInternalResolution = 2\nFrameSkip = 3\n");
        LocalGameSettingDialog dialog = open(dialogIntent(true, true));
        ViewGroup rows = list(dialog);
        assertEquals(7, rows.getChildCount());
        assertEquals("CPU clock", title(rows.getChildAt(3)));
        // CPUSpeed 150 shows as 150M; RenderingMode 0, InternalResolution 2 and FrameSkip 3 give
        // the next three descriptions.
        assertEquals("150M", desc(rows.getChildAt(3)));
        assertEquals("Skip buffer effects", desc(rows.getChildAt(4)));
        assertEquals("2x PSP", desc(rows.getChildAt(5)));
        assertEquals("3 FPS", desc(rows.getChildAt(6)));

        // Choice 3 of the CPU popup sends the PSP config broadcast with key cpu_clock and value
        // "320", and the row then reads 320M.
        popupRows(clickForPopup(rows.getChildAt(3))).getChildAt(3).performClick();
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("EMULATOR_CHANGE_PSP_CONFIG", sent.getAction());
        assertEquals("cpu_clock", sent.getStringExtra("changeConfigTitle"));
        assertEquals("320", sent.getStringExtra("changeConfig"));
        assertEquals("320M", desc(rows.getChildAt(3)));

        // Choice 0 of the rendering popup sends rendering_mode with value "1".
        popupRows(clickForPopup(rows.getChildAt(4))).getChildAt(0).performClick();
        sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("rendering_mode", sent.getStringExtra("changeConfigTitle"));
        assertEquals("1", sent.getStringExtra("changeConfig"));
    }

    @Test
    public void readsOnlySpacedKeyValueLinesOfTheIni() throws Exception {
        // Three CPUSpeed lines: one without spaces, one with a leading space, and one spaced but
        // ending in \r\n. FrameSkip 9 is not a known value, and the resolution line has two '='
        // signs.
        writePspIni("CPUSpeed=222\n CPUSpeed = 111\nCPUSpeed = 80\r\nFrameSkip = 9\nInternalResolution = 0 = 1\n");
        ViewGroup rows = list(open(dialogIntent(true, true)));
        // The line ending in \r\n comes through as 80M, so the carriage return does not spoil the
        // value.
        assertEquals("80M", desc(rows.getChildAt(3)));
        // Unknown or malformed values leave their row's description empty.
        assertEquals("", desc(rows.getChildAt(5)));
        assertEquals("", desc(rows.getChildAt(6)));
    }

    @Test
    public void stepsGraphicsWithHqThroughFiltersThenMultiples() {
        ViewGroup rows = list(open(dialogIntent(true, false)));
        View graphics = rows.getChildAt(4);
        // 320x240 on a 720-line screen: up to 3x, so five choices, the right key stops at the last.
        for (int i = 0; i < 6; i++) {
            key(graphics, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Six right presses cover the four steps from Original; the extra presses leave 3x in
        // place.
        assertEquals("Pixel perfect 3x", desc(graphics));
        // The popup lists the same five choices the keys step through.
        assertEquals(5, popupRows(clickForPopup(graphics)).getChildCount());
        key(graphics, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Pixel perfect 2x", desc(graphics));
    }

    @Test
    public void stepsGraphicsWithoutHqBetweenOriginalAndMultiples() {
        LocalGameSettingDialog dialog = open(dialogIntent(false, false));
        View graphics = list(dialog).getChildAt(4);
        // Without hq there are no filter choices, so right goes straight from Original to 2x.
        key(graphics, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Pixel perfect 2x", desc(graphics));
        key(graphics, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Original", desc(graphics));
        // Left from the first value wraps to the highest that fits (3x, 4); right stops there.
        key(graphics, KeyEvent.KEYCODE_DPAD_LEFT);
        key(graphics, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Pixel perfect 3x", desc(graphics));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 3x comes back as scanLine 4, flagged as pixel perfect.
        assertEquals(4, shadowOf(dialog).getResultIntent().getIntExtra("scanLine", -1));
        assertTrue(shadowOf(dialog).getResultIntent().getBooleanExtra("is_pixelperfect", false));
    }

    @Test
    public void clampsTheScreenRowAndLocksItUnderPixelPerfect() {
        View screen = list(open(dialogIntent(true, false))).getChildAt(3);
        // Full screen is the last choice, so right stays there.
        key(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Full screen", desc(screen));
        key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        // Three steps left from Full screen reach Default.
        assertEquals("Default", desc(screen));

        // With a saved scanline of 2, the next dialog locks its screen row.
        GameConfigUtil.updateGameScanLine(app, 2);
        View locked = list(open(dialogIntent(true, false))).getChildAt(3);
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        // Left is refused: the row keeps Full screen and a toast gives the reason.
        key(locked, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Full screen", desc(locked));
        assertEquals(app.getString(R.string.pixel_perfect_can_not_resize), ShadowToast.getTextOfLatestToast());
        // Clicking the locked row opens no popup, so the latest popup is still the earlier one.
        assertEquals(before, clickForPopup(locked));
    }

    @Test
    public void offersMultiplesOnlyWhenTheGameFitsTheScreen() {
        Intent tall = dialogIntent(true, false).putExtra("game_y", 1000);
        // A game 1000 lines tall does not fit the screen at any multiple, so only three choices
        // remain.
        assertEquals(3, popupRows(clickForPopup(list(open(tall)).getChildAt(4))).getChildCount());
        // An unknown size of -1 also leaves three choices, and HD can still be picked.
        Intent unknown = dialogIntent(true, false).putExtra("game_x", -1).putExtra("game_y", -1);
        View graphics = list(open(unknown)).getChildAt(4);
        ViewGroup rows = popupRows(clickForPopup(graphics));
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).performClick();
        assertEquals("HD", desc(graphics));
    }

    @Test
    public void survivesBeingRecreated() {
        ActivityController<LocalGameSettingDialog> controller =
                Robolectric.buildActivity(LocalGameSettingDialog.class, dialogIntent(true, false)).setup();
        idle();
        // Row 1 opens a sub-page, so the recreate happens with a fragment on top.
        list(controller.get()).getChildAt(1).performClick();
        idle();
        // Recreating must restore the dialog without crashing and still show its title.
        controller.recreate();
        idle();
        assertEquals("Game settings", ((TextView) controller.get().findViewById(R.id.topbar_text)).getText().toString());
    }

    @Test
    public void exitRowAndKeyOneEndTheGame() {
        LocalGameSettingDialog dialog = open(dialogIntent(true, false));
        // The exit row finishes with result code 202.
        list(dialog).getChildAt(0).performClick();
        assertEquals(202, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        dialog = open(dialogIntent(true, false));
        // Key 1 does the same as the exit row.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals(202, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
