/*
 * Drives the photo preview screen under Robolectric for each of its types. Each test launches the
 * screen with a path, a type and an optional cut path, then checks the confirm button's label, the
 * screen it starts and which files still exist afterwards. `open` pauses frames, builds the
 * activity and waits for the latest dialog to close, so every test starts from a loaded screen. In
 * the type 3 flow the test builds the cropper from the captured intent itself and feeds that
 * cropper's result back to the preview by hand.
 */
package com.quateren.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quateren.cut.cpoactivity.PhotoEditActivityCPO;
import com.quateren.cut.cpoactivity.PhotoPreActivityCPO;
import com.quateren.cut.cpoactivity.SaveSuccessActivityCPO;
import com.quateren.cut.cpoutils.StoragePaths;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Job 9 and the preview types: 0/3 confirm and crop, 1 saves, 2 deletes; back/cancel drop the file in 1 and 3. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreTest {

    /**
     * Creates the input picture in `StoragePaths.photoDir` and wraps the path `Flows.png` returns,
     * so later `exists()` checks look at the same file the screen was given.
     */
    private static File photo(String name) throws Exception {
        return new File(Flows.png(new File(StoragePaths.photoDir, name), Color.BLUE, 20));
    }

    private static PhotoPreActivityCPO open(int type, File file, String cut) throws Exception {
        // Pausing the choreographer before the build means frames run only as the looper is idled,
        // which `waitFor` then drives.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreActivityCPO.class)
                .putExtra("path", file.getPath()).putExtra("type", type).putExtra("cutpath", cut);
        PhotoPreActivityCPO activity = Robolectric.buildActivity(PhotoPreActivityCPO.class, intent).setup().get();
        // Assumes the screen has shown a dialog on start. `getLatestDialog` gives null when none
        // was shown, and this line would then throw.
        Flows.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmCropsIntoTheEditorAndBackDropsOnlyType3() throws Exception {
        File kept = photo("type0.jpg");
        PhotoPreActivityCPO activity = open(0, kept, null);
        // Type 0 labels the confirm button with `R.string.yes`. Backing out must leave the file in
        // place, unlike type 3 below.
        assertEquals(activity.getString(R.string.yes), text(activity, R.id.iv_save_done));
        activity.onBackPressed();
        Flows.waitFor(activity::isFinishing);
        assertTrue(kept.exists());

        File taken = photo("type3.jpg");
        activity = open(3, taken, null);
        Flows.click(activity.findViewById(R.id.iv_save_done));
        // In type 3, confirm starts the cropper for a result with request code 69. The cropper is
        // built from that same intent, and its result code and data are returned through
        // `receiveResult`.
        Intent crop = Flows.started(activity);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(69, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivityCPO.class.getName(), editor.getComponent().getClassName());
        String cropped = editor.getStringExtra("path");
        // The editor receives a non-empty file under the compress folder of
        // `StoragePaths.rootDir`, not the taken picture's path.
        assertTrue(cropped.startsWith(StoragePaths.rootDir + "compress/") && new File(cropped).length() > 0);

        // Back on type 3 deletes the taken file even after a crop has been passed on.
        activity.onBackPressed();
        Flows.waitFor(activity::isFinishing);
        assertFalse(taken.exists());
    }

    @Test
    public void saveOpensSuccessAndDropsTheCutSource() throws Exception {
        File saved = photo("saved.jpg");
        File cut = photo("cut.jpg");
        // Type 1 gets both the saved picture and a cut source. Save keeps the saved file, deletes
        // the cut file and opens the success screen with the saved path. Cancel afterwards deletes
        // the saved file as well.
        PhotoPreActivityCPO activity = open(1, saved, cut.getPath());
        assertEquals(activity.getString(R.string.save), text(activity, R.id.iv_save_done));
        Flows.click(activity.findViewById(R.id.iv_save_done));
        Intent success = Flows.started(activity);
        assertEquals(SaveSuccessActivityCPO.class.getName(), success.getComponent().getClassName());
        assertEquals(saved.getPath(), success.getStringExtra("path"));
        assertTrue(saved.exists());
        assertFalse(cut.exists());

        Flows.click(activity.findViewById(R.id.iv_cancel));
        Flows.waitFor(activity::isFinishing);
        assertFalse(saved.exists());
    }

    @Test
    public void deleteRemovesTheFileAndReportsIt() throws Exception {
        File saved = photo("mine.jpg");
        // Type 2 shows only the delete button. The delete click removes the file, sets result code
        // 1 with `isdelete` true and finishes, all checked without idling the looper.
        PhotoPreActivityCPO activity = open(2, saved, null);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_save_done).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_cancel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_delete).getVisibility());
        Flows.click(activity.findViewById(R.id.iv_delete));
        assertFalse(saved.exists());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isdelete", false));
        assertTrue(activity.isFinishing());
    }
}
