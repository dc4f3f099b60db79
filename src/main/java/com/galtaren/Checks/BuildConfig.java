package com.galtaren.Checks;

/**
 * The build constants that the Android Gradle plugin would generate; the Maven build has none.
 * APPLICATION_ID matches the file provider's authority in the manifest.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.galtaren.checks";
}
