package com.game.helper.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and layout scaling: lengths in the layouts are designed for a 1280x720 screen and
 * scaled to this one. init must run first, as the emulator screen does when it starts.
 */
public class Util {
    /**
     * Both stay 0 until init runs, so every scaled length is 0 before then.
     */
    private static int sScreenWidth;
    private static int sScreenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics counts the system bars, so this is the whole panel, not the app window.
        wm.getDefaultDisplay().getRealMetrics(dm);
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    /**
     * A length on the 720-line design, in this screen's pixels; the short side is the one that
     * counts, so portrait and landscape scale alike.
     */
    public static float get720Size(float size) {
        // On a 1920x1080 screen, 100 becomes 100 * 1080 / 720 = 150.
        return size * Math.min(sScreenWidth, sScreenHeight) / 720f;
    }

    public static int getSize(int size) {
        // Rounds to the nearest pixel: 10 on a 1080-line screen gives 15, and 7 gives 10.5, which
        // rounds to 11.
        return Math.round(get720Size(size));
    }

    /**
     * Stops a package through the hidden ActivityManager call; an app without the system's
     * permission is refused, and that is ignored.
     */
    public static void forceStopPackage(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.class.getMethod("forceStopPackage", String.class).invoke(am, packageName);
        } catch (Exception e) {
            // Any failure, a missing method included, is only logged, and the caller gets no
            // result.
            DebugUtil.i("Util", "forceStopPackage refused: " + e);
        }
    }
}
