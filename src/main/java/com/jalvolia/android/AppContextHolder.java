/*
 * Holds one static application reference; the private constructor stops anyone creating instances.
 */
package com.jalvolia.android;

/**
 * Holds the application for code that has no context of its own; TempleApplication.onCreate sets it.
 */
public final class AppContextHolder {
    public static TempleApplication applicationContext;

    private AppContextHolder() {
    }
}
