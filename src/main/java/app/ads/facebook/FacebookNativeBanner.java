/*
 * Wraps a loaded Facebook native ad and its inflated view so the ad queue can place it like an
 * interstitial: show() adds the view to the target group on the main thread. When the group
 * belongs to an activity, an ActivityWatcher removes the view and destroys the native ad once that
 * activity is destroyed, so a screen's banners go with the screen. Banners have no dismissal, so
 * any dismiss callback is dropped.
 */
package app.ads.facebook;

import app.ads.ActivityWatcher;
import app.config2.InterstitialAd2;
import app.input.MainThreadRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A loaded Facebook native ad view; show() adds it to its group. Impressions and clicks come through the ad's listener. */
public class FacebookNativeBanner implements InterstitialAd2 {
    public final NativeAdBase nativeAd;
    public final View adView;
    public final ViewGroup group;
    public Function0<Unit> shownCallback;
    public Function0<Unit> clickedCallback;

    public FacebookNativeBanner(NativeAdBase nativeAd, View adView, ViewGroup group) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.group = group;
        // Only a group whose context is itself an Activity gets this clean-up; a group built on
        // any other context keeps its ad.
        if (group.getContext() instanceof Activity) {
            // Remove the view and destroy the ad once its activity goes away.
            new ActivityWatcher((Activity) group.getContext()) {
                @Override
                public void onOwnerDestroyed() {
                    // The parent is checked because show may not have run yet, or the view may
                    // already have been taken out.
                    if (FacebookNativeBanner.this.adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) FacebookNativeBanner.this.adView.getParent()).removeView(FacebookNativeBanner.this.adView);
                    }
                    FacebookNativeBanner.this.nativeAd.destroy();
                }
            };
        }
    }

    @Override
    public void show() {
        // Posted, so the view appears on a later main-loop turn; call it once, since adding a view
        // that already has a parent throws IllegalStateException.
        MainThreadRunner.postTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FacebookNativeBanner.this.group.addView(FacebookNativeBanner.this.adView);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setDismissCallback(Function0<Unit> callback) {}

    @Override
    public Function0<Unit> getShownCallback() {
        return this.shownCallback;
    }

    @Override
    public void clearShownCallback() {
        this.shownCallback = null;
    }

    @Override
    public Function0<Unit> getClickedCallback() {
        return this.clickedCallback;
    }

    @Override
    public void clearClickedCallback() {
        this.clickedCallback = null;
    }
}
