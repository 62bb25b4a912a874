/*
 * Tests the launcher screen, which requests six permissions and copies shader presets under the
 * app's data directory. Its buttons start games through MainActivity, first installing a missing
 * core from external storage into a cores directory beside the files directory. A core install
 * runs off the main thread and reports with a toast, so tests poll with waitFor, which advances
 * both the main looper and real time. setUp clears the static AssetsUtils instance so that each
 * test works against its own application.
 */
package com.vellerel.gameconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.vellerel.gameconsole.util.AssetsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TextCopyFileActivityTest {
    /**
     * The order matters to toastsOnlyWhenAPermissionIsRefused, which refuses index 3,
     * RECORD_AUDIO.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WAKE_LOCK};

    private Application app;
    private File cores;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The cores directory sits next to files, in the app's data directory.
        cores = new File(app.getFilesDir().getParent(), "cores");
        // AssetsUtils keeps the first context it is given; each test has an application of its own.
        Field instance = AssetsUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms on the looper clock plus 50 ms of real sleep, about 5 s
        // of real time at most. On timeout it returns quietly, and the assertion after it reports
        // the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private TextCopyFileActivity launchGranted() {
        // Granting before launch leaves the activity nothing to request.
        shadowOf(app).grantPermissions(PERMISSIONS);
        return launch();
    }

    private TextCopyFileActivity launch() {
        return Robolectric.buildActivity(TextCopyFileActivity.class).setup().get();
    }

    private static File file(File dir, String name) throws Exception {
        // Creates parent directories as needed and writes a 4-byte body, enough for a file that
        // only has to exist.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("core".getBytes());
        }
        return f;
    }

    @Test
    public void asksForPermissionsAndCopiesTheAssets() throws Exception {
        TextCopyFileActivity launcher = launch();
        // The activity is launched without grants, so it requests all six permissions in one call.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);

        File preset = new File(app.getFilesDir().getParent(), "shaders/shaders_glsl/xsal/2xsal.glslp");
        // The presets are copied in the background. The test waits for them and expects them
        // without any permission having been granted.
        waitFor(preset::exists);
        assertTrue(preset.exists());
        assertTrue(new File(app.getFilesDir().getParent(), "shaders/shaders_glsl/anti-aliasing/advanced-aa-slow.glslp").exists());
    }

    @Test
    public void toastsOnlyWhenAPermissionIsRefused() {
        TextCopyFileActivity launcher = launch();
        int code = shadowOf(launcher).getLastRequestedPermission().requestCode;
        // A fresh int array is all 0, which is PackageManager.PERMISSION_GRANTED, so this result
        // grants everything and no toast may appear.
        int[] granted = new int[PERMISSIONS.length];
        launcher.onRequestPermissionsResult(code, PERMISSIONS, granted);
        assertNull(ShadowToast.getLatestToast());

        int[] refused = granted.clone();
        // Refusing a single permission is enough for the failure toast.
        refused[3] = PackageManager.PERMISSION_DENIED;
        launcher.onRequestPermissionsResult(code, PERMISSIONS, refused);
        assertEquals("Failed to obtain permissions!", ShadowToast.getTextOfLatestToast());

        // Launched with every permission already granted, the activity makes no request at all.
        assertNull(shadowOf(launchGranted()).getLastRequestedPermission());
    }

    @Test
    public void startsAGameWhoseCoreIsInstalled() throws Exception {
        // The core is already in the cores directory, so the click starts the game at once with
        // that core's path.
        File core = file(cores, "fbalpha2012_neogeo_libretro_android.so");
        TextCopyFileActivity launcher = launchGranted();
        launcher.findViewById(R.id.btn1).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(core.getPath(), next.getStringExtra("corePath"));
        assertTrue(next.getStringExtra("romPath").endsWith("/arcade/rom/kof97.zip"));
    }

    @Test
    public void installsAMissingCoreFromExternalStorage() throws Exception {
        // The core exists only in external storage, under arcade/cores.
        file(new File(Environment.getExternalStorageDirectory(), "arcade/cores"), "fbalpha2012_cps2_libretro_android.so");
        TextCopyFileActivity launcher = launchGranted();
        View btn2 = launcher.findViewById(R.id.btn2);
        btn2.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Instead of starting a game, the click shows a dialog while the core is copied.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The completion toast closes the dialog, and the core is now in the cores directory.
        assertEquals("核心安装完成", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(cores, "fbalpha2012_cps2_libretro_android.so").exists());

        btn2.performClick();
        // A second click finds the installed core and starts the game.
        assertTrue(shadowOf(launcher).getNextStartedActivity().getStringExtra("romPath").endsWith("/arcade/rom/gigawing.zip"));
    }

    @Test
    public void installsNothingWhenTheCoreIsNowhere() throws Exception {
        TextCopyFileActivity launcher = launchGranted();
        launcher.findViewById(R.id.btn1).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // With no copy of the core anywhere, the failure toast appears, no file is created, and a
        // second click still starts nothing.
        assertEquals("核心安装失败", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(cores, "fbalpha2012_neogeo_libretro_android.so").exists());
        launcher.findViewById(R.id.btn1).performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void startsGbaAndPspThroughMainActivity() {
        TextCopyFileActivity launcher = launchGranted();
        launcher.findViewById(R.id.btn3).performClick();
        Intent gba = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), gba.getComponent().getClassName());
        assertEquals("mgba_libretro_android.so", gba.getStringExtra("coreName"));
        // The GBA button leaves the launcher open.
        assertFalse(launcher.isFinishing());

        launcher.findViewById(R.id.btn4).performClick();
        Intent psp = shadowOf(launcher).getNextStartedActivity();
        assertEquals("ppsspp_libretro_android.so", psp.getStringExtra("coreName"));
        // The PSP button passes first_device_id 7 and finishes the launcher.
        assertEquals(7, psp.getIntExtra("first_device_id", -1));
        assertTrue(launcher.isFinishing());
    }
}
