// Stand-in for the Facebook Audience Network SDK (not served): what native ads share. No server is
// asked. A load reports loaded for a non-blank placement id and a no-fill error for a blank one, on
// the main looper; the texts are placeholders. A registered view reports an impression when it is
// attached to a window, and a click on one of its clickable views.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads share one main-looper handler, one listener and a single registration. loadAd posts
 * one task that drops the result if the ad is destroyed or has no listener by then; the ad is
 * never marked loaded, so views can be registered at any time. register undoes the previous
 * registration, replaces each click view's listener, and watches the root's attachment. The first
 * attach, or an already attached view, reports one impression for the ad's whole life, even across
 * re-registrations. destroy unregisters and silences clicks and impressions, and onMediaDownloaded
 * is never called.
 */
public class NativeAdBase implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean destroyed;
    private boolean impressionLogged;
    private View registeredView;
    private final List<View> clickableViews = new ArrayList<>();
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!impressionLogged && !destroyed && listener != null) {
                impressionLogged = true;
                listener.onLoggingImpression(NativeAdBase.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (placementId == null || placementId.trim().isEmpty()) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Sample ad text";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public boolean hasCallToAction() {
        return true;
    }

    void register(View view, List<View> clickViews) {
        unregisterView();
        registeredView = view;
        clickableViews.addAll(clickViews);
        for (View clickView : clickableViews) {
            clickView.setOnClickListener(v -> {
                if (!destroyed && listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
        view.addOnAttachStateChangeListener(attachListener);
        if (view.isAttachedToWindow()) {
            attachListener.onViewAttachedToWindow(view);
        }
    }

    public void unregisterView() {
        for (View clickView : clickableViews) {
            clickView.setOnClickListener(null);
        }
        clickableViews.clear();
        if (registeredView != null) {
            registeredView.removeOnAttachStateChangeListener(attachListener);
            registeredView = null;
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        unregisterView();
    }
}
