/*
 * Exposes the build's debug flag; init performs no work.
 */
package com.quateren.cut.cpoutils;

import com.quateren.cut.BuildConfig;

public final class DebugLog {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static void init() {

    }
}
