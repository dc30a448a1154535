/*
 * Drives the splash activity on the main looper's fake clock. One test advances the clock just
 * short of the delay and then well past it. The other destroys the activity partway through the
 * delay. `screenshot` renders a window's decor view into a bitmap and writes it as a PNG.
 */
package com.quateren.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quateren.cut.cpoactivity.MainActivityCPO;
import com.quateren.cut.cpoactivity.WelcomeActivityCPO;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the device's part under Robolectric. The Application starts, the launcher
 * activity WelcomeActivityCPO shows, its 3 s run out, and the screen it opens is printed; a PNG of
 * each screen shown goes to target/screens/. It is also the splash job's test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() throws Exception {
        ActivityController<WelcomeActivityCPO> welcome = Robolectric.buildActivity(WelcomeActivityCPO.class).setup();
        screenshot(welcome.get(), "1-welcome");
        // At 2900 ms, just under the 3 s delay, nothing may have started yet. `peek` leaves the
        // queue as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(welcome.get()).peekNextStartedActivity());

        // A further 30 s runs the delayed jump. `getNextStartedActivity` consumes the intent, and
        // the splash must also be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivityCPO.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());

        Activity home = Robolectric.buildActivity(MainActivityCPO.class, next).setup().get();
        // Runs whatever the home screen posted during setup before it is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + home.getClass().getSimpleName());
        screenshot(home, "2-home");
    }

    @Test
    public void backIsIgnoredAndDestroyingBeforeThreeSecondsCancelsTheJump() {
        ActivityController<WelcomeActivityCPO> welcome = Robolectric.buildActivity(WelcomeActivityCPO.class).setup();
        // Back is swallowed, and the activity keeps running.
        welcome.get().onBackPressed();
        assertFalse(welcome.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Destroying at 2000 ms, before the delay ends, must drop the pending jump: nothing starts
        // even after 30 s more.
        welcome.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(shadowOf(welcome.get()).peekNextStartedActivity());
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view can be 0 by 0 when it has not been laid out, and `createBitmap` rejects
        // zero sizes, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates the folder on the first run. The result is ignored because the folder may
        // already exist.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
