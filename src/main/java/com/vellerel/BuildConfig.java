package com.vellerel;

public class BuildConfig {
    // Fields from build type: debug
    public static final String BUILD_TYPE = "debug";

    public static final String APPLICATION_ID = "com.vellerel.gameconsole";
    public static final boolean DEBUG = true;

    public static final boolean PLAY_STORE_BUILD = false;
    public static int FIRST_DEVICE_ID = -1;
    public static final String FLAVOR = "aarch64";

    public static final String VERSION_NAME = "1.15.0_GIT";
    public static final int VERSION_CODE = 1685701716;
}
