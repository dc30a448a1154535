/*
 * Builds the app's custom views from their layouts or from Robolectric attribute sets, lays them
 * out at exact sizes, touches them and draws them into bitmaps. Pixels and alpha values are then
 * checked. The helpers at the end form the common path. `lay` measures with EXACTLY specs and
 * places the view at the origin, `touch` dispatches one `MotionEvent`, and `draw` renders into a
 * fresh ARGB bitmap. `alpha` reads a pixel's top byte. The list tests wrap an adapter in a
 * `RecyclerView`, lay it out and read each holder's decoration insets. `tearDown` puts frames back
 * to running after every test.
 */
package com.quateren.cut.cpoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.R;
import com.quateren.cut.cpoadapter.CPOCreationAdapter;
import com.quateren.cut.cpoadapter.CPODirsAdapter;
import com.quateren.cut.cpoadapter.CPOFilterAdapter;
import com.quateren.cut.cpoadapter.CPOSucaiAdapter;
import com.quateren.cut.cpobean.CPOGraphicPath;
import com.quateren.cut.cpobean.CPOPhotoDirectory;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 22: the custom views, built as the layouts build them, drawn into bitmaps and touched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    /**
     * The application context. Views built from it use Robolectric's default mdpi density unless a
     * test sets qualifiers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Undoes the choreographer pause that the spinner test sets.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void markSizeViewErasesWithItsStrokeWidthAndShowsOnlyTheLastOutline() {
        // Inflating the real layout gives the view its layout attributes, such as the mark stroke
        // width the first assertion depends on.
        View page = LayoutInflater.from(context).inflate(R.layout.activity_shou_shi, null);
        MixMarkSizeView view = page.findViewById(R.id.mmsv);
        view.setBitmap(solid(100, 100, Color.RED));
        lay(view, 100, 100);
        touch(view, MotionEvent.ACTION_DOWN, 20, 50);
        touch(view, MotionEvent.ACTION_MOVE, 80, 50);
        // While tracing, the stroke erases the picture. A pixel 2 px from the line at y 50 is
        // clear, while one 5 px away is still opaque.
        Bitmap tracing = draw(view);
        assertEquals(0, alpha(tracing, 50, 48)); // app:markStrokeWidth 4dp, not the 2dp default
        assertEquals(255, alpha(tracing, 50, 45));

        // `trace` outlines the square from (10,10) to (40,40). Afterwards the inside stays red and
        // the outside, such as (75,75), is cleared. Drawing a second time checks that `drawPath`
        // still holds a single contour.
        trace(view, 10, 40);
        Bitmap first = draw(view);
        draw(view);
        assertFalse(new PathMeasure(view.drawPath, false).nextContour()); // one outline, not one a frame
        assertEquals(Color.RED, first.getPixel(25, 25));
        assertEquals(0, alpha(first, 75, 75));
        // A second square from 60 to 90 replaces the first: (25,25) is now clear, (75,75) is red
        // again, and the outline holds that square's 4 points.
        trace(view, 60, 90);
        Bitmap second = draw(view);
        assertEquals(0, alpha(second, 25, 25));
        assertEquals(Color.RED, second.getPixel(75, 75));
        assertEquals(4, view.getAutoGraphicPath().size());
    }

    @Test
    public void doubleImageViewDragMovesPictureAndOutlineAlike() {
        MixDoubleImageView view = new MixDoubleImageView(context);
        lay(view, 200, 200);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100); // no picture yet: nothing to drag
        touch(view, MotionEvent.ACTION_MOVE, 50, 100);
        Bitmap picture = solid(60, 60, Color.BLUE);
        new Canvas(picture).drawRect(0, 0, 30, 60, paint(Color.RED));
        view.setBitmap(picture); // centred: its red half ends at x 100
        CPOGraphicPath outline = new CPOGraphicPath();
        outline.addPath(80, 80);
        outline.addPath(120, 80);
        outline.addPath(120, 120);
        outline.addPath(80, 120);
        view.setAutoGraphicPath(outline);
        // Twenty moves of 2.5 px drag 50 px to the left. The picture is centred at x 70 to 130,
        // with red from 70 to 100. If picture and outline both move 50, the outline's left goes
        // from 80 to 30 and the red ends at x 50, that is left + 20.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 20; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 100 - 2.5f * i, 100);
        }
        touch(view, MotionEvent.ACTION_UP, 50, 100);
        int left = outline.getLeft();
        assertTrue(left < 60);
        Bitmap drawn = draw(view);
        assertEquals(Color.RED, drawn.getPixel(left + 19, 100));
        assertEquals(Color.BLUE, drawn.getPixel(left + 20, 100));
        assertEquals(0, alpha(drawn, left - 2, 100)); // clipped to the outline
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void roundImageViewCutsTheCornersItsAttributesName() {
        RoundImageView item = (RoundImageView) LayoutInflater.from(context).inflate(R.layout.item_creation, null);
        Bitmap all = drawRound(item); // app:radius 8dp = 16px
        // At xhdpi the 16 px radius clears every corner pixel, while (20,0), past the top-left
        // curve, stays opaque.
        for (int[] corner : new int[][]{{1, 1}, {98, 1}, {1, 98}, {98, 98}}) {
            assertEquals(0, alpha(all, corner[0], corner[1]));
        }
        assertEquals(255, alpha(all, 20, 0));
        assertEquals(Color.RED, all.getPixel(50, 50));

        // Each attribute, set alone to 10dp, must clear only its own corner. The attributes and
        // corners share the order top-left, top-right, bottom-left, bottom-right, so the expected
        // alpha is 0 only where a equals c.
        int[] attrs = {R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.bottomLeftRadius, R.attr.bottomRightRadius};
        int[][] corners = {{1, 1}, {98, 1}, {1, 98}, {98, 98}};
        for (int a = 0; a < attrs.length; a++) {
            Bitmap one = drawRound(new RoundImageView(context,
                    Robolectric.buildAttributeSet().addAttribute(attrs[a], "10dp").build()));
            for (int c = 0; c < corners.length; c++) {
                assertEquals("attr " + a + " corner " + c, a == c ? 0 : 255, alpha(one, corners[c][0], corners[c][1]));
            }
        }
    }

    @Test
    public void mosaicViewShowsTheMosaicUnderStrokesOnly() {
        MosaicView view = new MosaicView(context, Robolectric.buildAttributeSet().build());
        view.setImageBitmap(solid(100, 100, Color.BLUE));
        // The mosaic is half the view's size and must be stretched over the picture so that
        // covered pixels show it.
        view.setMosicaBitmap(solid(50, 50, Color.RED));
        lay(view, 100, 100);
        touch(view, MotionEvent.ACTION_DOWN, 20, 30);
        touch(view, MotionEvent.ACTION_MOVE, 80, 30);
        touch(view, MotionEvent.ACTION_UP, 80, 30);
        touch(view, MotionEvent.ACTION_DOWN, 50, 80); // a tap leaves a dot
        touch(view, MotionEvent.ACTION_UP, 50, 80);
        Bitmap drawn = draw(view);
        // The stroke point (50,30) and the dot (50,80) show the mosaic. The point (50,55) between
        // them and the corner (5,5) keep the picture.
        assertEquals(Color.RED, drawn.getPixel(50, 30));
        assertEquals(Color.RED, drawn.getPixel(50, 80));
        assertEquals(Color.BLUE, drawn.getPixel(50, 55));
        assertEquals(Color.BLUE, drawn.getPixel(5, 5));
        touch(view, MotionEvent.ACTION_DOWN, 90, 10); // a slow stroke, 2 px an event
        for (int y = 12; y <= 90; y += 2) touch(view, MotionEvent.ACTION_MOVE, 90, y);
        touch(view, MotionEvent.ACTION_UP, 90, 90);
        // Many short moves must still leave a continuous stroke, and (90,80) lies on it.
        assertEquals(Color.RED, draw(view).getPixel(90, 80));

        MosaicView boxed = new MosaicView(context, Robolectric.buildAttributeSet().build());
        boxed.setImageBitmap(solid(100, 50, Color.BLUE)); // shown at y 25 to 75
        Bitmap mosaic = solid(40, 40, Color.GREEN);
        new Canvas(mosaic).drawRect(0, 0, 40, 10, paint(Color.RED));
        // The mosaic is fitted to the picture's box rather than the whole view, so its red top
        // band lands at the picture's top.
        boxed.setMosicaBitmap(mosaic);
        lay(boxed, 100, 100);
        touch(boxed, MotionEvent.ACTION_DOWN, 10, 30);
        touch(boxed, MotionEvent.ACTION_MOVE, 90, 30);
        assertEquals(Color.RED, draw(boxed).getPixel(50, 30)); // the mosaic's top quarter: y 25 to 37
    }

    @Test
    public void customDrawViewRotatesFiltersAndBlurs() {
        CustomDrawView view = new CustomDrawView(context, Robolectric.buildAttributeSet().build());
        lay(view, 100, 100);
        view.setBitmap(solid(100, 20, Color.RED)); // a bar along the top
        Bitmap plain = draw(view);
        assertEquals(Color.RED, plain.getPixel(50, 10));
        assertEquals(0, alpha(plain, 90, 50));
        view.setAngle(90); // about the centre: the bar stands at the right edge
        Bitmap turned = draw(view);
        assertEquals(0, alpha(turned, 50, 10));
        assertEquals(Color.RED, turned.getPixel(90, 50));
        assertEquals(0, alpha(turned, 75, 50));
        // The matrix rows give R' = 0, G' = R, B' = 0 and A' = A, so opaque red comes out green.
        // Blur 10 spreads the bar, so (75,50), clear before, gains some alpha.
        view.setFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0}));
        view.setBlur(10);
        Bitmap filtered = draw(view);
        assertEquals(0x00FF00, filtered.getPixel(90, 50) & 0xFFFFFF); // red shown as green
        assertTrue(alpha(filtered, 75, 50) > 0);
    }

    @Test
    public void materialProgressViewSpinsWithItsAttributes() {
        ShadowChoreographer.setPaused(true);
        // The attributes are given as strings, the way a layout supplies them: a 6px stroke, a 120
        // degree gap, a 60 degree minimum sweep, and 4000 ms and 1000 ms durations.
        MaterialProgressView view = new MaterialProgressView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rotateDuration, "4000").addAttribute(R.attr.strokeWidth, "6px")
                .addAttribute(R.attr.gapSize, "120").addAttribute(R.attr.minSweep, "60")
                .addAttribute(R.attr.sweepDuration, "1000").build());
        // Placing the view in a live activity attaches it to a window so that frames reach it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(frame);

        // After 40 ms the arc still spans about 60 degrees from 3 o'clock, so 45 degrees is
        // covered and 120 is clear.
        frames(40);
        Bitmap start = draw(view); // a 60 degree arc from 3 o'clock
        assertTrue(alpha(start, 45) > 128);
        assertEquals(0, alpha(start, 120));
        // After 1000 ms more the arc has turned and grown, so 30 degrees is now clear and 200 is
        // covered.
        frames(1000);
        Bitmap grown = draw(view); // turned ~90 degrees, grown to leave a 120 degree gap
        assertEquals(0, alpha(grown, 30));
        assertTrue(alpha(grown, 200) > 128);
        activity.finish();

        // With AT_MOST 100 wide and EXACTLY 80 high, the expected width is 50, neither the limit
        // nor the height.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        assertEquals(50, view.getMeasuredWidth()); // wrap_content beside a fixed height
    }

    @Test
    public void itemDecorationsSpaceTheGridAndTheStrip() {
        // empty paths load no image
        RecyclerView grid = list(new GridLayoutManager(context, 4), new CPOCreationAdapter(context, Collections.nCopies(8, "")));
        grid.addItemDecoration(new ReyclerViewItemDecoration(context));
        // 2000 px of height leaves room for all eight items, so every holder exists when `insets`
        // looks it up.
        lay(grid, 400, 2000);
        for (int i = 0; i < 8; i++) {
            // 5.5dp = 6px at mdpi; 10dp on top of the first row and below the last four items
            assertEquals(new Rect(6, i < 4 ? 10 : 6, 6, i > 3 ? 10 : 6), insets(grid, i));
        }
        RecyclerView strip = list(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                new CPOSucaiAdapter(context, Collections.nCopies(3, "")));
        strip.addItemDecoration(new SucaiRecyclerViewItemDecoration(context));
        lay(strip, 1000, 300);
        // The strip's first item gets 10 on the left, the last gets 10 on the right, and inner
        // edges get 4, while top and bottom stay 6.
        assertEquals(new Rect(10, 6, 4, 6), insets(strip, 0));
        assertEquals(new Rect(4, 6, 4, 6), insets(strip, 1));
        assertEquals(new Rect(4, 6, 10, 6), insets(strip, 2));
    }

    @Test
    public void listsBindTheirRowsAndAnEmptyEntryKeepsNothingOfTheRowBefore() {
        RecyclerView dirs = list(new LinearLayoutManager(context), new CPODirsAdapter(context, Collections.nCopies(4, new CPOPhotoDirectory())));
        dirs.addItemDecoration(new ColorRecyclerViewItemDecoration(context));
        lay(dirs, 400, 2000);
        // Four directories give five children, one row more than the list holds. The colour
        // decoration puts 10 on every side.
        assertEquals(5, dirs.getChildCount());
        assertEquals(new Rect(10, 10, 10, 10), insets(dirs, 0));
        RecyclerView filters = list(new LinearLayoutManager(context), new CPOFilterAdapter(context, Arrays.asList("a", "b")));
        lay(filters, 400, 400);
        assertEquals(2, filters.getChildCount());

        // The second entry is empty. Binding it into the holder that just showed the selected
        // first entry must clear both the tap handling and the selection mark.
        CPOSucaiAdapter adapter = new CPOSucaiAdapter(context, Arrays.asList("filter/00_original.png", ""));
        int[] tapped = {-1};
        // A one-element array lets the lambda record the position, since locals a lambda captures
        // must be effectively final.
        adapter.listener = position -> tapped[0] = position;
        adapter.setSelectedPosition(0);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals(-1, tapped[0]);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.iv_item_select).getVisibility());
    }

    /** Runs the paused frames in small steps: one long idleFor gives the animators a single jump. */
    private static void frames(int ms) {
        // `frames(1000)` makes 100 steps of 10 ms. A leftover below 10, as in 15 ms, still runs a
        // whole extra step.
        for (int t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private RecyclerView list(RecyclerView.LayoutManager manager, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        return rv;
    }

    private static Rect insets(RecyclerView rv, int position) {
        Rect rect = new Rect();
        // `findViewHolderForLayoutPosition` gives null for an item that has not been laid out, so
        // each list must be laid out before this is called.
        rv.getLayoutManager().calculateItemDecorationsForChild(rv.findViewHolderForLayoutPosition(position).itemView, rect);
        return rect;
    }

    private static Bitmap drawRound(RoundImageView view) {
        view.setImageBitmap(solid(100, 100, Color.RED));
        lay(view, 100, 100);
        return draw(view);
    }

    /**
     * Moves from (from,from) right, then down, then left to (from,to): four corners of a square,
     * with the UP at the last corner.
     */
    private static void trace(View view, int from, int to) {
        touch(view, MotionEvent.ACTION_DOWN, from, from);
        touch(view, MotionEvent.ACTION_MOVE, to, from);
        touch(view, MotionEvent.ACTION_MOVE, to, to);
        touch(view, MotionEvent.ACTION_UP, from, to);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void lay(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int saved = canvas.save();
        view.draw(canvas);
        canvas.restoreToCount(saved);
        return bitmap;
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    private static int alpha(Bitmap bitmap, int x, int y) {
        // The unsigned shift fills with zeros, so an opaque pixel gives 255 rather than a negative
        // number.
        return bitmap.getPixel(x, y) >>> 24;
    }

    /** Alpha on the spinner's ring at radius 48 (inside a 6px stroke, outside the 2px default), at an angle from 3 o'clock. */
    private static int alpha(Bitmap bitmap, double degrees) {
        double r = Math.toRadians(degrees);
        // Uses the centre (50,50) of a 100 px view. Since y grows downward, angles turn clockwise:
        // 90 degrees reads (50,98).
        return alpha(bitmap, (int) (50 + 48 * Math.cos(r)), (int) (50 + 48 * Math.sin(r)));
    }
}
