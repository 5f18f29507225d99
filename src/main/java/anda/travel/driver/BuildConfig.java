package anda.travel.driver;

/**
 * The build's settings, as the Android build makes them for the release build.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
