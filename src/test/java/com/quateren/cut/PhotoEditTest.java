/*
 * Drives the photo editor with a solid 100 px picture and a square outline, and checks the results
 * by drawing the edit view and reading its pixels. open() writes the picture, starts the editor
 * with its path and outline, and waits until the strip holds four entries and no dialog is still
 * showing, so every test starts from that state. tap() selects a strip entry, touch() dispatches
 * multi-pointer events to the view, and near() compares colours with a tolerance. The first test
 * covers background, filter, drag and pinch; the second saves and then leaves.
 */
package com.quateren.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.cpoactivity.MainActivityCPO;
import com.quateren.cut.cpoactivity.PhotoEditActivityCPO;
import com.quateren.cut.cpoactivity.PhotoPreActivityCPO;
import com.quateren.cut.cpobean.CPOGraphicPath;
import com.quateren.cut.cpodialog.CPOAd_Dialog;
import com.quateren.cut.cpoutils.FilterMatrices;
import com.quateren.cut.cpoutils.StoragePaths;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the editor. A 100 px cut-out in the middle of the 320x286 view, outlined by the square 130,113-190,173. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
    /**
     * The cut-out's colour, which the test looks for inside the outline after each change.
     */
    private static final int CUT = Color.rgb(200, 60, 30);
    private PhotoEditActivityCPO activity;
    private View view;
    private RecyclerView strip;
    private String image;

    @Before
    public void open() throws Exception {
        // Frames run only as the looper is driven, so drawing and loading happen within waitFor
        // rounds.
        ShadowChoreographer.setPaused(true);
        image = Flows.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.png"), CUT, 100);
        CPOGraphicPath outline = new CPOGraphicPath();
        // Corners of a 60 px square centred on 160,143, the middle of the view.
        outline.addPath(130, 113);
        outline.addPath(190, 113);
        outline.addPath(190, 173);
        outline.addPath(130, 173);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivityCPO.class)
                .putExtra("path", image).putExtra("data", outline);
        activity = Robolectric.buildActivity(PhotoEditActivityCPO.class, intent).setup().get();
        view = activity.findViewById(R.id.iv_md);
        strip = activity.findViewById(R.id.rv_sucai);
        Flows.waitFor(() -> strip.getAdapter().getItemCount() == 4 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private int pixel(int x, int y) {
        // Draws the whole view on every read, so each call sees the current state.
        return Flows.draw(view).getPixel(x, y);
    }

    // Colours alike but for rounding, which may differ between machines.
    private static boolean near(int a, int b, int within) {
        // Sums the absolute red, green and blue differences and ignores alpha.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) <= within;
    }

    private void tap(int position) throws InterruptedException {
        strip.scrollToPosition(position);
        // Scrolling binds the row only after a frame, so the test waits for its holder before
        // clicking.
        Flows.waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void touch(int action, float... xy) {
        // The arguments are x,y pairs, one per pointer, and pointer i gets id i.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now; after the coordinates come meta and button state 0, x
        // and y precision 1, then device, edge flags, source and flags all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void cutOutOverBackgroundTakesPicksFiltersDragAndScale() throws Exception {
        // The default background's colour, read from its top-left pixel.
        int background1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.background1).getPixel(0, 0);
        assertTrue(near(CUT, pixel(160, 143), 6));
        assertTrue(near(background1, pixel(120, 100), 6)); // on the picture, outside the outline
        assertTrue(near(background1, pixel(5, 5), 6));

        // The second asset in bg, which strip position 1 is expected to show.
        String bg = activity.getAssets().list("bg")[1];
        int picked = BitmapFactory.decodeStream(activity.getAssets().open("bg/" + bg)).getPixel(0, 0);
        tap(1);
        Flows.waitFor(() -> near(pixel(5, 5), picked, 6));
        // Guards the check above: the picked background must differ from the default one.
        assertFalse(near(picked, background1, 6));

        Flows.click(activity.findViewById(R.id.ll_magic));
        // The effects button fills the strip with 16 filters and retitles the panel.
        Flows.waitFor(() -> strip.getAdapter().getItemCount() == 16 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.effects), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        tap(15);
        // Draws the cut colour through the eyes matrix on a one-pixel canvas, so the expected
        // filtered colour comes from the same colour filter.
        Bitmap expected = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(CUT);
        paint.setColorFilter(new ColorMatrixColorFilter(FilterMatrices.eyes));
        new Canvas(expected).drawRect(0, 0, 1, 1, paint);
        int filtered = expected.getPixel(0, 0);
        Flows.waitFor(() -> near(pixel(160, 143), filtered, 6));

        // one finger drags the cut-out 30 px to the right
        touch(MotionEvent.ACTION_DOWN, 160, 143);
        touch(MotionEvent.ACTION_MOVE, 175, 143);
        touch(MotionEvent.ACTION_MOVE, 190, 143);
        touch(MotionEvent.ACTION_UP, 190, 143);
        // Two 15 px moves take the centre from 160 to 190, so the outlined square now spans x 160
        // to 220: 215 lies inside it and 135 outside.
        assertTrue(near(filtered, pixel(215, 143), 6));
        assertFalse(near(filtered, pixel(135, 143), 6));

        // two fingers spread from 200 to 420 px: scaling starts at 240, then 1 + 180/700 about their midpoint
        assertFalse(near(filtered, pixel(225, 180), 6));
        touch(MotionEvent.ACTION_DOWN, 60, 100);
        // The second finger joins as pointer index 1, which is encoded in the action's index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 260, 100);
        touch(MotionEvent.ACTION_MOVE, 40, 100, 280, 100);
        touch(MotionEvent.ACTION_MOVE, -30, 100, 350, 100);
        touch(MotionEvent.ACTION_MOVE, -50, 100, 370, 100);
        // With a factor of about 1.257 around the midpoint 160,100, the square grows to about x
        // 160..235 and y 116..192, which covers 225,180 and 170,125.
        assertTrue(near(filtered, pixel(225, 180), 6));
        assertTrue(near(filtered, pixel(170, 125), 6)); // scaled about the view's corner, it would lie outside
    }

    @Test
    public void saveOpensThePreviewAndLeavingAsksFirst() throws Exception {
        // The save button writes the composed picture and opens the preview once the ad step
        // allows it.
        Flows.click(activity.findViewById(R.id.iv_right));
        Intent preview = Flows.started(activity);
        assertEquals(PhotoPreActivityCPO.class.getName(), preview.getComponent().getClassName());
        // This save passes type 1, while the creation list opens the preview with type 2.
        assertEquals(1, preview.getIntExtra("type", -1));
        assertEquals(image, preview.getStringExtra("cutpath"));
        String saved = preview.getStringExtra("path");
        assertTrue(saved.startsWith(StoragePaths.photoDir) && saved.endsWith(".jpg"));
        // The saved JPEG has the view's width, and its centre still shows the cut colour within a
        // wider tolerance of 16 for JPEG loss.
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved));
        assertEquals(view.getWidth(), jpeg.getWidth());
        assertTrue(near(CUT, jpeg.getPixel(160, 143), 16));

        // The back arrow shows the ad dialog instead of leaving; it is dismissed so the back key
        // can be checked on its own.
        Flows.click(activity.findViewById(R.id.iv_left));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CPOAd_Dialog);
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CPOAd_Dialog && dialog.isShowing());
        // Yes starts home and finishes the editor.
        Flows.click(dialog.findViewById(R.id.tv_dialog_yes));
        assertEquals(MainActivityCPO.class.getName(), Flows.started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
