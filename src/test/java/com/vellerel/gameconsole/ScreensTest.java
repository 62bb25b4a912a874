/*
 * Checks the activities between a launcher and the emulator. MainActivity turns launcher extras
 * into the emulator's intent, sets two static fields and finishes. WelcomeActivity shows the app
 * name, and three test screens each start the next on a click. Helpers build an activity through
 * setup and return the intent it started, read from Robolectric's shadow.
 */
package com.vellerel.gameconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.helper.util.GameConfigUtil;
import com.vellerel.BuildConfig;
import com.vellerel.Test3Activity;
import com.vellerel.gameconsole.emulator.GarleTiaEmulatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void tearDown() {
        // MainActivity writes FIRST_DEVICE_ID, a static field, so it is reset for later tests.
        BuildConfig.FIRST_DEVICE_ID = -1;
    }

    private static Intent startedBy(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // MainActivity must already be finishing once setup returns, having handed off to the next
        // activity.
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainActivityHandsTheLauncherExtrasToTheEmulator() {
        Intent psp = new Intent().putExtra("romPath", "/mnt/games/PSP/gow.cso").putExtra("coreName", "ppsspp_libretro_android.so")
                .putExtra("corePath", "/x/cores/ppsspp_libretro_android.so").putExtra("screenMode", 0)
                .putExtra("first_device_id", 7).putExtra("baseUsbPath", "/mnt/sdb1");
        // Extras are renamed: romPath becomes ROM, coreName becomes core_name and corePath becomes
        // LIBRETRO, while screenMode keeps its name. first_device_id and baseUsbPath go into
        // static fields.
        Intent game = startedBy(psp);
        assertEquals(GarleTiaEmulatorActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("/mnt/games/PSP/gow.cso", game.getStringExtra("ROM"));
        assertEquals("ppsspp_libretro_android.so", game.getStringExtra("core_name"));
        assertEquals("/x/cores/ppsspp_libretro_android.so", game.getStringExtra("LIBRETRO"));
        assertEquals(0, game.getIntExtra("screenMode", -1));
        assertEquals(7, BuildConfig.FIRST_DEVICE_ID);
        assertEquals("/mnt/sdb1", GameConfigUtil.BASE_USB_PATH);

        // Without coreName the core file's name is used.
        Intent arcade = startedBy(new Intent().putExtra("romPath", "/r/kof97.zip")
                .putExtra("corePath", "/x/cores/fbalpha2012_neogeo_libretro_android.so"));
        // The name is the last path segment of corePath.
        assertEquals("fbalpha2012_neogeo_libretro_android.so", arcade.getStringExtra("core_name"));
        // The field was 7 after the first launch, so a launch without first_device_id sets it back
        // to -1 rather than keeping the old value.
        assertEquals(-1, BuildConfig.FIRST_DEVICE_ID);
    }

    @Test
    public void welcomeScreenShowsTheAppName() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup content = welcome.findViewById(android.R.id.content);
        // The app name is expected in the first child of the layout's root view.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), name.getText().toString());
    }

    private static Intent tap(Class<? extends Activity> type) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void testScreensLeadFromOneToTheNextAndBack() {
        assertEquals(Test2Activity.class.getName(), tap(Test1Activity.class).getComponent().getClassName());
        assertEquals(Test3Activity.class.getName(), tap(Test2Activity.class).getComponent().getClassName());
        Intent back = tap(Test3Activity.class);
        assertEquals(Test1Activity.class.getName(), back.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing Test1Activity in the task has the screens
        // above it closed.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
