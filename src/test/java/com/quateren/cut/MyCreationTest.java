/*
 * Checks the creations list: it shows the .jpg files of the photo directory in a three-span grid
 * with full-width ad rows, opens each item's preview, and drops an item once the preview deletes
 * it. tap() binds a fresh holder for a position and follows its click to the preview intent.
 * opened() taps every non-ad row in order, so it yields the listed paths in display order. The
 * test compares those paths before and after the deletion.
 */
package com.quateren.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.cut.cpoactivity.MyCreationActivityCPO;
import com.quateren.cut.cpoactivity.PhotoPreActivityCPO;
import com.quateren.cut.cpoutils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 11 and the ad-row arithmetic of the creation list: 19 photos give 21 rows, ads at 9 and 19. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {
    private MyCreationActivityCPO activity;
    private RecyclerView list;

    // A tap on the row at position goes through the ad step to the preview (type 2, request 100).
    private Intent tap(int position) throws InterruptedException {
        // Creates and binds a type 2 holder directly instead of using laid-out rows, because with
        // the choreographer paused most rows are never on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        Intent preview = Flows.started(activity);
        assertEquals(PhotoPreActivityCPO.class.getName(), preview.getComponent().getClassName());
        // The preview is started for a result with code 100, which is how the deletion gets back
        // to this list.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(2, preview.getIntExtra("type", -1));
        return preview;
    }

    // The paths the item rows open, in row order.
    private List<String> opened() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Type 1 is an ad row, and only item rows open a preview.
            if (list.getAdapter().getItemViewType(p) != 1) {
                paths.add(tap(p).getStringExtra("path"));
            }
        }
        return paths;
    }

    @Test
    public void listsJpegsWithAdRowsAndDropsADeletedOne() throws Exception {
        File dir = Flows.emptyPhotoDir();
        // With 19 items, rows 0 to 8 and 10 to 18 hold 18 of them, rows 9 and 19 are ads, and row
        // 20 holds the last, making 21 rows.
        for (int i = 0; i < 19; i++) {
            Flows.png(new File(dir, i + ".jpg"), Color.GRAY, 8);
        }
        // A .png in the same directory must not be listed.
        Flows.png(new File(dir, "not-listed.png"), Color.GRAY, 8);
        // Frame callbacks run only as the test drives the looper.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(MyCreationActivityCPO.class).setup().get();
        list = activity.findViewById(R.id.rv);
        // The files are read off the main thread, so the test waits for both the full row count
        // and the first bound row.
        Flows.waitFor(() -> list.getAdapter().getItemCount() == 21 && list.findViewHolderForAdapterPosition(0) != null);
        int[] changes = {0};
        // onChanged counts whole-list refreshes, so the deletion can be checked to cause exactly
        // one notifyDataSetChanged.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        for (int p = 0; p < 21; p++) {
            boolean ad = p == 9 || p == 19;
            assertEquals(ad ? 1 : 2, list.getAdapter().getItemViewType(p));
            // Ad rows span all three columns and item rows take one.
            assertEquals(ad ? 3 : 1, grid.getSpanSizeLookup().getSpanSize(p));
        }
        List<String> before = opened();
        // A set of 19 shows that every item row opens a different file.
        assertEquals(19, new HashSet<>(before).size());
        for (String path : before) {
            assertTrue(path.startsWith(StoragePaths.photoDir) && path.endsWith(".jpg"));
        }

        // the row after the first ad is item 9; the preview deletes it and says so
        Intent tapped = tap(10);
        PhotoPreActivityCPO preview = Robolectric.buildActivity(PhotoPreActivityCPO.class, tapped).setup().get();
        Flows.click(preview.findViewById(R.id.iv_delete));
        // The preview's result is handed back to the list under the original request, as returning
        // from it would.
        shadowOf(activity).receiveResult(tapped, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // before.get(9) is the tenth item, the one shown at row 10.
        assertFalse(new File(before.get(9)).exists());
        assertEquals(20, list.getAdapter().getItemCount());
        // One refresh, and the count drops to 20: 18 items plus the two ad rows.
        assertEquals(1, changes[0]);
        before.remove(9);
        // The remaining paths open in the same order as before, without the deleted one.
        assertEquals(before, opened());
    }
}
