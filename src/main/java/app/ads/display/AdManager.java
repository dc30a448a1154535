/*
 * Loads and shows MoPub interstitials and banners for one ad unit, and checks impression caps
 * before it loads or shows anything. loadInterstitial preloads an ad and hands the result to a
 * RetryInterstitialListener, which caches the ad in interstitial/adReady or schedules another try.
 * showInterstitial does one of three things: it hands over the cached ad, it waits on a preload
 * still running through pendingCallback, or it starts a load of its own. The volatile flags
 * adReady, isLoading and canLoad are shared between these paths and the listener callbacks. A
 * CallCounter made for the ad unit records the counts that canShow compares with the caps.
 */
package app.ads.display;

import app.ads.AdLog;
import app.ads.AdsManager;
import app.ads.LoadCallback;
import app.ads.Strings;
import app.analytics.EventLogger;
import app.ads.api.AdController;
import app.config.CallCounter;
import app.input.DeviceInfo;
import app.input.MainThreadRunner;

import android.view.ViewGroup;

import com.cut.photo.paste.lagztnicai.ADSize;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

public final class AdManager implements AdController {
    /**
     * Used as the tag, as the CallCounter's key and as the unit named in load log events.
     */
    public final String adUnitId = Strings.decrypt("");
    /**
     * True while interstitial holds a loaded ad that no caller has taken yet; set by the preload
     * listener or by showInterstitial's own load when its callback declines the ad.
     */
    public volatile boolean adReady;
    /**
     * Cleared while a load started by showInterstitial is in flight, so loadInterstitial will not
     * start a preload beside it; both of that load's callbacks set it back.
     */
    public volatile boolean canLoad;
    public MoPubInterstitial interstitial;
    /**
     * True while a loadInterstitial preload is in flight; RetryInterstitialListener clears it on
     * either outcome.
     */
    public volatile boolean isLoading;
    /**
     * The single showInterstitial caller waiting on the running preload; the listener invokes it
     * with (ad, null) or (null, error) and then clears it.
     */
    public Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pendingCallback;
    /**
     * The delayed retry still waiting to run; each loadInterstitial call cancels it, so at most
     * one waits.
     */
    public Future<Object> pendingRetry;
    /**
     * When the cached ad became ready, used for the two-hour expiry in showInterstitial.
     */
    public volatile long readyTimeMillis;
    public final CallCounter tracker;
    /**
     * This class never adds to this list; getLoadedAdIds returns the list itself, not a copy.
     */
    public final ArrayList<String> allowedNames = new ArrayList();
    public final ArrayList<String> deniedNames = new ArrayList();
    public int priority = 1;
    public int attempts = -1;
    /**
     * A negative value turns this cap off; with 5 and a recorded total of 5, canShow refuses every
     * placement except the exempt one.
     */
    public int maxImpressions = -1;
    /**
     * A negative value turns this cap off; otherwise it is compared with one keyed count in
     * canShow.
     */
    public int dailyCap = -1;
    public final ArrayList<String> seenNames = new ArrayList();

    public AdManager() {
        new HashMap<>();
        // Starts true so the first preload may run before any direct load has happened.
        canLoad = true;
        tracker = new CallCounter(adUnitId);
    }

