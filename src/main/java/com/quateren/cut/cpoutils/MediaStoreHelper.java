/*
 * Turns a cursor of image rows from PhotoDirectoryLoader into photo directories grouped by bucket,
 * and hands the list to the listener. An "ALL" entry always comes first and holds every kept
 * photo. Rows whose size is below 1 are skipped. A row joins an existing entry when the list
 * already contains an equal directory built from its bucket id and name. Otherwise the row starts
 * a new entry, with its path as cover and its date_added.
 */
package com.quateren.cut.cpoutils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.quateren.cut.R;
import com.quateren.cut.cpobean.CPOPhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public final class MediaStoreHelper {

    /**
     * LoaderManager calls onCreateLoader, then onLoadFinished with the cursor; context must stay
     * usable for string lookup then.
     */
    public static final class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks {

        private Context context;

        private OnDirectoriesLoadedListener listener;

        public PhotoDirLoaderCallbacks(Context context, OnDirectoriesLoadedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new PhotoDirectoryLoader(context);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            Cursor cursor = (Cursor) data;

            // A null cursor produces no callback, so the listener hears nothing.
            if (cursor != null) {
                List<CPOPhotoDirectory> directories = new ArrayList<>();
                CPOPhotoDirectory directoryAll = new CPOPhotoDirectory();
                directoryAll.setName(context.getResources().getString(R.string.all_photo));
                directoryAll.setId("ALL");
                // position before the first row so the loop visits every row
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // Read with getInt and widened to long; any size below 1 drops the row from
                    // every directory, including ALL.
                    long size = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                    if (size < 1){
                        continue;
                    }
                    CPOPhotoDirectory directory = new CPOPhotoDirectory();
                    directory.setId(bucketId);
                    directory.setName(name);
                    // Example: rows A and C in bucket 1 and B in bucket 2 give ALL(A,B,C), 1(A,C)
                    // with cover A, and 2(B).
                    if (!directories.contains(directory)) {
                        directory.setCoverPath(path);
                        directory.addPhoto(id, path);
                        directory.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow("date_added")));
                        directories.add(directory);
                    } else {
                        directories.get(directories.indexOf(directory)).addPhoto(id, path);
                    }
                    directoryAll.addPhoto(id, path);
                }
                // The ALL cover is the first kept photo; with no kept rows ALL has no cover but is
                // still listed.
                if (directoryAll.getPhotoPaths().size() > 0) {
                    directoryAll.setCoverPath(directoryAll.getPhotoPaths().get(0));
                }
                // Inserted last, at index 0, so bucket lookups above never match it.
                directories.add(0, directoryAll);
                new StringBuilder("----INDEX_ALL_PHOTOS--").append(directoryAll.getPhotos().size());
                DebugLog.init();
                if (listener != null) {
                    listener.onDirectoriesLoaded(directories);
                }
            }
        }

        /**
         * Nothing to release, since the cursor is used only inside onLoadFinished.
         */
        @Override
        public void onLoaderReset(Loader loader) {}
    }

    public interface OnDirectoriesLoadedListener {
        void onDirectoriesLoaded(List<CPOPhotoDirectory> directories);
    }
}
