package com.vellerel.gameconsole.preferences;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own config file.
 */
public class UserPreferences {

    public static String getDefaultConfigPath(Context context) {
        // Under the app's internal files directory, so the file goes when the app's data is
        // cleared.
        return new File(context.getFilesDir(), "gameconsole.cfg").getAbsolutePath();
    }
}
