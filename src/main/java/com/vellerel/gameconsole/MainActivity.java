/*
 * Copies the launcher's ROM path, core path and screen mode into the extras the emulator screen
 * reads, puts the device id and USB path in static fields, starts the emulator and closes itself.
 */
package com.vellerel.gameconsole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.helper.util.GameConfigUtil;
import com.vellerel.BuildConfig;
import com.vellerel.gameconsole.emulator.GarleTiaEmulatorActivity;

import java.io.File;

/**
 * Turns the launcher's extras into the emulator screen's and starts it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String corePath = in.getStringExtra("corePath");
        String coreName = in.getStringExtra("coreName");
        // Without a core name, the core file's own name is used: "/cores/x.so" gives "x.so".
        if (coreName == null && corePath != null) {
            coreName = new File(corePath).getName();
        }
        // These static fields are set before the emulator starts so it can read them; a missing id
        // gives -1 and a missing path gives null.
        BuildConfig.FIRST_DEVICE_ID = in.getIntExtra("first_device_id", -1);
        GameConfigUtil.BASE_USB_PATH = in.getStringExtra("baseUsbPath");

        Intent game = new Intent(this, GarleTiaEmulatorActivity.class);
        game.putExtra("ROM", in.getStringExtra("romPath"));
        game.putExtra("LIBRETRO", corePath);
        game.putExtra("core_name", coreName);
        // Screen mode 2 when the launcher sends none.
        game.putExtra("screenMode", in.getIntExtra("screenMode", 2));
        startActivity(game);
        // Finishing here keeps this relay screen out of the back stack.
        finish();
    }
}
