/*
 * Applies a thread policy to a Flowable, chosen by the mode given at construction. The executor is
 * read from SchedulerProvider.defaultExecutor when the transformer is built and turned into a
 * Scheduler on each apply; Schedulers.io() is used while it is null. An unknown mode returns the
 * upstream unchanged.
 */
package com.quateren.cut.scheduling;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

import com.quateren.cut.rx.scheduling.mode.ThreadMode;

import java.util.concurrent.Executor;

public final class ModeTransformer<T> implements FlowableTransformer<T, T> {
    private int mode;
    private Executor executor;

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
    public final Publisher<T> apply(Flowable<T> upstream) {
        switch (mode) {
            case ThreadMode.MAIN_THREAD:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            case ThreadMode.OBSERVE_ON_BACKGROUND:
                return upstream.observeOn(SchedulerProvider.toScheduler(executor));
            case ThreadMode.BACKGROUND_TO_MAIN:
                // Subscription and disposal run on the executor, and items are delivered on the
                // Android main thread.
                return upstream.subscribeOn(SchedulerProvider.toScheduler(executor)).unsubscribeOn(SchedulerProvider.toScheduler(executor)).observeOn(AndroidSchedulers.mainThread());
            case ThreadMode.BACKGROUND:
                // All three steps use the executor, so nothing is delivered on the main thread.
                return upstream.subscribeOn(SchedulerProvider.toScheduler(executor)).unsubscribeOn(SchedulerProvider.toScheduler(executor)).observeOn(SchedulerProvider.toScheduler(executor));
            default:
                return upstream;
        }
    }
}
