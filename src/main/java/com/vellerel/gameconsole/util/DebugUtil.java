/*
 * Logs at info level through android.util.Log only while DEBUG is true, wrapping each message in a
 * fixed marker; d and i give identical output.
 */
package com.vellerel.gameconsole.util;

import android.util.Log;

public class DebugUtil {

    private static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, "-++-++-++- " + msg + " -++-++-++-");
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, "-++-++-++- " + msg + " -++-++-++-");
    }

}
