package com.quateren.cut.scheduling;

import c.a.k;
import c.a.v;

import com.quateren.cut.rx.scheduling.mode.ThreadMode;

import java.util.concurrent.Executor;

public final class SchedulerProvider {
    /**
     * Static and package-private, and never assigned in this file; while it is null, toScheduler
     * uses the no-argument factory.
     */
    static Executor defaultExecutor;

    /**
     * A null executor selects the no-argument c.a.h.a_2 factory instead of wrapping the executor.
     */
    public static v toScheduler(Executor executor) {
        if (executor != null) {
            return c.a.h.a_2.a(executor);
        }
        return c.a.h.a_2.a();
    }

    public static <T> k<T, T> createTransformer() {
        return new ModeTransformer<>(ThreadMode.BACKGROUND_TO_MAIN);
    }
}
