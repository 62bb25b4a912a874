/*
 * Checks the dialog's save and load pages: which slots they list, where each slot's state file and
 * screenshot are looked for beside the ROM, and how saving, a save-result broadcast and loading
 * change the page. State and screenshot files are created in the temporary folder next to the ROM,
 * so the pages find them by the ROM's name.
 */
package com.game.helper.localgamesetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.game.helper.R;
import com.game.helper.localgamesetting.LocalGameSettingDialog;
import com.game.helper.localgamesetting.SaveStateBean;
import com.game.helper.util.Util;
import com.vellerel.gameconsole.emulator.GarleTiaEmulatorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalGameSaveStateFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File rom;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Util.init(app);
        // The ROM's base name, kof97, is what the state and screenshot files below are named
        // after.
        rom = tmp.newFile("kof97.zip");
    }

    private File file(String name) throws Exception {
        File f = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Screenshots get a real 8x6 PNG so they decode; other files stay empty, which is
            // enough for the pages to see that they exist.
            if (name.endsWith(".png")) {
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return f;
    }

    private static void idle(long millis) {
        // Moves the looper's clock forward by the given time and runs whatever falls due, so
        // delayed work runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private LocalGameSettingDialog openDialog(Intent intent) {
        LocalGameSettingDialog dialog = Robolectric.buildActivity(LocalGameSettingDialog.class, intent).setup().get();
        idle(0);
        return dialog;
    }

    /** Opens the save (1) or load (2) page from the main page's row, and returns that page's list. */
    private static ViewGroup page(LocalGameSettingDialog dialog, int row) {
        ((ViewGroup) dialog.findViewById(R.id.local_game_setting_list_view)).getChildAt(row).performClick();
        idle(0);
        List<Fragment> fragments = dialog.getSupportFragmentManager().getFragments();
        // The page just opened is the last fragment added, and its slot list is returned.
        return fragments.get(fragments.size() - 1).getView().findViewById(R.id.game_save_left_menu);
    }

    private static String name(ViewGroup slots, int slot) {
        return ((TextView) slots.getChildAt(slot).findViewById(R.id.menu_textview)).getText().toString();
    }

    private static boolean overlayShown() {
        // ShadowDialog keeps every dialog shown so far, so only those still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savesAndLoadsStatesThroughTheEmulator() throws Exception {
        // Slot 2's state file and screenshot already exist; slots 0 and 1 have neither.
        file("kof97.state2");
        file("kof97.state2.png");
        Intent game = new Intent(app, GarleTiaEmulatorActivity.class).putExtra("ROM", rom.getPath())
                .putExtra("core_name", "fbalpha2012_neogeo_libretro_android.so");
        GarleTiaEmulatorActivity emu = Robolectric.buildActivity(GarleTiaEmulatorActivity.class, game).setup().get();
        idle(0);
        // The mode button opens the dialog for a result, as back does in the other test class.
        emu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_MODE));
        LocalGameSettingDialog dialog = openDialog(shadowOf(emu).getNextStartedActivityForResult().intent);

        ViewGroup slots = page(dialog, 1);
        // The save page lists ten slots: slot 2 is named from its file, and the empty slot 0 shows
        // No data.
        assertEquals(10, slots.getChildCount());
        assertEquals("State 3", name(slots, 2));
        assertEquals("No data", name(slots, 0));

        // The focused slot shows its screenshot.
        slots.getChildAt(2).requestFocus();
        ImageView shot = dialog.findViewById(R.id.state_img_icon);
        // The loop both advances the looper and sleeps in real time, up to 50 rounds of 100 ms,
        // until the image appears.
        for (int i = 0; i < 50 && shot.getDrawable() == null; i++) {
            idle(100);
            Thread.sleep(100);
        }
        assertNotNull(shot.getDrawable());

        // Saving slot 1 goes through the emulator to the engine, and the slot takes its name.
        slots.getChildAt(0).performClick();
        idle(500);
        // Slot 0's file has a bare .state extension with no number.
        assertTrue(new File(tmp.getRoot(), "kof97.state").exists());
        assertEquals("State 1", name(slots, 0));
        // Saving keeps the dialog open.
        assertFalse(dialog.isFinishing());

        // Loading a saved slot closes the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back returns from the save page to the main page, where row 2 opens the load page.
        idle(0);
        page(dialog, 2).getChildAt(2).performClick();
        idle(0);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void refreshesASlotOnlyWhenTheSaveSucceeded() throws Exception {
        // No emulator here, so the save-result broadcasts are sent by hand.
        Intent intent = new Intent(app, LocalGameSettingDialog.class).putExtra("rompath", rom.getPath());
        LocalGameSettingDialog dialog = openDialog(intent);
        ViewGroup slots = page(dialog, 1);
        slots.getChildAt(0).performClick();
        // A waiting overlay shows until a save result arrives.
        assertTrue(overlayShown());
        // The state file exists before either result, so only the flag can decide the slot's name.
        file("kof97.state");

        app.sendBroadcast(new Intent("EMULATOR_SAVE_STATE_RESULT_ACTION").putExtra("save_state_flag", false));
        idle(500);
        assertFalse(overlayShown());
        // A false flag closes the overlay but leaves the slot as No data, even though the file is
        // there.
        assertEquals("No data", name(slots, 0));

        app.sendBroadcast(new Intent("EMULATOR_SAVE_STATE_RESULT_ACTION").putExtra("save_state_flag", true));
        idle(500);
        // A true flag makes the slot read its file and take the name State 1.
        assertEquals("State 1", name(slots, 0));
    }

    @SuppressWarnings("unchecked")
    private List<SaveStateBean> beans(LocalGameSettingDialog dialog) throws Exception {
        page(dialog, 1);
        List<Fragment> fragments = dialog.getSupportFragmentManager().getFragments();
        // mSaveDatas is private, so reflection reads the save page's slot list.
        Field field = LocalGameSaveStateFragment.class.getDeclaredField("mSaveDatas");
        field.setAccessible(true);
        return (List<SaveStateBean>) field.get(fragments.get(fragments.size() - 1));
    }

    @Test
    public void namesStateFilesAndScreenshotsBesideTheRom() throws Exception {
        file("kof97.state1");
        // A PSP screenshot has _psp after the ROM name; a plain one does not.
        File pspShot = file("kof97_psp.state1.png");
        File plainShot = file("kof97.state1.png");
        // A .jpg screenshot for slot 3, with no state file for that slot.
        File jpg = file("kof97.state3.jpg");
        Intent intent = new Intent(app, LocalGameSettingDialog.class).putExtra("rompath", rom.getPath());

        List<SaveStateBean> psp = beans(openDialog(new Intent(intent).putExtra("is_psp", true)));
        assertEquals("State 2", psp.get(1).getStateName());
        // For a PSP game, slot 1 takes the _psp screenshot, and slot 3 takes the .jpg even though
        // its state file is missing.
        assertEquals(pspShot.getAbsolutePath(), psp.get(1).getStatePngPath());
        assertEquals(jpg.getAbsolutePath(), psp.get(3).getStatePngPath());
        // A slot without a state file has an empty name in its bean, and the list shows it as No
        // data.
        assertEquals("", psp.get(0).getStateName());

        // The same files without is_psp: slot 1 takes the plain screenshot.
        List<SaveStateBean> plain = beans(openDialog(intent));
        assertEquals(plainShot.getAbsolutePath(), plain.get(1).getStatePngPath());
        assertEquals(jpg.getAbsolutePath(), plain.get(3).getStatePngPath());
        // With no screenshot at all, the path is empty, not null.
        assertEquals("", plain.get(2).getStatePngPath());
    }
}
