/*
 * Builds fixed folder paths under external storage, each ending in a slash: a root folder plus its
 * Edit and Photo subfolders.
 */
package com.quateren.cut.cpoutils;

import android.os.Environment;

public final class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Cut Photo/";
    public static final String editDir = rootDir + "Edit/";
    public static final String photoDir = rootDir + "Photo/";

}
