/*
 * Opens the save-success screen with a freshly written picture, then checks its rate prompt, its
 * image tap and the three ways home. `open` writes the picture under `StoragePaths.photoDir` and
 * stores its path in `saved`, so each call replaces the field and later checks compare against the
 * latest file. The prompt depends on the `rate_star_key` config value and on a flag in the
 * `RateSP` preferences. `resetConfig` sets the value back to false after each test so it cannot
 * reach the next one.
 */
package com.quateren.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.applib.ratedialog.RateDialog;
import com.flurry.android.FlurryConfig;
import com.quateren.cut.cpoactivity.MainActivityCPO;
import com.quateren.cut.cpoactivity.PhotoPreActivityCPO;
import com.quateren.cut.cpoactivity.SaveSuccessActivityCPO;
import com.quateren.cut.cpoutils.StoragePaths;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: the saved screen, its one-time rate prompt, its ways home and to the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveSuccessTest {
    private String saved;

    private SaveSuccessActivityCPO open() throws Exception {
        saved = Flows.png(new File(StoragePaths.photoDir, "done.jpg"), Color.GREEN, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveSuccessActivityCPO.class).putExtra("path", saved);
        return Robolectric.buildActivity(SaveSuccessActivityCPO.class, intent).setup().get();
    }

    @After
    public void resetConfig() {
        FlurryConfig.getInstance().setValue("rate_star_key", "false");
    }

    @Test
    public void ratePromptShowsOnceWhenSwitchedOnAndOpensTheStore() throws Exception {
        open();
        // While `rate_star_key` is not true, no `RateDialog` is shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);

        FlurryConfig.getInstance().setValue("rate_star_key", "true");
        SaveSuccessActivityCPO activity = open();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the prompt also stores `RATE_KEY` true in `RateSP`. That flag is why the third
        // open shows nothing new and the latest dialog is still this one.
        assertTrue(activity.getSharedPreferences("RateSP", Context.MODE_PRIVATE).getBoolean("RATE_KEY", false));
        // A five-star rating flagged as coming from the user closes the dialog and opens this
        // package's store page.
        dialog.ratingBar.getOnRatingBarChangeListener().onRatingChanged(dialog.ratingBar, 5, true);
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), Flows.started(activity).getData());

        open();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void showsTheImageGoesHomeAndOpensThePreview() throws Exception {
        SaveSuccessActivityCPO activity = open();
        ImageView image = activity.findViewById(R.id.iv_success);
        // The test waits for the image to get a drawable before tapping it, so the tap reaches a
        // shown picture.
        Flows.waitFor(() -> image.getDrawable() != null);
        Flows.click(image);
        Intent preview = Flows.started(activity);
        assertEquals(PhotoPreActivityCPO.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved, preview.getStringExtra("path"));
        // The preview opens with the saved path as type 2, the type that shows only a delete
        // button.
        assertEquals(2, preview.getIntExtra("type", -1));
        // Id 0 marks the back-key case. Each case opens a fresh screen, because every one of these
        // actions starts the home screen and finishes the activity.
        for (int id : new int[] {R.id.iv_left, R.id.iv_right, 0}) {
            activity = open();
            if (id == 0) {
                activity.onBackPressed();
            } else {
                Flows.click(activity.findViewById(id));
            }
            assertEquals(MainActivityCPO.class.getName(), Flows.started(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