    @Override
    public void loadInterstitial(final String adId, final int attempt) {
        Future<Object> future = pendingRetry;
        if (future != null) {
            // cancel(false) drops a retry that is still waiting but does not interrupt one that is
            // already running.
            future.cancel(false);
        }
        if ((!adReady) && (!isLoading) && canShow(Strings.decrypt("")) && (canLoad) && 3 > attempt) {
            if (AdsManager.getTopActivity() != null) {
                // Set before the load starts, so showInterstitial joins this load instead of
                // starting a second one.
                isLoading = true;
                // On a debuggable app a fixed unit id replaces adId.
                final MoPubInterstitial interstitial = new MoPubInterstitial(AdsManager.getTopActivity(), DeviceInfo.isDebuggable(AdsManager.getApplication()) ? Strings.decrypt("") : adId);
                // The listener keeps this attempt number, so any retry it schedules counts up from
                // it.
                interstitial.setInterstitialAdListener(new RetryInterstitialListener(this, interstitial, adId, attempt));
                EventLogger.logEventWithDefaults(Strings.decrypt(""), adUnitId, Strings.decrypt(""), null, 0L, 24);
                interstitial.load();
                tracker.increment(Strings.decrypt(""));
            } else {
                // No activity yet: try again in 30 seconds.
                pendingRetry = MainThreadRunner.postDelayedTask(30000L, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Each retry raises attempt by one, which ends the chain at 3.
                        AdManager.this.loadInterstitial(adId, attempt + 1);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    @Override
    public boolean canShow(String placement) {
        int placementLimit;
        if ((!placement.equals(Strings.decrypt("")))
                && (maxImpressions >= 0) && (tracker.readTotal() >= maxImpressions)) {
            AdLog.logVerbose(placement, Strings.decrypt(""));
            return false;
        } else {
            boolean allowed = true;
            // The configuration resolves the per-placement limit, and this controller is passed in
            // as context.
            placementLimit = AdsManager.getAdConfig().resolveCount(placement, this);
            AdLog.logVerbose(placement, Strings.decrypt("") + placementLimit);
            AdLog.logVerbose(placement, Strings.decrypt("") + dailyCap);
            if ((dailyCap >= 0) && (tracker.readCount(Strings.decrypt("")) >= dailyCap)) {
                AdLog.logVerbose(placement, Strings.decrypt(""));
                return false;
            } else {
                if (placementLimit >= 0) {
                    // The key is a prefix joined to the placement name, the same form of key that
                    // BannerAdHolder.show increments.
                    if (tracker.readCount(Strings.decrypt("") + placement) >= placementLimit) {
                        allowed = false;
                    }

                }

                return allowed;
            }
        }
    }

    @Override
    public void showInterstitial(final String placement, final String adId, final LoadCallback loadCallback) {
        if (AdsManager.getTopActivity() == null) {
            loadCallback.onLoadFailed(0, Strings.decrypt(""));
        } else {
            if ((adReady) && (interstitial != null)) {
                // A cached interstitial is dropped after two hours and the request made anew, counted there.
                if (System.currentTimeMillis() - readyTimeMillis > 7200000L) {
                    // adReady and interstitial are cleared first so the recursive call takes a
                    // load path instead of coming back to this branch.
                    adReady = false;
                    interstitial.destroy();
                    interstitial = null;
                    showInterstitial(placement, adId, loadCallback);
                    EventLogger.logKeyValueEvent(Strings.decrypt(""), String.valueOf(adUnitId));
                } else {
                    tracker.increment(Strings.decrypt(""));
                    EventLogger.logKeyValueEvent(Strings.decrypt(""), String.valueOf(adUnitId));

                    // onLoaded returning true means the caller took the ad, so the cache is
                    // emptied; false keeps the ad for a later show.
                    if (loadCallback.onLoaded(new InterstitialAdWrapper(placement, interstitial, tracker))) {
                        adReady = false;
                        interstitial = null;
                    }

                }
            } else {
                tracker.increment(Strings.decrypt(""));
                if (isLoading) {
                    // A caller still waiting for this load is answered with a failure first.
                    if (pendingCallback != null) {
                        // With both arguments null, the earlier handler reports code 0 and a fixed
                        // message.
                        pendingCallback.invoke(null, null);
                    }
                    this.pendingCallback = new Function2<MoPubInterstitial, MoPubErrorCode, Unit>() {
                        @Override
                        public Unit invoke(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                            // A null ad means the preload failed; a null error code is reported as
                            // 0.
                            if (moPubInterstitial == null) {
                                int intCode;
                                if (moPubErrorCode != null) {
                                    intCode = moPubErrorCode.getIntCode();
                                } else {
                                    intCode = 0;
                                }

                                String message;
                                if (moPubErrorCode != null) {
                                    message = moPubErrorCode.toString();
                                    if (message == null) {
                                        message = Strings.decrypt("");
                                    }
                                } else {
                                    message = Strings.decrypt("");
                                }

                                loadCallback.onLoadFailed(intCode, message);
                            } else if (loadCallback.onLoaded(new InterstitialAdWrapper(placement, moPubInterstitial, tracker))) {
                                adReady = false;
                                interstitial = null;
                            }


                            return Unit.INSTANCE;
                        }
                    };
                } else {
                    final long startTime = System.currentTimeMillis();
                    // isLoading stays false here, so this load never sets pendingCallback; only
                    // canLoad keeps preloads away.
                    canLoad = false;
                    final MoPubInterstitial moPubInterstitial = new MoPubInterstitial(AdsManager.getTopActivity(), DeviceInfo.isDebuggable(AdsManager.getApplication()) ? Strings.decrypt("") : adId);
                    moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial loadedAd) {
                            // Load time in seconds, counted in steps of five.
                            long seconds = ((System.currentTimeMillis() - startTime) / 5000L + 1L) * 5L;
                            canLoad = true;
                            EventLogger.logEventWithDetailsAndValue(placement, Strings.decrypt(""), Strings.decrypt(""), "", seconds);
                            // A declined ad is cached with its ready time, so a later show can
                            // reuse it until it is two hours old.
                            if (!loadCallback.onLoaded(new InterstitialAdWrapper(placement, moPubInterstitial, tracker))) {
                                adReady = true;
                                interstitial = moPubInterstitial;
                                readyTimeMillis = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial failedAd, MoPubErrorCode errorCode) {
                            // The rounding matches the load callback: 0 to 4999 ms gives 5 and
                            // 5000 to 9999 ms gives 10, so a failure after 7 seconds logs 10.
                            long seconds = ((System.currentTimeMillis() - startTime) / 5000L + 1L) * 5L;
                            canLoad = true;
                            if (errorCode != null) {
                                String message = errorCode.toString();
                                EventLogger.logEventWithDetailsAndValue(placement, Strings.decrypt(""), Strings.decrypt(""), message, seconds);
                                loadCallback.onLoadFailed(errorCode.getIntCode(), message);
                                return;
                            }
                            EventLogger.logEventWithDetailsAndValue(placement, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), seconds);
                            // With no error code the caller gets code 0 and a fixed message.
                            loadCallback.onLoadFailed(0, Strings.decrypt(""));
                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial clickedAd) {
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial dismissedAd) {
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial shownAd) {
                        }
                    });
                    EventLogger.logEventWithDefaults(placement, adUnitId, Strings.decrypt(""), null, 0L, 24);
                    moPubInterstitial.load();
                }

            }
        }
    }

    @Override
    public String toString() {
        return Strings.decrypt("") + adUnitId + Strings.decrypt("") + priority + Strings.decrypt("") + attempts + Strings.decrypt("") + maxImpressions + Strings.decrypt("") + dailyCap + Strings.decrypt("") + allowedNames + Strings.decrypt("") + deniedNames + Strings.decrypt("") + seenNames + "";
    }

    @Override
    public String getTag() {
        return adUnitId;
    }

    @Override
    public void setPriority(int value) {
        priority = value;
    }

    @Override
    public void loadBanner(final String placementId, String adUnitId, ADSize size, final ViewGroup container, final LoadCallback callback) {
        MoPubView.MoPubAdSize adSize;
        switch (size) {
            case SMALL:
                adSize = MoPubView.MoPubAdSize.HEIGHT_90;
                break;
            case MEDIUM:
                adSize = MoPubView.MoPubAdSize.HEIGHT_250;
                break;
            default:
                adSize = MoPubView.MoPubAdSize.HEIGHT_280;
        }
        final MoPubView banner = new MoPubView(container.getContext());
        String unitId;
        if (DeviceInfo.isDebuggable(AdsManager.getApplication())) {
            // A debuggable app gets one of two fixed ids, chosen by whether the size is
            // HEIGHT_280.
            if (adSize != MoPubView.MoPubAdSize.HEIGHT_280) {
                unitId = Strings.decrypt("");
            } else {
                unitId = Strings.decrypt("");
            }
        } else {
            // This adUnitId is the method parameter, which hides the field; the field appears only
            // in the log event below.
            unitId = adUnitId;
        }

        banner.setAdUnitId(unitId);
        banner.setAdSize(adSize);
        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerClicked(MoPubView moPubView) {
            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView) {
            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {
            }

            @Override
            public void onBannerLoaded(MoPubView loadedView) {
                EventLogger.logEventWithDefaults(placementId, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
                // The BannerAdHolder constructor sets its own listener on the view, which replaces
                // this one after the load.
                callback.onLoaded(new BannerAdHolder(placementId, banner, container, tracker));
            }

            @Override
            public void onBannerFailed(MoPubView failedView, MoPubErrorCode errorCode) {
                // A failed view is destroyed before the caller hears of it, so the caller never
                // receives it.
                banner.destroy();
                String message;
                if (errorCode != null) {
                    message = errorCode.toString();
                    EventLogger.logEventWithDefaults(placementId, Strings.decrypt(""), Strings.decrypt(""), message, 0L, 16);
                    callback.onLoadFailed(errorCode.getIntCode(), message);
                } else {
                    EventLogger.logEventWithDefaults(placementId, Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), 0L, 16);
                    callback.onLoadFailed(0, Strings.decrypt(""));
                }

            }
        });
        // this.adUnitId is the field, not the parameter passed to setAdUnitId above.
        EventLogger.logEventWithDefaults(placementId, this.adUnitId, Strings.decrypt(""), null, 0L, 24);
        tracker.increment(Strings.decrypt(""));
        banner.loadAd();
    }

    @Override
    public int getPriority() {
        return priority;
    }
    @Override
    public void setMaxLoads(int value) { attempts = value; }
    @Override
    public int getMaxLoads() { return attempts; }
    @Override
    public void setFrequencyCap(int value) { maxImpressions = value; }
    @Override
    public ArrayList<String> getLoadedAdIds() { return allowedNames; }
    @Override
    public void setDailyCap(int value) { dailyCap = value; }
    @Override
    public ArrayList<String> getFailedAdIds() { return seenNames; }
    @Override
    public boolean isLoaded() {  return adReady; }
    @Override
    public boolean isLoading() { return isLoading; }
}
