/*
 * Identifies the ROM by reading a system property through reflection, since
 * android.os.SystemProperties is hidden from apps.
 */
package com.quateren.cut.cpoutils;

import android.text.TextUtils;

/**
 * Tells which system ROM the device runs, so the home screen can open that ROM's own permission
 * editor.
 */
public final class RomUtils {

    public static final class Rom {
        public final String name;

        Rom(String name) {
            this.name = name;
        }
    }

    public static Rom getRom() {
        // Only that ROM sets this system property.
        return new Rom(TextUtils.isEmpty(getProp("ro.miui.ui.version.name")) ? "sys_other" : "sys_miui");
    }

    /**
     * Any failure of the reflective call gives null, which the caller treats as empty, and so as
     * sys_other.
     */
    private static String getProp(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
