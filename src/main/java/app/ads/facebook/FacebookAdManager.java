/*
 * Puts the Facebook Audience Network SDK behind AdController: it keeps at most one preloaded
 * interstitial, loads one on demand when none is ready, and loads native or native-banner ads into
 * a host ViewGroup. loadInterstitial starts a background load whose InterstitialListener either
 * stores the result in interstitialAd/interstitialReady or schedules a retry 30 seconds later.
 * showInterstitial hands over a ready ad, parks the caller in interstitialCallback while a preload
 * is still running, or otherwise loads a fresh ad with its own listener. canShow weighs dailyCap,
 * cooldownLimit and a per-placement limit from the AdsManager config against counts kept in a
 * shared CallCounter. Load results reach the caller through LoadCallback.onLoaded or onLoadFailed,
 * and failed SDK objects are destroyed later through MainThreadRunner.
 */
package app.ads.facebook;

import app.ads.AdLog;
import app.ads.AdsManager;
import app.ads.LoadCallback;
import app.ads.Strings;
import app.analytics.EventLogger;
import app.ads.api.AdController;
import app.config.CallCounter;
import app.config2.InterstitialAd2;
import app.input.MainThreadRunner;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cut.photo.paste.lagztnicai.ADSize;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.idvert.adadapter.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The volatile interstitial flags and fields below are read and written both by caller methods and
 * by SDK listener callbacks, so each pair of them must be updated together as the methods here do.
 */
public final class FacebookAdManager implements AdController {
    /**
     * Passed as the second argument of the request events logged by loadInterstitial, loadBanner
     * and showInterstitial.
     */
    public final String trackingId = Strings.decrypt("");
    /**
     * Names the CallCounter built in the constructor, is returned by getTag, and is logged when a
     * preloaded interstitial is used or dropped.
     */
    public final String sourceTag = Strings.decrypt("");
    public int priority = 1;
    /**
     * A value of -1 means no limit; canShow only applies dailyCap and cooldownLimit when they are
     * zero or more.
     */
    public int maxLoads = -1;
    /**
     * Set through setFrequencyCap; canShow compares it with tracker.readTotal().
     */
    public int dailyCap = -1;
    /**
     * Set through setDailyCap; canShow compares it with the count the tracker keeps under one
     * fixed key.
     */
    public int cooldownLimit = -1;
    /**
     * Returned by getLoadedAdIds; printed by toString along with secondaryIds and backupIds.
     */
    public final ArrayList<String> primaryIds = new ArrayList<>();
    public final ArrayList<String> secondaryIds = new ArrayList<>();
    /**
     * Returned by getFailedAdIds.
     */
    public final ArrayList<String> backupIds = new ArrayList<>();
    /**
     * Keyed by integer codes in the constructor.
     */
    public final HashMap<Integer, String> errorMessages = new HashMap<>();
    /**
     * True only while interstitialAd holds a loaded ad that no caller has taken; cleared when a
     * caller takes it or when the SDK reports it invalidated.
     */
    public volatile boolean interstitialReady;
    /**
     * True from the moment loadInterstitial calls loadAd until InterstitialListener reports
     * success or error; while set, showInterstitial parks its caller instead of loading.
     */
    public volatile boolean interstitialLoading;
    public volatile InterstitialAd interstitialAd;
    /**
     * Set to false while showInterstitial runs its own on-demand load, so loadInterstitial does
     * not start a second load at the same time; restored to true in both outcomes of that load.
     */
    public volatile boolean loadAllowed = true;
    /**
     * At most one caller waiting on a running preload; it is invoked with (ad, null) on success or
     * (null, error) on failure and then cleared.
     */
    public Function2<? super InterstitialAd, ? super AdError, Unit> interstitialCallback;
    /**
     * The delayed retry posted after a failed preload; loadInterstitial cancels it first so a
     * fresh call replaces any scheduled retry.
     */
    public Future<Object> timeoutTask;
    /**
     * Shared by canShow, the load methods and every listener, so all counting for this manager
     * goes through one CallCounter.
     */
    public final CallCounter tracker;

