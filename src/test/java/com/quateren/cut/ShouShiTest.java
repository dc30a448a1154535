/*
 * Exercises the outline-marking screen. It loads the picture named by the `imagurl` extra into a
 * `MixMarkSizeView` and records touches that trace an outline. On confirm it sends the path and
 * the outline, as a `CPOGraphicPath` parcelable, to the editor. `open` pauses frames before
 * building the screen. The first test waits until the view has a width and a red centre pixel, so
 * touches land on a drawn picture. A path that cannot be read must close the screen with a toast.
 */
package com.quateren.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.view.MotionEvent;

import com.quateren.cut.cpoactivity.PhotoEditActivityCPO;
import com.quateren.cut.cpoactivity.ShouShiActivity;
import com.quateren.cut.cpobean.CPOGraphicPath;
import com.quateren.cut.cpoview.MixMarkSizeView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Job 7: marking the cut-out; the outline's bounds and Parcel round trip; a picture that can't be loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShouShiTest {

    private ShouShiActivity open(String image) {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouShiActivity.class);
        return Robolectric.buildActivity(ShouShiActivity.class, intent.putExtra("imagurl", image)).setup().get();
    }

    private static void touch(MixMarkSizeView view, int action, int x, int y) {
        // Down time, event time and meta state are 0. The x and y are view coordinates, so the
        // points reach the outline unchanged.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tracedOutlineGoesToTheEditorAndClears() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String image = Flows.png(new File(dir, "crop.png"), Color.RED, 40);
        ShouShiActivity activity = open(image);
        MixMarkSizeView view = activity.findViewById(R.id.mmsv);
        Flows.waitFor(() -> view.getWidth() > 0 && Flows.draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2) == Color.RED);

        // These three points give `pathX` 10, 50, 30 and `pathY` 20, 5, 60. The bounds are
        // therefore left 10 (smallest x), top 5 (smallest y), right 50 and bottom 60.
        touch(view, MotionEvent.ACTION_DOWN, 10, 20);
        touch(view, MotionEvent.ACTION_MOVE, 50, 5);
        touch(view, MotionEvent.ACTION_UP, 30, 60);
        Flows.click(activity.findViewById(R.id.iv_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivityCPO.class.getName(), next.getComponent().getClassName());
        assertEquals(image, next.getStringExtra("path"));
        CPOGraphicPath path = next.getParcelableExtra("data");
        assertEquals(Arrays.asList(10, 50, 30), path.pathX);
        assertEquals(Arrays.asList(20, 5, 60), path.pathY);
        assertEquals(Arrays.asList(10, 5, 50, 60), Arrays.asList(path.getLeft(), path.getTop(), path.getRight(), path.getBottom()));

        // Round-trips the outline through a `Parcel`. The data position must go back to 0 before
        // reading, or `createFromParcel` would start after the written data.
        Parcel parcel = Parcel.obtain();
        path.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CPOGraphicPath copy = CPOGraphicPath.CREATOR.createFromParcel(parcel);
        assertEquals(path.pathX, copy.pathX);
        assertEquals(path.pathY, copy.pathY);

        // `iv_left` empties the view's outline.
        Flows.click(activity.findViewById(R.id.iv_left));
        assertEquals(0, view.getAutoGraphicPath().size());
    }

    @Test
    public void pictureThatCannotBeLoadedClosesTheScreen() throws Exception {
        ShouShiActivity activity = open("/nowhere/missing.jpg");
        Flows.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.image_select_fail), ShadowToast.getTextOfLatestToast());
    }
}
