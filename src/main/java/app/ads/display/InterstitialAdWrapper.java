package app.ads.display;

import app.ads.Strings;
import app.analytics.EventLogger;
import app.config.CallCounter;
import app.config2.InterstitialAd2;
import app.input.MainThreadRunner;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import d.d.b.d_2;
import d.d.b.e_2;
import d.n;

public final class InterstitialAdWrapper implements InterstitialAd2 {

    public d.d.a.a_2<n> clickedCallback;
    public final String adUnitId;
    public final CallCounter tracker;
    public final MoPubInterstitial interstitial;
    public d.d.a.a_2<n> dismissCallback;
    public d.d.a.a_2<n> shownCallback;

    public InterstitialAdWrapper(final String str, MoPubInterstitial interstitial, CallCounter tracker) {
        d_2.b(str, Strings.decode(""));
        d_2.b(interstitial, Strings.decode(""));
        d_2.b(tracker, Strings.decode(""));
        adUnitId = str;
        this.interstitial = interstitial;
        this.tracker = tracker;

        this.interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public final void onInterstitialDismissed(MoPubInterstitial interstitial) {
                EventLogger eventLogger = EventLogger.INSTANCE;
                EventLogger.logEventWithDefaults(adUnitId, Strings.decode(""), Strings.decode(""), null, 0, 24);
                EventLogger.logEventPair(adUnitId, Strings.decode(""));
                d.d.a.a_2<n> callback = dismissCallback;
                if (callback != null) {
                    callback.a();
                }
                dismissCallback = null;
                MainThreadRunner.postTask(new DestroyTask());
            }

            @Override
            public final void onInterstitialShown(MoPubInterstitial aMoPubInterstitial) {
                EventLogger eventLogger = EventLogger.INSTANCE;
                EventLogger.logEventWithDefaults(adUnitId, Strings.decode(""), Strings.decode(""), null, 0, 24);
                EventLogger.logEventPair(adUnitId, Strings.decode(""));
                InterstitialAdWrapper.this.tracker.increment(Strings.decode("") + adUnitId);
                d.d.a.a_2<n> callback = shownCallback;
                if (callback != null) {
                    callback.a();
                }
                shownCallback = null;
            }

            @Override public final void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {}
            @Override public final void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {}

            @Override
            public final void onInterstitialClicked(MoPubInterstitial interstitial) {
                EventLogger eventLogger = EventLogger.INSTANCE;
                EventLogger.logEventWithDefaults(adUnitId, Strings.decode(""), Strings.decode(""), null, 0, 24);
                EventLogger.logEventPair(adUnitId, Strings.decode(""));
                d.d.a.a_2<n> callback = clickedCallback;
                if (callback != null) {
                    callback.a();
                }
                clickedCallback = null;
            }
        });
    }

    @Override
    public final void show() {
        MainThreadRunner.postTask(new ShowTask());
    }

    @Override
    public final void setDismissCallback(d.d.a.a_2<n> callback) {
        dismissCallback = callback;
    }

    @Override
    public final d.d.a.a_2<n> getShownCallback() {
        return shownCallback;
    }

    @Override
    public final void clearShownCallback() {
        shownCallback = null;
    }

    @Override
    public final d.d.a.a_2<n> getClickedCallback() {
        return clickedCallback;
    }

    @Override
    public final void clearClickedCallback() {
        clickedCallback = null;
    }

    final class DestroyTask extends e_2 implements d.d.a.a_2 {
        public DestroyTask() {
            super(0);
        }

        @Override
        public final Object a() {
            interstitial.destroy();
            return n.a;
        }
    }

    final class ShowTask extends e_2 implements d.d.a.a_2 {
        public ShowTask() {
            super(0);
        }

        @Override
        public final Object a() {
            return interstitial.show();
        }
    }
}