    public FacebookAdManager() {
        errorMessages.put(1000, Strings.decrypt(""));
        errorMessages.put(1001, Strings.decrypt(""));
        errorMessages.put(1002, Strings.decrypt(""));
        errorMessages.put(2001, Strings.decrypt(""));
        // Field initializers run before the constructor body, so sourceTag is already set when the
        // counter is built here.
        tracker = new CallCounter(sourceTag);
    }

    @Override
    public final boolean canShow(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        // One placement value, compared with a fixed string, skips only this dailyCap check; the
        // cooldown and per-placement checks still apply to it.
        if (!Intrinsics.areEqual(placement, Strings.decrypt("")) && dailyCap >= 0 && tracker.readTotal() >= dailyCap) {
            AdLog.logVerbose(placement, Strings.decrypt(""));
            return false;
        }
        AdsManager adsManager = AdsManager.INSTANCE;
        // A negative value from the config means no per-placement limit, because the check below
        // only runs for limit >= 0.
        int limit = AdsManager.getAdConfig().resolveCount(placement, this);
        AdLog.logVerbose(placement, Strings.decrypt("") + limit);
        AdLog.logVerbose(placement, Strings.decrypt("") + cooldownLimit);
        if (cooldownLimit >= 0) {
            int readCount = tracker.readCount(Strings.decrypt(""));
            if (readCount >= cooldownLimit) {
                AdLog.logVerbose(placement, Strings.decrypt(""));
                return false;
            }
        }
        if (limit >= 0) {
            // The count key is a fixed prefix joined with the placement, which is the same key
            // loadBanner and showInterstitial increment for that placement.
            return tracker.readCount(Strings.decrypt("") + placement) < limit;
        }
        return true;
    }

