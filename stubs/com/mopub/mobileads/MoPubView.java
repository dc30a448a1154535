// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubView): the banner view itself, a solid block
// with the word "Ad"; loadAd() is answered on the main looper: loaded for a non-blank ad unit id,
// NO_FILL for a blank one; destroy() ends the ad.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class MoPubView extends TextView {
    public enum MoPubAdSize {
        HEIGHT_90(90), HEIGHT_250(250), HEIGHT_280(280);

        final int heightDp;

        MoPubAdSize(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private BannerAdListener listener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize size) {
        setMinHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the MoPub SDK, no ad request is sent: the answer is posted to the main looper, loaded
     * for any non-blank id and NO_FILL for a blank one, and the click, expand and collapse
     * callbacks never fire.
     */
    public void loadAd() {
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
