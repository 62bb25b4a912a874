package com.game.helper.util;

import android.util.Log;

public class DebugUtil {
    /**
     * Never assigned here, so it stays false and both methods log nothing.
     */
    private static boolean DEBUG;

    /**
     * Logs at info level like i, not debug.
     */
    public static void d(String TAG,String contenxt) {
        if(DEBUG) {
            Log.i(TAG,"-++-++-++- " + contenxt + " -++-++-++-");
        }
    }

    public static void i(String TAG,String contenxt) {
        if(DEBUG) {
            Log.i(TAG,"-++-++-++- " + contenxt + " -++-++-++-");
        }
    }
}
