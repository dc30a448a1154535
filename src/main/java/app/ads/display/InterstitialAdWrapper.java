/*
 * Wraps a MoPub interstitial for one placement and forwards its shown, clicked and dismissed
 * events to analytics and to one-shot callbacks. The listener installed by the constructor logs
 * each of those events through EventLogger, runs the matching callback field if one is set, then
 * clears it. Showing, and destroying after a dismissal, are posted through MainThreadRunner as
 * Lambda tasks that act on the shared interstitial field.
 */
package app.ads.display;

import app.ads.Strings;
import app.analytics.EventLogger;
import app.config.CallCounter;
import app.config2.InterstitialAd2;
import app.input.MainThreadRunner;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterstitialAdWrapper implements InterstitialAd2 {

    /**
     * The listener reads these fields and nulls them after invoking, so each registered callback
     * runs at most once.
     */
    public Function0<Unit> clickedCallback;
    public final String placement;
    public final CallCounter tracker;
    public final MoPubInterstitial interstitial;
    public Function0<Unit> dismissCallback;
    public Function0<Unit> shownCallback;

    public InterstitialAdWrapper(final String placement, MoPubInterstitial interstitial, CallCounter tracker) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(interstitial, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(tracker, Strings.decrypt(""));
        this.placement = placement;
        this.interstitial = interstitial;
        this.tracker = tracker;

        // placement inside the listener is the constructor parameter captured by the anonymous
        // class.
        this.interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public final void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Flags 24 set bits 8 and 16, so the null label becomes an empty text and the
                // value becomes -1, which both the Facebook and Flurry loggers treat as no value.
                EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0, 24);
                EventLogger.logEventPair(placement, Strings.decrypt(""));
                Function0<Unit> callback = dismissCallback;
                if (callback != null) {
                    callback.invoke();
                }
                // Cleared after invoking, so a dismiss callback that registers a replacement
                // during its own run has that replacement wiped.
                dismissCallback = null;
                // Posted only after the callback has run and been cleared, so the callback still
                // sees an interstitial that has not been destroyed.
                MainThreadRunner.postTask(new DestroyTask());
            }

            @Override
            public final void onInterstitialShown(MoPubInterstitial aMoPubInterstitial) {
                EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0, 24);
                EventLogger.logEventPair(placement, Strings.decrypt(""));
                // Counts showings per placement: the counter key is a fixed text with the
                // placement appended.
                InterstitialAdWrapper.this.tracker.increment(Strings.decrypt("") + placement);
                Function0<Unit> callback = shownCallback;
                if (callback != null) {
                    callback.invoke();
                }
                shownCallback = null;
            }

            // Load and failure events are ignored: nothing is logged and no callback runs.
            @Override public final void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {}
            @Override public final void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {}

            @Override
            public final void onInterstitialClicked(MoPubInterstitial interstitial) {
                EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0, 24);
                EventLogger.logEventPair(placement, Strings.decrypt(""));
                Function0<Unit> callback = clickedCallback;
                if (callback != null) {
                    callback.invoke();
                }
                clickedCallback = null;
            }
        });
    }

    @Override
    public final void show() {
        // ShowTask returns the result of the SDK's show, but that result is dropped here.
        MainThreadRunner.postTask(new ShowTask());
    }

    @Override
    public final void setDismissCallback(Function0<Unit> callback) {
        dismissCallback = callback;
    }

    @Override
    public final Function0<Unit> getShownCallback() {
        return shownCallback;
    }

    @Override
    public final void clearShownCallback() {
        shownCallback = null;
    }

    @Override
    public final Function0<Unit> getClickedCallback() {
        return clickedCallback;
    }

    @Override
    public final void clearClickedCallback() {
        clickedCallback = null;
    }

    final class DestroyTask extends Lambda implements Function0 {
        public DestroyTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            interstitial.destroy();
            return Unit.INSTANCE;
        }
    }

    final class ShowTask extends Lambda implements Function0 {
        public ShowTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return interstitial.show();
        }
    }
}
