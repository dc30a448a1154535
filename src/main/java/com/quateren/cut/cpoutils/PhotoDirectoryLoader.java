/*
 * Queries every image on external storage through a CursorLoader, so the rows load off the main
 * thread and arrive again when the MediaStore changes.
 */
package com.quateren.cut.cpoutils;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads the device's images from the MediaStore, newest first, with the columns that
 * MediaStoreHelper reads.
 */
public class PhotoDirectoryLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED
    };

    public PhotoDirectoryLoader(Context context) {
        // No selection is given, so every image row comes back; the sort puts the most recently
        // added images first.
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
