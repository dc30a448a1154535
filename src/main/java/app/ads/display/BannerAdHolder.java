/*
 * Holds a loaded MoPub banner until show adds it to its container on the main thread. show then
 * logs the display, counts it under the placement's key and fires onShown once. The constructor
 * replaces the view's listener, so clicks are logged and fire onClicked once. When the view's
 * context is an Activity, an ActivityWatcher removes the banner from its parent and destroys it
 * once that activity is destroyed.
 */
package app.ads.display;

import app.ads.ActivityWatcher;
import app.ads.AdLog;
import app.ads.Strings;
import app.analytics.EventLogger;
import app.config.CallCounter;
import app.input.MainThreadRunner;
import app.config2.InterstitialAd2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BannerAdHolder implements InterstitialAd2 {
    public final String placementId;
    public final MoPubView bannerView;
    public final ViewGroup container;
    public final CallCounter tracker;

    @Override
    public void setDismissCallback(Function0<Unit> callback) {}

    @Override
    public Function0<Unit> getShownCallback() {
        return this.onShown;
    }

    @Override
    public void clearShownCallback() {
        this.onShown = null;
    }

    @Override
    public Function0<Unit> getClickedCallback() {
        return this.onClicked;
    }

    @Override
    public void clearClickedCallback() {
        this.onClicked = null;
    }

    @Override
    public void show() {
        // The work is posted because Android allows the view hierarchy to change only on the main
        // thread.
        MainThreadRunner.postTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // ViewGroup.addView throws if the banner already has a parent, so show must not
                // add the same banner twice.
                BannerAdHolder.this.container.addView(BannerAdHolder.this.bannerView);
                EventLogger.logEventWithDefaults(BannerAdHolder.this.placementId, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
                EventLogger.logEventPair(BannerAdHolder.this.placementId, Strings.decrypt(""));
                // This count is what canShow compares with the placement's limit.
                BannerAdHolder.this.tracker.increment(Strings.decrypt("") + BannerAdHolder.this.placementId);
                Function0<Unit> callback = BannerAdHolder.this.onShown;
                if (callback != null) {
                    callback.invoke();
                }

                // Cleared after the call, so onShown fires at most once per assignment.
                BannerAdHolder.this.onShown = null;
                return Unit.INSTANCE;
            }
        });
    }

    public BannerAdHolder(String placementId, MoPubView bannerView, ViewGroup container, CallCounter tracker) {
        this.placementId = placementId;
        this.bannerView = bannerView;
        this.container = container;
        this.tracker = tracker;
        // Replaces the load listener from AdManager.loadBanner; from here on, only clicks do
        // anything.
        this.bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerCollapsed(MoPubView moPubView) {
            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {
            }

            @Override
            public void onBannerClicked(MoPubView clickedView) {
                EventLogger.logEventWithDefaults(BannerAdHolder.this.placementId, Strings.decrypt(""), Strings.decrypt(""), null, 0L, 24);
                EventLogger.logEventPair(BannerAdHolder.this.placementId, Strings.decrypt(""));
                Function0<Unit> callback = onClicked;
                if (callback != null) {
                    callback.invoke();
                }

                // Cleared so repeated clicks call the callback once.
                onClicked = null;
            }

            @Override
            public void onBannerFailed(MoPubView failedView, MoPubErrorCode errorCode) {
            }

            @Override
            public void onBannerLoaded(MoPubView loadedView) {
            }
        });
        // Views with a non-Activity context get no cleanup here, and the caller must destroy them.
        if (this.bannerView.getContext() instanceof Activity) {
            AdLog.logInfo(Strings.decrypt(""), Strings.decrypt(""));
            Context context = this.bannerView.getContext();
            // Remove and destroy the banner once its activity goes away.
            new ActivityWatcher((Activity) context) {
                @Override
                public void onOwnerDestroyed() {
                    // Any error from removal or destroy is swallowed, so it never reaches the
                    // activity's destroy callback.
                    try {

                            // The view is taken out of its parent before it is destroyed.
                            if (BannerAdHolder.this.bannerView.getParent() != null && BannerAdHolder.this.bannerView.getParent() instanceof ViewGroup) {
                                ViewParent parent = BannerAdHolder.this.bannerView.getParent();

                                ((ViewGroup) parent).removeView(BannerAdHolder.this.bannerView);
                            }

                            AdLog.logInfo(Strings.decrypt(""), Strings.decrypt(""));
                            BannerAdHolder.this.bannerView.destroy();
                    } catch (Throwable ignored) {

                    }

                }
            };
        }
    }

    /**
     * Set by the caller before show; the holder clears it after one call.
     */
    public Function0<Unit> onShown;
    public Function0<Unit> onClicked;
}
