package com.quateren.cut.scheduling;

import c.a.d.f;
import c.a.g_2;

public final class TaskScheduler {

    /**
     * Seeds the chain with the Integer 1, then applies call and the BACKGROUND_TO_MAIN transformer
     * from SchedulerProvider.
     */
    public static <R> g_2<R> createTask(f<Integer, R> call) {
        return g_2.a(Integer.valueOf(1)).a(call).a(SchedulerProvider.createTransformer());
    }

}
