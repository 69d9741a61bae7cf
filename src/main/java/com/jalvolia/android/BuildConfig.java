package com.jalvolia.android;

/**
 * Build-time constants.
 */
public final class BuildConfig {

    /** True for the {@code debug} build type, false for {@code release}. */
    public static final boolean DEBUG = false;

    /** Manifest {@code applicationId}. */
    public static final String APPLICATION_ID = "com.jalvolia.android";

    /** Active build type. */
    public static final String BUILD_TYPE = "release";

    /** Active product flavor. */
    public static final String FLAVOR = "staging";

    /** Version code. */
    public static final int VERSION_CODE = 2;

    /** Version name. */
    public static final String VERSION_NAME = "1.0.1";

    /** API host of the tenant. */
    public static final String TENANT_ID = "tenant.example";

    /** REST API base URL ending in {@code /mobile} (no trailing slash). */
    public static final String BASE_URL = "https://tenant.example/api/mobile";
}
