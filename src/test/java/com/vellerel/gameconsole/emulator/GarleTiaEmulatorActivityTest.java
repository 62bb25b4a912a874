package com.vellerel.gameconsole.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garletia.browser.retroactivity.AspectRatio;
import com.vellerel.gameconsole.MainActivity;
import com.vellerel.gameconsole.opendata.OpenDataServer;
import com.vellerel.stubs.ShadowRetroActivityCamera;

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

@RunWith(RobolectricTestRunner.class)
public class GarleTiaEmulatorActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsTheGameStartedFromMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OpenDataServer server = OpenDataServer.register(app);
        File rom = tmp.newFile("kof97.zip");
        Intent launcher = new Intent(app, MainActivity.class)
                .putExtra("romPath", rom.getPath())
                .putExtra("corePath", "/cores/fbalpha2012_neogeo_libretro_android.so");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Intent start = shadowOf(main).getNextStartedActivity();
        GarleTiaEmulatorActivity emu = Robolectric.buildActivity(GarleTiaEmulatorActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowRetroActivityCamera engine = Shadow.extract(emu);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AspectRatio.ASPECT_RATIO_FULL.getValue(), (int) engine.aspectRatios.get(engine.aspectRatios.size() - 1));
    }
}
