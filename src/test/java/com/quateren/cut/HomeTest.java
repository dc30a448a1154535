/*
 * Drives the home screen with Robolectric and checks each action against the intents and dialogs
 * it produces. The helpers build the screen, advance the main looper, take the next started screen
 * off the activity's list, and set the rationale answer for all three permissions. Each next() or
 * getNextStartedActivityForResult() call removes one entry, so later assertions see only what
 * earlier ones left. crop() takes the request that home sends to uCrop, runs the crop screen on
 * it, and returns the result to home.
 */
package com.quateren.cut;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;

import com.quateren.cut.cpoactivity.MainActivityCPO;
import com.quateren.cut.cpoactivity.MyCreationActivityCPO;
import com.quateren.cut.cpoactivity.PhotoSelectActivityCPO;
import com.quateren.cut.cpoactivity.ShouShiActivity;
import com.quateren.cut.cpodialog.CPOExit_Dialog;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: banner, permissions and their replay, camera and crop, privacy, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The three permissions home asks for together, in the order it requests them.
     */
    static final String[] PERMS = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ButterKnife re-enables clicks by a post that a left-over queue would lose for the next test
    @After
    public void drain() {
        idle(10);
    }

    // the class of the latest screen started, taken off the list (null: none, or not a screen)
    static String next(Activity a) {
        // Removes the intent, so two calls in a row return different screens or null; an intent
        // with only an action, such as a browser one, also gives null.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    static MainActivityCPO home() {
        // setup runs create, start and resume, so the banner and click handlers are in place when
        // this returns.
        return Robolectric.buildActivity(MainActivityCPO.class).setup().get();
    }

    /**
     * Sets the same rationale answer for all three permissions; the tests use it to make a denial
     * either retryable or permanent.
     */
    static void rationale(boolean show) {
        for (String p : PERMS)
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
    }

    @Test
    public void bannerLoadsAndPrivacyOpensInBrowserAfterAdStep() {
        MainActivityCPO home = home();
        // 100 ms of looper time lets the banner load and be added to the ad container.
        idle(100);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.ll_ad)).getChildCount());
        home.findViewById(R.id.ll_privacy).performClick();
        // Nothing starts on the click itself; the browser opens only once the following 500 ms of
        // looper time let the ad step finish.
        assertNull(shadowOf(home).peekNextStartedActivity());
        idle(500);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the action and scheme are checked, not the address.
        assertEquals("https", browser.getData().getScheme());
    }

    @Test
    public void backTogglesExitDialogWhoseYesFinishesAndNoCloses() {
        MainActivityCPO home = home();
        // Each back press toggles the exit dialog: the first shows it, the second hides it, and
        // the third shows it again for the button checks.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof CPOExit_Dialog && exit.isShowing());
        home.onBackPressed();
        assertFalse(exit.isShowing());
        home.onBackPressed();
        exit.findViewById(R.id.tv_dialog_no).performClick();
        // Idling lets any posted dismissal run before the test checks that the dialog is gone and
        // the screen is still open.
        idle(10);
        assertFalse(exit.isShowing() || home.isFinishing());
        home.onBackPressed();
        exit.findViewById(R.id.tv_dialog_yes).performClick();
        // Yes finishes the screen at once, with no idle needed.
        assertTrue(home.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedAndTheActionReplayedAfterGrantOrSettings() {
        MainActivityCPO home = home();
        ShadowActivity sh = shadowOf(home);
        home.findViewById(R.id.iv_gallery).performClick();
        // The gallery click asks for all three permissions under request 1111 and starts nothing
        // while they are missing.
        ShadowActivity.PermissionsRequest asked = sh.getLastRequestedPermission();
        assertEquals(1111, asked.requestCode);
        assertArrayEquals(PERMS, asked.requestedPermissions);
        assertNull(next(home));
        // a partial grant replays nothing; a denial that may be asked again shows no settings dialog
        shadowOf(home.getApplication()).grantPermissions(CAMERA);
        rationale(true);
        // Result 0 means granted and -1 denied: only the camera is granted here, so the gallery is
        // not replayed, and with rationale true no settings alert appears.
        home.onRequestPermissionsResult(1111, PERMS, new int[]{0, -1, -1});
        idle(500);
        assertNull(next(home));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(home.getApplication()).grantPermissions(PERMS);
        // new int[3] is all zeros, so all three count as granted and the stored gallery action
        // replays, opening photo selection with request 3333.
        home.onRequestPermissionsResult(1111, PERMS, new int[3]);
        ShadowActivity.IntentForResult gallery = sh.getNextStartedActivityForResult();
        assertEquals(PhotoSelectActivityCPO.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(3333, gallery.requestCode);

        // a permanent denial leads to the app's settings page
        shadowOf(home.getApplication()).denyPermissions(PERMS);
        rationale(false);
        // A different action, my creations, is now the one held for replay.
        home.findViewById(R.id.ll_creation).performClick();
        asked = sh.getLastRequestedPermission();
        home.onRequestPermissionsResult(1111, PERMS, new int[]{-1, -1, -1});
        // With rationale false all three denials are final, so home shows an alert; its positive
        // button opens the settings page after a looper turn.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        ShadowActivity.IntentForResult settings = sh.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings page targets this app's package, and its result comes back under 4444.
        assertEquals("package:" + home.getPackageName(), settings.intent.getDataString());
        assertEquals(4444, settings.requestCode);
        // back from settings: still missing -> asked again; all held -> my creations is replayed
        home.onActivityResult(4444, Activity.RESULT_CANCELED, null);
        // assertNotSame compares identities, so any newly recorded request passes whatever
        // permissions it lists.
        assertNotSame(asked, sh.getLastRequestedPermission());
        shadowOf(home.getApplication()).grantPermissions(PERMS);
        // The same result code again, now with all three permissions held; the stored action
        // replays once the looper runs.
        home.onActivityResult(4444, Activity.RESULT_CANCELED, null);
        idle(500);
        assertEquals(MyCreationActivityCPO.class.getName(), next(home));
    }

    // hands the crop request to the uCrop stand-in and its result back to home
    static void crop(MainActivityCPO home) {
        // Both the started list and the for-result list are consumed here, so later checks start
        // clean; 69 is uCrop's request code.
        assertEquals(UCropActivity.class.getName(), next(home));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(69, request.requestCode);
        // The crop screen is built from home's own request, and its result code and intent are
        // handed straight to onActivityResult, as a return from it would do.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get());
        home.onActivityResult(69, crop.getResultCode(), crop.getResultIntent());
    }

    @Test
    public void cameraPhotoIsCroppedAndMarkedAndACropErrorIsToasted() throws Exception {
        // Granting the permissions up front lets the camera click act without a permission round
        // trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        ActivityController<MainActivityCPO> screen = Robolectric.buildActivity(MainActivityCPO.class).setup();
        MainActivityCPO home = screen.get();
        home.findViewById(R.id.iv_camera).performClick();
        idle(500);
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(2222, capture.requestCode);
        // The capture is told to write to a content URI from the app's file provider, and the test
        // later writes the picture through that URI.
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cut.photo.paste.lagztnicai.fileProvider", photo.getAuthority());
        // no picture was written: the crop fails
        home.onActivityResult(2222, Activity.RESULT_OK, null);
        crop(home);
        assertEquals(home.getString(R.string.ucrop_fail), ShadowToast.getTextOfLatestToast());
        // A failed crop starts no further screen.
        assertNull(next(home));

        // Writes a small PNG through the content resolver, so the file behind the provider URI now
        // exists.
        try (OutputStream out = home.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The rebuilt instance still finds the picture, so the photo location is carried across
        // recreation rather than kept only in the old object.
        home = screen.recreate().get(); // the camera app outlived the home screen
        home.onActivityResult(2222, Activity.RESULT_OK, null);
        crop(home);
        // Peeks first to keep the intent for its extra, because next() removes it.
        Intent mark = shadowOf(home).peekNextStartedActivity();
        assertEquals(ShouShiActivity.class.getName(), next(home));
        // The marking screen gets the cropped file's path under imagurl, and that file is not
        // empty.
        assertTrue(new File(mark.getStringExtra("imagurl")).length() > 0);
    }
}
