/*
 * Reports whether a path names an existing file or directory, returning false for null or blank
 * paths and for any exception raised by the check.
 */
package com.quateren.cut.cpoutils;

import java.io.File;

public final class FileExistUtils {

    public static boolean fileExists(String path) {
        if (path == null || path.trim().length() <= 0) {
            return false;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
