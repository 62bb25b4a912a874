/*
 * Logs tagged, marker-wrapped messages at info level only while the private DEBUG flag is true; d
 * and i act alike.
 */
package com.game.helper.util;

import android.util.Log;

public class DebugUtil {
    private static boolean DEBUG;

    public static void d(String tag,String msg) {
        if(DEBUG) {
            Log.i(tag,"-++-++-++- " + msg + " -++-++-++-");
        }
    }

    public static void i(String tag,String msg) {
        if(DEBUG) {
            Log.i(tag,"-++-++-++- " + msg + " -++-++-++-");
        }
    }
}
