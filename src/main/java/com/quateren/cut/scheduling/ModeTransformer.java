package com.quateren.cut.scheduling;

import c.a.g_2;
import c.a.k;

import com.quateren.cut.rx.scheduling.mode.ThreadMode;

import java.util.concurrent.Executor;

/**
 * Applies the threading chosen by a ThreadMode constant to upstream. An unrecognised mode returns
 * upstream unchanged.
 */
public final class ModeTransformer<T> implements k<T, T> {
    private int mode;
    private Executor executor;

    /**
     * defaultExecutor is read once, at construction, so a later change to it does not affect
     * instances that already exist.
     */
    public ModeTransformer() {
        this(ThreadMode.BACKGROUND_TO_MAIN, SchedulerProvider.defaultExecutor);
    }

    public ModeTransformer(int mode) {
        this(mode, SchedulerProvider.defaultExecutor);
    }

    private ModeTransformer(int mode, Executor executor) {
        this.mode = mode;
        this.executor = executor;
    }

    @Override
    public final org.a.a_2<T> apply(g_2<T> upstream) {
        switch (mode) {
            case ThreadMode.MAIN_THREAD:
                return upstream.a(c.a.a.b.a_2.a());
            case ThreadMode.OBSERVE_ON_BACKGROUND:
                return upstream.a(SchedulerProvider.toScheduler(executor));
            case ThreadMode.BACKGROUND_TO_MAIN:
                // toScheduler is invoked separately for each of the three steps, each time with
                // the same executor.
                return upstream.b(SchedulerProvider.toScheduler(executor)).c(SchedulerProvider.toScheduler(executor)).a(c.a.a.b.a_2.a());
            case ThreadMode.BACKGROUND:
                return upstream.b(SchedulerProvider.toScheduler(executor)).c(SchedulerProvider.toScheduler(executor)).a(SchedulerProvider.toScheduler(executor));
            default:
                return upstream;
        }
    }
}