    @Override
    public final void loadInterstitial(String placement, int attempt) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        // Cancelled before the guard so that a direct call always removes a pending retry;
        // cancel(false) does not interrupt a retry that is already running.
        Future<Object> future = this.timeoutTask;
        if (future != null) {
            future.cancel(false);
        }
        // No load starts while an ad is already ready, a preload is running, the cap check fails,
        // or showInterstitial is running its own load.
        if (!this.interstitialReady && !this.interstitialLoading && canShow(Strings.decrypt("")) && this.loadAllowed) {
            // Attempts 0, 1 and 2 load; a chain started at 0 therefore makes at most three
            // requests, since a failure at attempt 2 schedules a retry with 3 that does nothing.
            if (3 > attempt) {
                // Set before loadAd so that a second call arriving before the listener fires is
                // stopped by the guard above.
                this.interstitialLoading = true;
                AdsManager adsManager = AdsManager.INSTANCE;
                Application application = AdsManager.getApplication();
                InterstitialAd interstitialAd = new InterstitialAd(application, placement);
                interstitialAd.setAdListener(new InterstitialListener(placement, attempt, interstitialAd));
                EventLogger eventLogger = EventLogger.INSTANCE;
                EventLogger.logEventWithDefaults(Strings.decrypt(""), this.trackingId, Strings.decrypt(""), null, 0L, 24);
                interstitialAd.loadAd();
                // Counted after the request is issued, whether or not it succeeds.
                this.tracker.increment(Strings.decrypt(""));
            }
        }
    }

    @Override
    public final void loadBanner(String placement, String adId, ADSize size, ViewGroup group, LoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(size, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(group, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Strings.decrypt(""));
        EventLogger eventLogger = EventLogger.INSTANCE;
        EventLogger.logEventWithDefaults(placement, this.trackingId, Strings.decrypt(""), null, 0L, 24);
        this.tracker.increment(Strings.decrypt("") + placement);
        switch (size) {
            case BIG: {
                NativeAd nativeAd = new NativeAd(group.getContext(), adId);
                nativeAd.setAdListener(new NativeListener(placement, callback, nativeAd, group));
                nativeAd.loadAd();
                return;
            }
            default:
                Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(adId, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(size, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(group, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(callback, Strings.decrypt(""));
                NativeBannerAd nativeBannerAd = new NativeBannerAd(group.getContext(), adId);
                nativeBannerAd.setAdListener(new NativeBannerListener(placement, callback, nativeBannerAd, size, group));
                nativeBannerAd.loadAd();
        }
    }

    @Override
    public final void showInterstitial(String placement, String adId, LoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Strings.decrypt(""));
        // Either the flag or the field being empty sends the call to the on-demand path.
        if (!this.interstitialReady || this.interstitialAd == null) {
            // Counts the request for this placement even when the ad arrives later or never.
            this.tracker.increment(Strings.decrypt("") + placement);
            if (this.interstitialLoading) {
                // A caller still waiting for this load is answered with a failure first.
                if (this.interstitialCallback != null) {
                    this.interstitialCallback.invoke(null, null);
                }
                // Only the latest caller waits; InterstitialListener answers it with the loaded ad
                // or the error when the preload ends.
                this.interstitialCallback = new LoadResultCallback(placement, callback);
                return;
            }
            // Start time for the load-duration value logged in both outcomes below.
            long currentTimeMillis = System.currentTimeMillis();
            // Blocks loadInterstitial for as long as this load is pending.
            this.loadAllowed = false;
            AdsManager adsManager = AdsManager.INSTANCE;
            Application application = AdsManager.getApplication();
            // Uses adId, not placement, as the SDK id for the on-demand ad.
            InterstitialAd interstitial = new InterstitialAd(application, adId);
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public final void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public final void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    // load time rounded up to 5-second steps
                    long limit = ((System.currentTimeMillis() - currentTimeMillis) / 5000) + 1;
                    loadAllowed = true;
                    EventLogger eventLogger = EventLogger.INSTANCE;
                    // Worked example: a load that takes 7300 ms gives 7300 / 5000 = 1, plus 1 = 2,
                    // so 10 is logged; a load under 5000 ms logs 5.
                    EventLogger.logEventWithDetailsAndValue(placement, Strings.decrypt(""), Strings.decrypt(""), "", 5 * limit);
                    // When the caller declines the ad (onLoaded returns false), the ad is kept as
                    // the preloaded interstitial for a later show.
                    if (!callback.onLoaded(new FacebookInterstitial(placement, interstitial, tracker))) {
                        interstitialReady = true;
                        interstitialAd = interstitial;
                        System.currentTimeMillis();
                    }
                }

                @Override
                public final void onAdClicked(Ad ad) {
                }

                @Override
                public final void onError(Ad ad, AdError error) {
                    long limit = ((System.currentTimeMillis() - currentTimeMillis) / 5000) + 1;
                    loadAllowed = true;
                    // Built as code, separator, message; when error is null both parts become the
                    // text "null" through string concatenation.
                    String fullError = (error != null ? Integer.valueOf(error.getErrorCode()) : null) + Strings.decrypt("") + (error != null ? error.getErrorMessage() : null);
                    EventLogger eventLogger = EventLogger.INSTANCE;
                    EventLogger.logEventWithDetailsAndValue(placement, Strings.decrypt(""), Strings.decrypt(""), fullError, 5 * limit);
                    // The code -1 is reported when the SDK gives no error object.
                    callback.onLoadFailed(error != null ? error.getErrorCode() : -1, fullError);

                    final class DestroyLocal extends Lambda implements Function0 {
                        DestroyLocal() {
                            super(0);
                        }

                        @Override
                        public final Object invoke() {
                            interstitial.destroy();
                            return Unit.INSTANCE;
                        }
                    }
                    // Destroyed only after the caller has been told of the failure, on a posted
                    // main-thread task.
                    MainThreadRunner.postTask(new DestroyLocal());
                }
            });
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, this.trackingId, Strings.decrypt(""), null, 0L, 24);
            // The request event is logged before loadAd is called; the result comes only through
            // the listener above.
            interstitial.loadAd();
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwNpe();
        }
        // Reached only with a ready ad; an invalidated ad cannot be shown, so it is destroyed and
        // the state cleared before retrying.
        if (interstitialAd.isAdInvalidated()) {
            // dropped, and the request made anew, counted there
            this.interstitialReady = false;
            interstitialAd.destroy();
            this.interstitialAd = null;
            // interstitialReady is now false, so this recursive call takes the on-demand path and
            // counts the request there.
            showInterstitial(placement, adId, callback);
            EventLogger eventLogger2 = EventLogger.INSTANCE;
            EventLogger.logKeyValueEvent(Strings.decrypt(""), String.valueOf(this.sourceTag));
            return;
        }
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 == null) {
            Intrinsics.throwNpe();
        }
        // Counts a use of the preloaded ad for this placement.
        this.tracker.increment(Strings.decrypt("") + placement);
        EventLogger eventLogger3 = EventLogger.INSTANCE;
        EventLogger.logKeyValueEvent(Strings.decrypt(""), String.valueOf(this.sourceTag));
        // onLoaded returning true means the caller kept the ad, so it is released here; on false
        // the same ad stays ready for the next call.
        if (callback.onLoaded(new FacebookInterstitial(placement, interstitialAd2, this.tracker))) {
            this.interstitialReady = false;
            this.interstitialAd = null;
        }
    }

    @Override
    public final String toString() {
        // Joins the tag, priority, the three limits and the three id lists into one string for
        // logging.
        return Strings.decrypt("") + this.sourceTag + Strings.decrypt("") + this.priority + Strings.decrypt("") + this.maxLoads + Strings.decrypt("") + this.dailyCap + Strings.decrypt("") + this.cooldownLimit + Strings.decrypt("") + this.primaryIds + Strings.decrypt("") + this.secondaryIds + Strings.decrypt("") + this.backupIds + "";
    }

    @Override
    public final String getTag() {
        return this.sourceTag;
    }

    @Override
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final void setMaxLoads(int maxLoads) {
        this.maxLoads = maxLoads;
    }

    @Override
    public final int getMaxLoads() {
        return this.maxLoads;
    }

    @Override
    public final void setFrequencyCap(int frequencyCap) {
        // The value becomes dailyCap, which canShow compares with the tracker's overall total.
        this.dailyCap = frequencyCap;
    }

    @Override
    public final ArrayList<String> getLoadedAdIds() {
        return this.primaryIds;
    }

    @Override
    public final void setDailyCap(int dailyCap) {
        // The value becomes cooldownLimit, which canShow compares with the count under a fixed
        // key.
        this.cooldownLimit = dailyCap;
    }

    @Override
    public final ArrayList<String> getFailedAdIds() {
        return this.backupIds;
    }

    @Override
    public final boolean isLoaded() {
        // Reports whether an ad is preloaded and untaken, not whether a load has been attempted.
        return this.interstitialReady;
    }

    @Override
    public final boolean isLoading() {
        return this.interstitialLoading;
    }

    /**
     * Listens to one preload request; it keeps placement and attempt so a failure can schedule the
     * next attempt with the same placement.
     */
    public final class InterstitialListener implements InterstitialAdListener {
        public final int attempt;
        public final InterstitialAd interstitial;
        public final String placement;

        @Override
        public final void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public final void onInterstitialDismissed(Ad ad) {
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
        }

        @Override
        public final void onAdClicked(Ad ad) {
        }

        public InterstitialListener(String placement, int attempt, InterstitialAd interstitialAd) {
            this.placement = placement;
            this.attempt = attempt;
            interstitial = interstitialAd;
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            // Assigns the outer interstitialAd field, since the local of the same name is only
            // declared further down.
            interstitialAd = interstitial;
            System.currentTimeMillis();
            // Ready is set before loading is cleared, so a reader that sees loading as false finds
            // the ad already stored.
            interstitialReady = true;
            interstitialLoading = false;
            // A caller parked by showInterstitial gets the ad now; LoadResultCallback clears the
            // ready state again if that caller keeps it.
            Function2<? super InterstitialAd, ? super AdError, Unit> callback = interstitialCallback;
            if (callback != null) {
                InterstitialAd interstitialAd = FacebookAdManager.this.interstitialAd;
                if (interstitialAd == null) {
                    Intrinsics.throwNpe();
                }
                callback.invoke(interstitialAd, null);
            }
            // Cleared after the call so each parked caller is answered once.
            interstitialCallback = null;
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            String fullError = (error != null ? Integer.valueOf(error.getErrorCode()) : null) + Strings.decrypt("") + (error != null ? error.getErrorMessage() : null);
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), fullError, 0L, 16);
            // Cleared first so that the retry or a later call can pass the guard in
            // loadInterstitial.
            interstitialLoading = false;
            // A parked caller receives the error and no retry is scheduled; with no caller
            // waiting, a retry runs 30000 ms later.
            if (interstitialCallback != null) {
                Function2<? super InterstitialAd, ? super AdError, Unit> callback = interstitialCallback;
                if (callback != null) {
                    callback.invoke(null, error);
                }
                interstitialCallback = null;
            } else {
                // Stored so that the next loadInterstitial call cancels it if it has not yet run.
                timeoutTask = MainThreadRunner.postDelayedTask(30000L, new RetryLoadAction(this));
            }
            // The failed SDK object is destroyed on a posted main-thread task in both cases.
            MainThreadRunner.postTask(new DestroyInterstitialAction(this));
        }

        /**
         * Runs the next preload attempt; the guard in loadInterstitial still applies, so the retry
         * may do nothing if an ad became ready meanwhile.
         */
        public final class RetryLoadAction extends Lambda implements Function0 {
            public final InterstitialListener listener;

            public RetryLoadAction(InterstitialListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Object invoke() {
                loadInterstitial(listener.placement, listener.attempt + 1);
                return Unit.INSTANCE;
            }
        }

        /**
         * Destroys the failed interstitial owned by the listener it was created with.
         */
        public final class DestroyInterstitialAction extends Lambda implements Function0 {
            public final InterstitialListener listener;

            public DestroyInterstitialAction(InterstitialListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Object invoke() {
                listener.interstitial.destroy();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Handles one full native ad load: on success it builds the ad view, wraps it in
     * FacebookNativeBanner and reports it; impressions and clicks are forwarded to callbacks held
     * by that wrapper.
     */
    public final class NativeListener implements NativeAdListener {
        /**
         * Null until onAdLoaded runs, which is why the impression and click handlers check it
         * before use.
         */
        public InterstitialAd2 adWrapper;
        public final LoadCallback callback;
        public final ViewGroup group;
        public final NativeAd nativeAd;
        public final String placement;

        @Override
        public final void onLoggingImpression(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            EventLogger.logEventPair(placement, Strings.decrypt(""));
            // Counts an impression for this placement under a prefix key.
            tracker.increment(Strings.decrypt("") + placement);
            InterstitialAd2 interstitialAd2 = adWrapper;
            if (interstitialAd2 != null) {
                // The shown callback is run and then cleared, so it fires only for the first
                // impression of this wrapper.
                Function0<Unit> shownCallback = interstitialAd2.getShownCallback();
                if (shownCallback != null) {
                    shownCallback.invoke();
                }
            }
            if (adWrapper != null) {
                adWrapper.clearShownCallback();
            }
        }

        @Override
        public final void onAdClicked(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            EventLogger.logEventPair(placement, Strings.decrypt(""));
            InterstitialAd2 interstitialAd2 = adWrapper;
            if (interstitialAd2 != null) {
                // The clicked callback is likewise run once and then cleared.
                Function0<Unit> clickedCallback = interstitialAd2.getClickedCallback();
                if (clickedCallback != null) {
                    clickedCallback.invoke();
                }
            }
            if (adWrapper != null) {
                adWrapper.clearClickedCallback();
            }
        }

        @Override
        public final void onMediaDownloaded(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            String fullError = (error != null ? Integer.valueOf(error.getErrorCode()) : null) + Strings.decrypt("") + (error != null ? error.getErrorMessage() : null);
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), fullError, 0L, 16);
            // The code -1 stands in for a missing error object, the same rule the interstitial
            // paths use.
            callback.onLoadFailed(error != null ? error.getErrorCode() : -1, fullError);
            // Destroyed after the caller has been told of the failure.
            MainThreadRunner.postTask(new DestroyNativeAction(this));
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
            Context context = group.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, Strings.decrypt(""));
            NativeAd nativeAd = this.nativeAd;
            // Any earlier view registration is dropped before the new view is registered below.
            nativeAd.unregisterView();
            final View view = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_new, null);
            Intrinsics.checkExpressionValueIsNotNull(view, Strings.decrypt(""));
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ad_choices_container);
            // The container is emptied before the AdChoices view is added at index 0, so it holds
            // exactly one AdChoices view.
            relativeLayout.removeAllViews();
            ((RelativeLayout) view.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(context, nativeAd, true), 0);
            TextView textView = (TextView) view.findViewById(R.id.native_ad_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, Strings.decrypt(""));
            textView.setText(nativeAd.getAdvertiserName());
            TextView textView2 = (TextView) view.findViewById(R.id.native_ad_body);
            Intrinsics.checkExpressionValueIsNotNull(textView2, Strings.decrypt(""));
            textView2.setText(nativeAd.getAdBodyText());
            TextView textView3 = (TextView) view.findViewById(R.id.native_ad_social_context);
            Intrinsics.checkExpressionValueIsNotNull(textView3, Strings.decrypt(""));
            textView3.setText(nativeAd.getAdSocialContext());
            Button button = (Button) view.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(button, Strings.decrypt(""));
            // INVISIBLE, not GONE, keeps the button's layout space when there is no call to
            // action.
            button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            Button button2 = (Button) view.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(button2, Strings.decrypt(""));
            button2.setText(nativeAd.getAdCallToAction());
            // Title, button, body and social text become clickable; the media and icon views are
            // passed to the SDK as separate arguments.
            List<View> arrayList = new ArrayList<>();
            TextView textView4 = (TextView) view.findViewById(R.id.native_ad_title);
            Intrinsics.checkExpressionValueIsNotNull(textView4, Strings.decrypt(""));
            arrayList.add(textView4);
            Button button3 = (Button) view.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(button3, Strings.decrypt(""));
            arrayList.add(button3);
            TextView textView5 = (TextView) view.findViewById(R.id.native_ad_body);
            Intrinsics.checkExpressionValueIsNotNull(textView5, Strings.decrypt(""));
            arrayList.add(textView5);
            TextView textView6 = (TextView) view.findViewById(R.id.native_ad_social_context);
            Intrinsics.checkExpressionValueIsNotNull(textView6, Strings.decrypt(""));
            arrayList.add(textView6);
            nativeAd.registerViewForInteraction(view, (MediaView) view.findViewById(R.id.native_ad_media), (AdIconView) view.findViewById(R.id.native_ad_icon), arrayList);
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            // The wrapper receives the ad, the built view and the target group; the view is not
            // added to the group here.
            adWrapper = new FacebookNativeBanner(nativeAd, view, group);
            LoadCallback loadCallback = callback;
            InterstitialAd2 interstitialAd2 = adWrapper;
            if (interstitialAd2 == null) {
                Intrinsics.throwNpe();
            }
            // The result of onLoaded is not used on this path.
            loadCallback.onLoaded(interstitialAd2);
        }

        public final class DestroyNativeAction extends Lambda implements Function0 {
            public final NativeListener listener;

            public DestroyNativeAction(NativeListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Object invoke() {
                listener.nativeAd.destroy();
                return Unit.INSTANCE;
            }
        }

        public NativeListener(String placement, LoadCallback callback, NativeAd nativeAd, ViewGroup group) {
            this.placement = placement;
            this.callback = callback;
            this.nativeAd = nativeAd;
            this.group = group;
        }
    }

    /**
     * Handles one native banner load for any size other than BIG; SMALL builds a custom layout,
     * and every other size uses the SDK's ready-made 120-high template view.
     */
    public final class NativeBannerListener implements NativeAdListener {
        public InterstitialAd2 adWrapper;
        public final LoadCallback callback;
        public final ViewGroup group;
        public final NativeBannerAd nativeBannerAd;
        public final String placement;
        public final ADSize size;

        @Override
        public final void onLoggingImpression(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            EventLogger.logEventPair(placement, Strings.decrypt(""));
            // Counts an impression for this placement, the same way NativeListener does.
            tracker.increment(Strings.decrypt("") + placement);
            InterstitialAd2 interstitialAd2 = adWrapper;
            if (interstitialAd2 != null) {
                // The shown callback fires on the first impression only and is cleared afterwards.
                Function0<Unit> shownCallback = interstitialAd2.getShownCallback();
                if (shownCallback != null) {
                    shownCallback.invoke();
                }
            }
            if (adWrapper != null) {
                adWrapper.clearShownCallback();
            }
        }

        @Override
        public final void onAdClicked(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            EventLogger.logEventPair(placement, Strings.decrypt(""));
            InterstitialAd2 interstitialAd2 = adWrapper;
            if (interstitialAd2 != null) {
                // The clicked callback fires once and is then cleared.
                Function0<Unit> clickedCallback = interstitialAd2.getClickedCallback();
                if (clickedCallback != null) {
                    clickedCallback.invoke();
                }
            }
            if (adWrapper != null) {
                adWrapper.clearClickedCallback();
            }
        }

        @Override
        public final void onMediaDownloaded(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
        }

        @Override
        public final void onError(Ad ad, AdError error) {
            String fullError = (error != null ? Integer.valueOf(error.getErrorCode()) : null) + Strings.decrypt("") + (error != null ? error.getErrorMessage() : null);
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), fullError, 0L, 16);
            callback.onLoadFailed(error != null ? error.getErrorCode() : -1, fullError);
            // Destroyed on a posted main-thread task after the failure is reported.
            MainThreadRunner.postTask(new DestroyNativeBannerAction(this));
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            Intrinsics.checkParameterIsNotNull(ad, Strings.decrypt(""));
            ADSize aDSize = this.size;
            Context context = group.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, Strings.decrypt(""));
            NativeBannerAd nativeBannerAd = this.nativeBannerAd;
            View inflate;
            // Only SMALL gets the hand-built layout; the other branch uses
            // NativeBannerAdView.render, which needs no manual registration.
            if (aDSize == ADSize.SMALL) {
                // Any earlier view registration is dropped before the new view is registered
                // below.
                nativeBannerAd.unregisterView();
                inflate = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_banner, null);
                Intrinsics.checkExpressionValueIsNotNull(inflate, Strings.decrypt(""));
                ((RelativeLayout) inflate.findViewById(R.id.ad_choices_container)).removeAllViews();
                ((RelativeLayout) inflate.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(context, nativeBannerAd, true), 0);
                TextView textView2 = (TextView) inflate.findViewById(R.id.native_ad_title);
                Intrinsics.checkExpressionValueIsNotNull(textView2, Strings.decrypt(""));
                textView2.setText(nativeBannerAd.getAdvertiserName());
                Button button = (Button) inflate.findViewById(R.id.native_ad_call_to_action);
                Intrinsics.checkExpressionValueIsNotNull(button, Strings.decrypt(""));
                button.setText(nativeBannerAd.getAdCallToAction());
                Button button2 = (Button) inflate.findViewById(R.id.native_ad_call_to_action);
                Intrinsics.checkExpressionValueIsNotNull(button2, Strings.decrypt(""));
                button2.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                TextView textView3 = (TextView) inflate.findViewById(R.id.native_ad_social_context);
                Intrinsics.checkExpressionValueIsNotNull(textView3, Strings.decrypt(""));
                textView3.setText(nativeBannerAd.getAdSocialContext());
                List<View> arrayList = new ArrayList<>();
                TextView textView4 = (TextView) inflate.findViewById(R.id.native_ad_title);
                Intrinsics.checkExpressionValueIsNotNull(textView4, Strings.decrypt(""));
                arrayList.add(textView4);
                Button button3 = (Button) inflate.findViewById(R.id.native_ad_call_to_action);
                Intrinsics.checkExpressionValueIsNotNull(button3, Strings.decrypt(""));
                arrayList.add(button3);
                // Unlike the full native path, the icon is also placed in the clickable list as
                // well as being passed as the icon view.
                AdIconView adIconView = (AdIconView) inflate.findViewById(R.id.native_icon_view);
                Intrinsics.checkExpressionValueIsNotNull(adIconView, Strings.decrypt(""));
                arrayList.add(adIconView);
                TextView textView5 = (TextView) inflate.findViewById(R.id.native_ad_social_context);
                Intrinsics.checkExpressionValueIsNotNull(textView5, Strings.decrypt(""));
                arrayList.add(textView5);
                nativeBannerAd.registerViewForInteraction(inflate, (AdIconView) inflate.findViewById(R.id.native_icon_view), arrayList);
            } else {
                // The template view comes from the SDK already bound to the ad, so no registration
                // call follows.
                inflate = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                Intrinsics.checkExpressionValueIsNotNull(inflate, Strings.decrypt(""));
            }
            View view = inflate;
            EventLogger eventLogger = EventLogger.INSTANCE;
            EventLogger.logEventWithDefaults(placement, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
            // The wrapper receives the ad, the view and the target group for the caller to use.
            adWrapper = new NativeBannerController(nativeBannerAd, view, group);
            LoadCallback loadCallback = callback;
            InterstitialAd2 interstitialAd2 = adWrapper;
            if (interstitialAd2 == null) {
                Intrinsics.throwNpe();
            }
            loadCallback.onLoaded(interstitialAd2);
        }

        public final class DestroyNativeBannerAction extends Lambda implements Function0 {
            public final NativeBannerListener listener;

            public DestroyNativeBannerAction(NativeBannerListener listener) {
                super(0);
                this.listener = listener;
            }

            @Override
            public final Object invoke() {
                listener.nativeBannerAd.destroy();
                return Unit.INSTANCE;
            }
        }

        public NativeBannerListener(String placement, LoadCallback callback, NativeBannerAd nativeBannerAd, ADSize size, ViewGroup group) {
            this.placement = placement;
            this.callback = callback;
            this.nativeBannerAd = nativeBannerAd;
            this.size = size;
            this.group = group;
        }
    }

    /**
     * Adapts a parked caller into the Function2 stored in interstitialCallback: a null ad reports
     * a failure, and a loaded ad is offered through FacebookInterstitial.
     */
    final class LoadResultCallback extends Lambda implements Function2 {
        final LoadCallback callback;
        final String placement;

        LoadResultCallback(String placement, LoadCallback callback) {
            super(2);
            this.placement = placement;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object first, Object second) {
            InterstitialAd interstitialAd = (InterstitialAd) first;
            AdError error = (AdError) second;
            // showInterstitial invokes a replaced caller with (null, null), which lands here and
            // reports code -1 with the text "null", separator, "null".
            if (interstitialAd == null) {
                String fullError = (error != null ? Integer.valueOf(error.getErrorCode()) : null) + Strings.decrypt("") + (error != null ? error.getErrorMessage() : null);
                callback.onLoadFailed(error != null ? error.getErrorCode() : -1, fullError);
            } else if (callback.onLoaded(new FacebookInterstitial(placement, interstitialAd, FacebookAdManager.this.tracker))) {
                FacebookAdManager.this.interstitialReady = false;
                FacebookAdManager.this.interstitialAd = null;
            }
            return Unit.INSTANCE;
        }
    }
}
