package com.nortavex;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.nortavex";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "3.4.21";

    public static final int VERSION_CODE = 136;
}
