/*
 * Writes bitmaps as JPEG files into StoragePaths.photoDir and deletes files, then tells the media
 * system about each change. Saving first creates the folder, writes the JPEG, and registers it
 * with MediaStore.Images.Media.insertImage. It then notifies the media system: on KITKAT and later
 * it runs an asynchronous MediaScannerConnection scan whose callback broadcasts a scan-file
 * intent, and before that it broadcasts media-mounted for the parent folder. deleteFile uses the
 * same notification step. Write errors are printed and reported as false.
 */
package com.quateren.cut.cpoutils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MediaFileUtils {

    public static boolean saveBitmap(Context context, Bitmap bmp, String fileName) {
        // A recycled bitmap cannot be compressed, so this returns false before touching storage.
        if (bmp.isRecycled()) {
            return false;
        }
        // Creates photoDir and any missing parents; fileName is resolved inside it.
        File appDir = new File(StoragePaths.photoDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        try {
            File file = new File(StoragePaths.photoDir, fileName);
            // In either branch, the stream opened next writes a fresh file, so a same-named
            // earlier image is replaced.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Always JPEG at quality 90, whatever extension fileName carries.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            try {
                // A FileNotFoundException here is only printed, so saving still reports success.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The scan is asynchronous, so its callback and broadcast may run after this method
            // has returned true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                context.sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                // Before KITKAT, the whole parent folder is announced with ACTION_MEDIA_MOUNTED
                // instead of a per-file scan.
                String relationDir = file.getParent();
                File file1 = new File(relationDir);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new StringBuilder("---FileNotFoundException---").append(e.toString());
            DebugLog.init();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            new StringBuilder("---IOException---").append(e.toString());
            DebugLog.init();
            return false;
        }
    }

    /**
     * Does nothing when the file is absent; otherwise the notification below runs regardless of
     * delete's return value.
     */
    public static void deleteFile(Context context, File file) {
        if (file.exists()) {
            file.delete();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                context.sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                String relationDir = file.getParent();
                File file1 = new File(relationDir);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
            }
        }
    }
}
