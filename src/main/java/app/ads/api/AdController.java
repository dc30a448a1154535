/*
 * One ad network source that AdQueue can choose among. Each source answers placement checks, loads
 * and shows interstitials and banners, and reports its load state. It also holds the priority,
 * load limit, caps and ad unit lists that AdsManager.start sets from the remote config.
 */
package app.ads.api;

import android.view.ViewGroup;

import app.ads.LoadCallback;

import com.cut.photo.paste.lagztnicai.ADSize;

import java.util.ArrayList;

/** An ad source (network) that AdQueue chooses among: display.AdManager, facebook.FacebookAdManager. */
public interface AdController {
    boolean canShow(String placement);

    void loadInterstitial(String adId, int attempt);

    void showInterstitial(String placement, String adId, LoadCallback callback);

    void loadBanner(String placement, String adId, ADSize size, ViewGroup container, LoadCallback callback);

    /**
     * The key under which the config's priority, weight and limit maps hold this source's values.
     */
    String getTag();

    void setPriority(int priority);

    int getPriority();

    void setMaxLoads(int maxLoads);

    int getMaxLoads();

    void setFrequencyCap(int frequencyCap);

    ArrayList<String> getLoadedAdIds();

    void setDailyCap(int dailyCap);

    ArrayList<String> getFailedAdIds();

    boolean isLoaded();

    boolean isLoading();
}
