/*
 * Checks the photo picker against a MediaStore images table served by the `Media` provider, which
 * blocks every query on a latch. While the query is blocked, the loading dialog's spinner can be
 * seen animating before any rows arrive. Each test registers `Media` under the media authority,
 * sets a fresh gate, may insert rows and builds the activity. It then calls `loaded`, which opens
 * the gate and waits for the dialog to close. Frames are paused before every test and advanced
 * with `frames`, and `drain` idles the looper after each one. The first test also hands the chosen
 * path to the home screen to see the crop request it makes.
 */
package com.quateren.cut;

import static com.quateren.cut.HomeTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.cpoactivity.MainActivityCPO;
import com.quateren.cut.cpoactivity.PhotoSelectActivityCPO;
import com.quateren.cut.cpodialog.LoadingDialog;
import com.quateren.cut.cpoview.MaterialProgressView;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The gallery: MediaStore rows into the grid with ad rows, the loading spinner, a tap, closing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectTest {

    /** The device's MediaStore images table; a query waits until the test opens the gate. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can set it from outside. It must be assigned before the activity
         * starts, because `query` awaits it and a null gate would throw.
         */
        static CountDownLatch gate;
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database (null path), one per provider instance. Its columns carry no
            // types, so rows store whatever values the test inserts.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id, bucket_display_name, _data, _size, date_added)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // `setup()` returns before the test opens the gate, so the screen's query cannot
                // run on the thread that builds the activity. If it did, the test would hang here.
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Ignores the uri and passes projection, selection, arguments and sort order straight
            // to the images table, so the screen's own filter and order decide which rows come
            // back.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the row id SQLite returns to the given uri, which is how a content provider
            // reports a new row.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // the spinner's endless animation would otherwise keep the main looper busy for ever
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void drain() {
        // Runs `HomeTest.idle(10)` after each test so work the screen has posted is handled before
        // the next test starts.
        idle(10);
    }

    /**
     * Opens the gate, then polls up to 500 rounds of a 10 ms sleep plus one idle, about 5 s in
     * all, until the loading dialog is gone. The assertion fails the test if the dialog never
     * closes; otherwise the grid's adapter is returned.
     */
    static RecyclerView.Adapter<?> loaded(PhotoSelectActivityCPO select, Dialog loading) throws InterruptedException {
        Media.gate.countDown();
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertFalse(loading.isShowing());
        return ((RecyclerView) select.findViewById(R.id.rv_photo)).getAdapter();
    }

    // with frames paused, one idle call runs one frame, so time passes in steps
    static void frames(long ms) {
        // Each of the ten steps idles a tenth of `ms`: `frames(500)` gives ten 50 ms steps, and
        // integer division drops any remainder.
        for (int i = 0; i < 10; i++)
            idle(ms / 10);
    }

    @Test
    public void allPhotosFillTheGridWithAdRowsWhileASpinnerShowsAndATapReturnsThePath() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        Media.gate = new CountDownLatch(1);
        // 34 rows in two folders, newest last; the empty file is left out
        for (int i = 0; i < 34; i++) {
            ContentValues row = new ContentValues();
            row.put("bucket_id", "b" + i % 2);
            row.put("bucket_display_name", "folder" + i % 2);
            row.put("_data", "/sdcard/p" + i + ".png");
            // Row 33, the newest, has size 0. The grid is expected to leave it out, leaving 33
            // photos.
            row.put("_size", i == 33 ? 0 : 100);
            row.put("date_added", i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        PhotoSelectActivityCPO select = Robolectric.buildActivity(PhotoSelectActivityCPO.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog must be showing right after setup, because the provider is still blocked on
        // the gate.
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        frames(500);
        // The spinner is the first child of the first child of the dialog's content frame. Two
        // drawings taken 500 ms of frames apart must differ, which shows it animates while the
        // query is held.
        View spinner = ((ViewGroup) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(spinner instanceof MaterialProgressView);
        Bitmap before = Flows.draw(spinner);
        frames(500);
        assertFalse(before.sameAs(Flows.draw(spinner)));

        RecyclerView.Adapter<?> adapter = loaded(select, loading);
        // 33 photos plus 2 extra rows. The extra rows sit at positions 16 and 33 with view type
        // 3002, and photos use 3001.
        assertEquals(33 + 2, adapter.getItemCount());
        assertEquals(3002, adapter.getItemViewType(16));
        assertEquals(3002, adapter.getItemViewType(33));
        assertEquals(3001, adapter.getItemViewType(17));
        RecyclerView grid = select.findViewById(R.id.rv_photo);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The grid has 4 columns. A 3002 row spans all 4, so it fills a whole line; a photo takes
        // 1.
        assertEquals(4, layout.getSpanCount());
        assertEquals(4, layout.getSpanSizeLookup().getSpanSize(16));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(17));
        grid.scrollToPosition(16);
        frames(500);
        // A holder exists only for laid-out rows, so the grid is scrolled to position 16 and
        // frames are run before the lookup. That row holds exactly one child.
        assertEquals(1, ((ViewGroup) grid.findViewHolderForAdapterPosition(16).itemView).getChildCount());
        grid.scrollToPosition(18);
        frames(500);
        // position 18 is photo 17 of the newest-first list, i.e. row 15
        grid.findViewHolderForAdapterPosition(18).itemView.performClick();
        ShadowActivity sh = shadowOf(select);
        // A tap sets `RESULT_OK` with the photo's path in `path` and finishes the picker.
        assertEquals(Activity.RESULT_OK, sh.getResultCode());
        assertEquals("/sdcard/p15.png", sh.getResultIntent().getStringExtra("path"));
        assertTrue(select.isFinishing());

        MainActivityCPO home = Robolectric.buildActivity(MainActivityCPO.class).setup().get();
        // The picked path goes to the home screen through `onActivityResult` with request code
        // 3333. Home must then start the crop screen with request code 69 and the file's uri as
        // the `source` extra.
        home.onActivityResult(3333, Activity.RESULT_OK, sh.getResultIntent());
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(Uri.fromFile(new File("/sdcard/p15.png")), crop.intent.getParcelableExtra("source"));
    }

    @Test
    public void anEmptyFolderGivesAnEmptyGridAndBackOrRightCloseAfterTheAdStep() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        Media.gate = new CountDownLatch(1);
        PhotoSelectActivityCPO select = Robolectric.buildActivity(PhotoSelectActivityCPO.class).setup().get();
        // With no rows inserted the adapter is empty: no extra rows are added to an empty list.
        assertEquals(0, loaded(select, ShadowDialog.getLatestDialog()).getItemCount());
        // Back does not finish at once. The screen finishes only within 3000 ms of frames, and
        // `iv_right` below behaves the same way.
        select.onBackPressed();
        assertFalse(select.isFinishing());
        frames(3000);
        assertTrue(select.isFinishing());

        // The gate is not renewed for this second screen. The latch is already at zero, so its
        // query returns without waiting.
        select = Robolectric.buildActivity(PhotoSelectActivityCPO.class).setup().get();
        select.findViewById(R.id.iv_right).performClick();
        assertFalse(select.isFinishing());
        frames(3000);
        assertTrue(select.isFinishing());
    }
}
