/*
 * Posts work onto the main thread, optionally delayed, and returns a Future that the caller can
 * cancel to skip the work.
 */
package app.input;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class MainThreadRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Future<Object> postTask(Function0<?> task) {
        // Even with no delay the task is queued, never run inline, so it waits until the current
        // main-thread work finishes.
        return postDelayedTask(0L, task);
    }

    // runs the task on the main thread after the delay, unless the returned future was cancelled
    public static Future<Object> postDelayedTask(long millis, final Function0<?> task) {
        final FutureTask<Object> future = new FutureTask<>(() -> null);
        handler.postDelayed(() -> {
            if (!future.isCancelled()) {
                // Run first, so the future reads as done and a later cancel has no effect.
                future.run();
                task.invoke();
            }
        }, millis);
        return future;
    }
}
