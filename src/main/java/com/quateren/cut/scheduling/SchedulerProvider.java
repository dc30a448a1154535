/*
 * Turns an optional executor into an RxJava Scheduler and hands out the default background-to-main
 * transformer.
 */
package com.quateren.cut.scheduling;

import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import com.quateren.cut.rx.scheduling.mode.ThreadMode;

import java.util.concurrent.Executor;

public final class SchedulerProvider {
    /**
     * Package-visible; each ModeTransformer reads it once, when it is constructed.
     */
    static Executor defaultExecutor;

    /**
     * A null executor selects the no-argument Schedulers.io() instead of wrapping the executor.
     */
    public static Scheduler toScheduler(Executor executor) {
        if (executor != null) {
            return Schedulers.from(executor);
        }
        return Schedulers.io();
    }

    public static <T> FlowableTransformer<T, T> createTransformer() {
        return new ModeTransformer<>(ThreadMode.BACKGROUND_TO_MAIN);
    }
}
