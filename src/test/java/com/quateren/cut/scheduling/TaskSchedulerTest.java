/*
 * Checks that work started by the activity runs on an executor the test controls, reaches the list
 * only through the main looper, and is dropped for an activity destroyed before that work ran. The
 * static executor seam is swapped for a list, so the test decides when queued work runs and on
 * which thread.
 */
package com.quateren.cut.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.R;
import com.quateren.cut.cpoactivity.MyCreationActivityCPO;
import com.quateren.cut.cpoutils.StoragePaths;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 20: createTask works off the main thread, delivers on it, and RxLife ends it with the activity. */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    @After
    public void tearDown() {
        // defaultExecutor is static, so the queueing lambda would otherwise outlive this test;
        // pausing the choreographer is global shadow state too.
        SchedulerProvider.defaultExecutor = null;
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void createTaskWorksInBackgroundDeliversOnMainAndEndsWithTheActivity() throws Exception {
        ShadowChoreographer.setPaused(true); // the loading dialog's spinner never stops
        File dir = new File(StoragePaths.photoDir);
        dir.mkdirs();
        // One photo file, so a delivered result should fill the list with exactly one item.
        new File(dir, "a.jpg").createNewFile();
        // The program's own executor seam: the background work waits here until the test runs it.
        List<Runnable> queued = new ArrayList<>();
        SchedulerProvider.defaultExecutor = queued::add;

        MyCreationActivityCPO shown = Robolectric.buildActivity(MyCreationActivityCPO.class).setup().get();
        // Kept as a controller so it can be destroyed while its work is still queued.
        ActivityController<MyCreationActivityCPO> closed = Robolectric.buildActivity(MyCreationActivityCPO.class).setup();
        idle();
        assertEquals(0, count(shown));
        // Destroyed before any queued work runs, so its result arrives after the activity has
        // ended.
        closed.pause().stop().destroy();

        assertFalse(queued.isEmpty());
        while (!queued.isEmpty()) {
            // A fresh thread per task, joined before the next starts, keeps the work off the main
            // thread and in submission order.
            Thread worker = new Thread(queued.remove(0));
            worker.start();
            worker.join();
        }
        assertEquals(0, count(shown)); // nothing delivered on the worker thread
        idle();
        assertEquals(1, count(shown));
        assertEquals(0, count(closed.get()));
    }

    private static void idle() {
        // Frames (and the traversal barrier that holds plain posts) need the clock to move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount();
    }
}
