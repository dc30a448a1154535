/*
 * Runs a function with input 1 on a background scheduler and delivers its result on the main
 * thread.
 */
package com.quateren.cut.scheduling;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class TaskScheduler {

    public static <R> Flowable<R> createTask(Function<? super Integer, ? extends R> call) {
        return Flowable.just(1).map(call).compose(SchedulerProvider.createTransformer());
    }

}
