/*
 * Holds the steps the screen tests share: waiting on a condition while driving the main looper,
 * catching the next started screen, clicking through a debouncer, emptying the photo directory,
 * and writing or reading pixels. waitFor underlies started and the tests' own waits. Tests that
 * list or save into the photo directory call emptyPhotoDir before writing their own files.
 */
package com.quateren.cut;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quateren.cut.cpoutils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the editing screens' tests. */
final class Flows {

    // Glide and the RxJava tasks work off the main thread: idle the main looper until cond holds.
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // At most 500 rounds of 20 ms looper time plus 10 ms of real sleep, roughly 5 s of real
        // time, before the final assert decides.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(cond.getAsBoolean());
    }

    // The next screen started, once the ad step (or Glide, or a task) let it start.
    static Intent started(Activity activity) throws InterruptedException {
        // peek leaves the intent in place and get then removes it, so a later call sees the screen
        // started after this one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    // A click on a ButterKnife-bound view; its debouncer takes clicks again once the main looper ran.
    static void click(View view) {
        view.performClick();
        // 50 ms of looper time lets the debouncer's pending post run, so the next click is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // StoragePaths.photoDir, emptied: its path was fixed when the class loaded, so it may hold earlier tests' files.
    static File emptyPhotoDir() {
        File dir = new File(StoragePaths.photoDir);
        File[] old = dir.listFiles();
        // listFiles returns null when the directory does not exist, and the loop treats that as
        // empty.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        return dir;
    }

    // Writes a PNG of one colour and returns its path.
    static String png(File file, int color, int size) throws Exception {
        // Parent directories are created first so the stream can open in a fresh directory.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour reads back exactly; the quality of 100 has no effect
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // The view as drawn, so its pixels can be read.
    static Bitmap draw(View view) {
        // Uses the view's current size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
