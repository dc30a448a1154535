package com.quateren.cut.rx.scheduling.mode;

/**
 * The threading modes ModeTransformer switches on.
 */
public final class ThreadMode {
    /** Observe on the main thread. */
    public static final int MAIN_THREAD = 0;
    /** Observe on the background scheduler. */
    public static final int OBSERVE_ON_BACKGROUND = 1;
    /** Subscribe in the background, observe on the main thread. */
    public static final int BACKGROUND_TO_MAIN = 2;
    /** Subscribe and observe in the background. */
    public static final int BACKGROUND = 3;
}
