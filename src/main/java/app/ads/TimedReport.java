/*
 * Wraps an ad-load listener so it receives at most one result: the first load or failure reported
 * here, or a timeout failure posted after delayMillis. Each delivered result is logged through
 * EventLogger and handed to the listener on the main thread via MainThreadRunner.
 */
package app.ads;

import app.analytics.EventLogger;
import app.config2.InterstitialAd2;
import app.input.MainThreadRunner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TimedReport implements LoadCallback {
    public final AdListener2 listener;
    public final String tag;
    public final long delayMillis;
    /**
     * Set by whichever of onLoaded or onLoadFailed runs first; later calls, including the timeout,
     * are ignored.
     */
    public boolean sent;

    public TimedReport(String tag, AdListener2 listener, long delayMillis) {
        Intrinsics.checkParameterIsNotNull(tag, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(listener, Strings.decrypt(""));
        this.tag = tag;
        this.listener = listener;
        // With zero or a negative delay no timer is posted, so only a real result can reach the
        // listener.
        this.delayMillis = delayMillis;
        // report a failure with code -1 once the delay has passed, unless a result was sent before
        if (this.delayMillis > 0)
            MainThreadRunner.postDelayedTask(this.delayMillis, () -> {
                this.onLoadFailed(-1, Strings.decrypt(""));
                return Unit.INSTANCE;
            });
    }

    @Override
    public final void onLoadFailed(int error, String message) {
        Intrinsics.checkParameterIsNotNull(message, Strings.decrypt(""));
        if (!this.sent) {
            EventLogger.INSTANCE.logEventWithDetails(this.tag, Strings.decrypt(""), message);
            this.sent = true;
            MainThreadRunner.postTask(() -> {
                this.listener.onLoadFailed(error, message);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final boolean onLoaded(InterstitialAd2 ad) {
        Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
        if (!this.sent) {
            EventLogger.INSTANCE.logEventPair(this.tag, Strings.decrypt(""));
            this.sent = true;
            MainThreadRunner.postTask(() -> {
                this.listener.onLoaded(ad);
                return Unit.INSTANCE;
            });
            // True tells the caller this ad was delivered; false means a result, possibly the
            // timeout, already went out.
            return true;
        } else {
            return false;
        }
    }
}
