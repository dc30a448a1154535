/*
 * Checks that MediaFileUtils.saveBitmap writes a bitmap as JPEG at quality 90 into the photo
 * directory, creating the directory when it is missing and replacing a file of the same name. It
 * also checks that deleteFile removes a file. Each successful save or delete reports its path to
 * the media scanner. A recycled bitmap fails to save and leaves no file, and deleting a file that
 * is already gone triggers no scan.
 */
package com.quateren.cut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.quateren.cut.cpoutils.FileExistUtils;
import com.quateren.cut.cpoutils.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** Job 21: saving as JPEG 90 into photoDir (made when missing, a same name replaced), deleting, each with a media scan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaFileUtilsTest {

    /**
     * Encodes the bitmap the same way the saver is expected to, so the saved file can be compared
     * byte for byte.
     */
    private static byte[] jpeg90(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.setPixel(3, 4, Color.WHITE);
        return bitmap;
    }

    @Test
    public void saveWritesJpeg90AndDeleteRemovesEachScanned() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Flows.emptyPhotoDir();
        // Removing the emptied directory makes the first save prove that it creates the directory.
        dir.delete();
        File file = new File(dir, "a.jpg");

        Bitmap first = picture(Color.BLUE);
        assertTrue(MediaFileUtils.saveBitmap(context, first, "a.jpg"));
        assertArrayEquals(jpeg90(first), Files.readAllBytes(file.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        Bitmap second = picture(Color.YELLOW);
        // The second save under the same name must replace the first file's bytes entirely.
        assertTrue(MediaFileUtils.saveBitmap(context, second, "a.jpg"));
        assertArrayEquals(jpeg90(second), Files.readAllBytes(file.toPath()));
        assertTrue(FileExistUtils.fileExists(file.getPath()));

        Bitmap recycled = picture(Color.RED);
        recycled.recycle();
        // A recycled bitmap cannot be compressed; the save reports false and writes nothing under
        // b.jpg.
        assertFalse(MediaFileUtils.saveBitmap(context, recycled, "b.jpg"));
        assertFalse(new File(dir, "b.jpg").exists());

        // Clears the scanner's recorded paths so the next check sees only the scan from the
        // delete.
        ShadowMediaScannerConnection.reset();
        MediaFileUtils.deleteFile(context, file);
        assertFalse(file.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        ShadowMediaScannerConnection.reset();
        // A second delete of the now missing file records no scan path.
        MediaFileUtils.deleteFile(context, file);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertFalse(FileExistUtils.fileExists(file.getPath()));
    }
}
