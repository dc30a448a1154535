package app.ads;

import android.view.ViewGroup;

import app.ads.api.AdController;
import app.ads.display.AdManager;
import app.ads.facebook.FacebookAdManager;
import app.config2.InterstitialAd2;
import app.input.DeviceInfo;
import app.input.MainThreadRunner;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

public final class AdQueue {
    public static final AdQueue INSTANCE;
    public static String logTag;
    public static final Random random;
    
    /** List of primary ad sources */
    public static final List<AdController> sources;
    
    /** List of fallback ad sources */
    public static final List<AdController> fallbackSources;
    
    /** Currently active source being used for preloading */
    public static AdController currentSource;
    
    /** Timestamp of the last preload request */
    public static long lastLoadTime;
    
    /** Map to track when each ad unit was last picked (for TTL filtering) */
    public static final Map<String, Long> lastShownMillis;

    static {
        // Initialize static properties
        logTag = Strings.decrypt("");
        INSTANCE = new AdQueue();
        logTag = Strings.decrypt("");
        random = new Random();
        sources = new ArrayList<>();
        fallbackSources = new ArrayList<>();
        lastShownMillis = new LinkedHashMap<>();
    }

    public static AdController getCurrentSource() {
        return currentSource;
    }

    public static AdController chooseSource(AdQueue adQueue, String placement, List<? extends AdController> availableSources) {
        return adQueue.selectSource(placement, availableSources);
    }

    public static String pickAdUnitId(List<String> adUnitIds) {
        return pickAdUnit(adUnitIds);
    }

    public static void setLastLoadTime(long time) {
        lastLoadTime = time;
    }

    public static void setCurrentSource(AdController source) {
        currentSource = source;
    }

    /**
     * Loads an interstitial ad from the fallback sources.
     */
    public static void loadFallback(AdQueue adQueue, LoadCallback callback) {
        adQueue.loadFromSources(callback, fallbackSources, "");
    }

    public static long getLastLoadTime() {
        return lastLoadTime;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static List<AdController> getSources() {
        return sources;
    }

    public static List<AdController> getFallbackSources() {
        return fallbackSources;
    }

    /**
     * Posts the preload task to the main thread unless an ad is already ready.
     */
    public static void preloadAds() {
        // Check if an ad is already ready to avoid redundant loads
        if (ADAdapter.isReadyForAd()) {
            return;
        }

        // Post the preload task to the main thread
        MainThreadRunner.postTask(AdPreloadTask.INSTANCE);
    }

    /**
     * Selects a random ad source based on weighted probabilities from configuration.
     *
     * @param placement The ad placement location
     * @param availableSources List of sources to select from
     * @return Selected AdController or null if none available
     */
    public final AdController selectSource(String placement, List<? extends AdController> availableSources) {
        // Return null if no sources available
        if (availableSources.isEmpty()) {
            return null;
        }

        // Calculate total weight of all available sources
        int totalWeight = 0;
        for (AdController source : availableSources) {
            totalWeight += AdsManager.getAdConfig().resolveIndex(placement, source);
        }

        // Return null if total weight is zero (no valid sources)
        if (totalWeight <= 0) {
            return null;
        }

        // Select a random point in the total weight range
        int randomValue = random.nextInt(totalWeight);
        int cumulativeWeight = 0;
        int selectedIndex = 0;

        // Find the source corresponding to the random point
        for (; selectedIndex < availableSources.size(); selectedIndex++) {
            AdController source = availableSources.get(selectedIndex);
            cumulativeWeight += AdsManager.getAdConfig().resolveIndex(placement, source);
            if (cumulativeWeight > randomValue) {
                break;
            }
        }

        // Handle case where loop completed without finding a source
        if (selectedIndex >= availableSources.size()) {
            return null;
        }

        // Get the selected source
        AdController selectedSource = availableSources.get(selectedIndex);

        // Check if the selected source can show ads at this placement
        if (selectedSource.canShow(placement)) {
            AdLog.logInfo(logTag, placement + Strings.decrypt("") + selectedSource.getTag());
        } else {
            // If source can't show, log this and try again without it
            AdLog.logError(logTag, placement + Strings.decrypt("") + selectedSource.getTag() +
                    Strings.decrypt(""));
            List<AdController> remainingSources = new ArrayList<>(availableSources);
            remainingSources.remove(selectedSource);
            selectedSource = selectSource(placement, remainingSources);
        }

        return selectedSource;
    }

    /**
     * Shows an ad in the specified viewGroup using the appropriate source and unit ID.
     * Tries multiple sources if needed until successful or all sources fail.
     *
     * @param placement The ad placement location
     * @param size The size of the ad to show
     * @param viewGroup The viewGroup to place the ad in
     * @param callback Callback to handle ad loading results
     */
    public final void showAd(String placement, ADSize size, ViewGroup viewGroup, LoadCallback callback) {
        String adUnitId;

        // Candidate sources; a source is removed once it yields no ad unit ID
        final List<AdController> failedAttempts = new ArrayList<>();
        failedAttempts.addAll(sources);

        // Try each source until successful or all sources exhausted
        AdController currentSource = null;
        while (true) {
            // Remove previously failed source
            if (currentSource != null) {
                AdLog.logError(logTag, currentSource.getTag() + Strings.decrypt(""));
                failedAttempts.remove(currentSource);
            }

            // Select next source to try
            currentSource = selectSource(placement, failedAttempts);

            // Exit if no more sources available
            if (currentSource == null) {
                callback.onLoadFailed(0, Strings.decrypt(""));
                return;
            }

            // Try to get a configured ad unit ID for this placement
            adUnitId = AdsManager.getAdConfig().resolveLabel(placement, currentSource.getTag());

            // If none is configured, pick an ad unit ID from the appropriate list
            if (adUnitId == null) {
                List<String> adUnitIds;
                if (currentSource instanceof FacebookAdManager) {
                    switch (size) {
                        case BIG:
                            // Use standard ad IDs for BIG size
                            adUnitIds = currentSource.getLoadedAdIds();
                            break;
                        default:
                            // Use secondary IDs for other sizes
                            adUnitIds = ((FacebookAdManager) currentSource).secondaryIds;
                            break;
                    }
                } else if (currentSource instanceof AdManager) {
                    switch (size) {
                        case BIG:
                            // Use the source's BIG-size ad IDs
                            adUnitIds = ((AdManager) currentSource).deniedNames;
                            break;
                        default:
                            // Use standard ad IDs for other sizes
                            adUnitIds = currentSource.getLoadedAdIds();
                            break;
                    }
                } else {
                    // Default to standard ad IDs for other ad sources
                    adUnitIds = currentSource.getLoadedAdIds();
                }

                // Get a random ad unit ID from the appropriate list
                adUnitId = pickAdUnit(adUnitIds);
            }

            // If we got an ad unit ID, break out of the source selection loop
            if (adUnitId != null) {
                break;
            }

            // If no ad unit ID available, try again with remaining sources
        }

        // Substitute the ad unit ID in debuggable builds
        if (DeviceInfo.isDebuggable(AdsManager.getApplication())) {
            if (Intrinsics.areEqual(currentSource.getTag(), Strings.decrypt(""))) {
                adUnitId = Strings.decrypt("");
            } else if (Intrinsics.areEqual(currentSource.getTag(), Strings.decrypt("")) &&
                !StringsKt.startsWith(adUnitId, Strings.decrypt(""), false)) {

                // Prefix the ad unit ID with a randomly chosen value
                String[] testIds = {Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("")};
                adUnitId = ArraysKt.random(testIds, kotlin.random.Random.Default) + adUnitId;
            }
        }

        // Load the ad
        currentSource.loadBanner(placement, adUnitId, size, viewGroup, callback);
    }

    /**
     * Shows an interstitial ad through the given source, the current preloaded source
     * or another loaded source.
     *
     * @param placement The placement location from which display call occurred
     * @param source The ad source to use
     * @param callback Callback to handle ad events
     * @param delay When positive, a loaded or loading current source is preferred
     */
    public static void scheduleInterstitial(String placement, AdController source, LoadCallback callback, long delay) {
        String adUnitId;

        // Get the appropriate ad unit ID from configuration
        adUnitId = AdsManager.getAdConfig().resolveLabel(placement, source.getTag());

        // If none is configured, pick one of the source's interstitial ad unit IDs
        if (adUnitId == null) {
            adUnitId = pickAdUnit(source.getFailedAdIds());
        }

        // If no ad unit ID available, report failure
        if (adUnitId == null) {
            callback.onLoadFailed(0, Strings.decrypt(""));
            return;
        }

        // Substitute the ad unit ID in debuggable builds
        if (DeviceInfo.isDebuggable(AdsManager.getApplication())) {
            if (Intrinsics.areEqual(source.getTag(), Strings.decrypt(""))) {
                adUnitId = Strings.decrypt("");
            } else if (Intrinsics.areEqual(source.getTag(), Strings.decrypt("")) &&
                !StringsKt.contains(adUnitId, Strings.decrypt(""), false)) {
                // Prefix the ad unit ID with a randomly chosen value
                String[] testIds = {Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("")};
                adUnitId = ArraysKt.random(testIds, kotlin.random.Random.Default) + adUnitId;
            }
        }

        // Determine if the current source may be used for this placement
        boolean shouldUseCurrentSource = false;
        if (currentSource != null) {
            boolean allowedForPlacement = Intrinsics.areEqual(placement, Strings.decrypt("")) ?
                !Intrinsics.areEqual(currentSource.getTag(), Strings.decrypt("")) : true;

            shouldUseCurrentSource = AdsManager.getAdConfig().resolveIndex(placement, currentSource) > 0 &&

                // No configured ad unit ID for the current source
                AdsManager.getAdConfig().resolveLabel(placement, currentSource.getTag()) == null &&
                allowedForPlacement;
        }

        if (delay <= 0L) {
            // Prefer the current source if it is loaded
            if (shouldUseCurrentSource && currentSource != null && currentSource.isLoaded()) {
                currentSource.showInterstitial(placement, adUnitId, callback);
                return;
            }

            if (!source.isLoaded()) {
                // Collect loaded sources that have a weight and no configured ad unit ID
                List<AdController> availableFallbacks = new ArrayList<>();
                for (AdController ad : sources) {
                    if (ad.isLoaded() &&
                        AdsManager.getAdConfig().resolveIndex(placement, ad) > 0 &&
                        AdsManager.getAdConfig().resolveLabel(placement, ad.getTag()) == null) {

                        availableFallbacks.add(ad);
                    }
                }

                // For this placement, leave out sources with the excluded tag
                List<AdController> eligibleFallbacks;
                if (Intrinsics.areEqual(placement, Strings.decrypt(""))) {
                    eligibleFallbacks = new ArrayList<>();
                    for (AdController ad : availableFallbacks) {
                        if (!Intrinsics.areEqual(ad.getTag(), Strings.decrypt(""))) {
                            eligibleFallbacks.add(ad);
                        }
                    }
                } else {
                    eligibleFallbacks = availableFallbacks;
                }

                // If no eligible fallbacks, report failure
                if (eligibleFallbacks.isEmpty()) {
                    callback.onLoadFailed(-1, Strings.decrypt(""));
                    return;
                }

                // Select first eligible fallback and show ad
                if (eligibleFallbacks.isEmpty()) {
                    throw new NoSuchElementException("");
                }
                eligibleFallbacks.get(0).showInterstitial(placement, adUnitId, callback);
                return;
            }
        } else if (shouldUseCurrentSource) {
            // Use the current source if it is loaded or still loading
            if ((currentSource == null || !currentSource.isLoaded()) &&
                (currentSource == null || !currentSource.isLoading())) {
                source.showInterstitial(placement, adUnitId, callback);
                return;
            }
            currentSource.showInterstitial(placement, adUnitId, callback);
            return;
        }

        source.showInterstitial(placement, adUnitId, callback);
    }

    /**
     * Selects a random ad unit ID from a list, avoiding recently used units
     * based on the time-to-live (TTL) configuration.
     *
     * @param adUnitIds List of ad unit IDs
     * @return Selected ad unit ID or null if the list is empty
     */
    public static String pickAdUnit(List<String> adUnitIds) {
        // Return null if no ad units available
        if (adUnitIds.isEmpty()) {
            return null;
        }

        // Create a copy of ad unit IDs to select from
        List<String> availableUnits = new ArrayList<>(adUnitIds);

        String adUnitId;
        long lastShownTime;
        long currentTime;

        // Try to find an ad unit that hasn't been picked within the TTL
        do {
            // Select a random ad unit
            adUnitId = CollectionsKt.random(availableUnits, kotlin.random.Random.Default);

            // Remove from available list
            availableUnits.remove(adUnitId);

            // The last remaining unit is taken regardless of when it was picked
            if (availableUnits.isEmpty()) {
                break;
            }

            Long lastShown = lastShownMillis.get(adUnitId);
            lastShownTime = lastShown != null ? lastShown.longValue() : 0L;
            currentTime = System.currentTimeMillis();
        } while (lastShownTime > currentTime - AdsManager.getAdConfig().getTtlSeconds() * 1000);

        // Record when this unit was picked
        lastShownMillis.put(adUnitId, Long.valueOf(System.currentTimeMillis()));
        return adUnitId;
    }

    /**
     * Recursively loads an ad from a list of sources, with fallback to alternative
     * sources if the primary source fails.
     *
     * @param callback Callback to handle ad events
     * @param availableSources List of sources to try
     * @param path History of which sources and units have been tried
     */
    public final void loadFromSources(LoadCallback callback, List<AdController> availableSources, String path) {
        AdController selectedSource = null;

        // Try to select a source in this order:
        // 1. A loaded source whose matching source can show ads
        // 2. A weighted random source from the available list

        // First, check which sources are already loaded
        List<AdController> loadedSources = new ArrayList<>();
        for (AdController ad : availableSources) {
            if (ad.isLoaded()) {
                loadedSources.add(ad);
            }
        }

        // If we have loaded sources, use the first ready one
        if (!loadedSources.isEmpty()) {
            List<AdController> readySources = new ArrayList<>();

            for (AdController source : loadedSources) {
                boolean isReady = false;
                String sourceTag = source.getTag();

                // Try to find a matching source by tag
                List<AdController> matchingSources = new ArrayList<>();
                for (AdController matchSource : availableSources) {
                    if (Intrinsics.areEqual(matchSource.getTag(), sourceTag)) {
                        matchingSources.add(matchSource);
                    }
                }

                AdController otherSource = CollectionsKt.firstOrNull(matchingSources);

                if (otherSource != null) {
                    // Collect this source's ad unit IDs that the matching source lacks
                    List<String> uniqueFailures = new ArrayList<>();
                    for (String failure : source.getFailedAdIds()) {
                        if (!otherSource.getFailedAdIds().contains(failure)) {
                            uniqueFailures.add(failure);
                        }
                    }

                    // If the matching source lacks none of them and can show, it's ready
                    isReady = uniqueFailures.isEmpty() && otherSource.canShow(Strings.decrypt(""));
                }

                if (isReady) {
                    readySources.add(source);
                }
            }

            selectedSource = CollectionsKt.firstOrNull(readySources);
        }

        // If no ready source found, select based on configuration
        if (selectedSource == null) {
            selectedSource = selectSource(Strings.decrypt(""), availableSources);
        }

        // If no source available, report failure
        if (selectedSource == null) {
            callback.onLoadFailed(0, Strings.decrypt(""));
            return;
        }

        // Update the source tracking path
        String sourcePath = path + Strings.decrypt("") + selectedSource.getTag();

        // Select an ad unit ID to load
        String adUnitId = pickAdUnit(selectedSource.getFailedAdIds());

        // If no ad unit available, try the next source
        if (adUnitId == null) {
            AdLog.logError(logTag, selectedSource.getTag() + Strings.decrypt(""));

            // Remove current source and try again
            List<AdController> remainingSources = new ArrayList<>(availableSources);
            remainingSources.remove(selectedSource);

            AdLog.logInfo(logTag, Strings.decrypt("") +
                selectedSource.getTag() + Strings.decrypt("") + sourcePath);

            loadFromSources(callback, remainingSources, sourcePath);
            return;
        }

        // Substitute the ad unit ID in debuggable builds
        if (DeviceInfo.isDebuggable(AdsManager.getApplication())) {
            if (Intrinsics.areEqual(selectedSource.getTag(), Strings.decrypt(""))) {
                adUnitId = Strings.decrypt("");
            } else if (Intrinsics.areEqual(selectedSource.getTag(), Strings.decrypt("")) &&
                !StringsKt.startsWith(adUnitId, Strings.decrypt(""), false)) {

                // Prefix the ad unit ID with a randomly chosen value
                String[] testIds = {Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("")};
                adUnitId = ArraysKt.random(testIds, kotlin.random.Random.Default) + adUnitId;
            }
        }

        // Create a callback that can either use this ad or try another if this one fails
        AdController finalSource = selectedSource;
        final String finalSourcePath = sourcePath;
        List<AdController> finalRemainingSources = availableSources;

        selectedSource.showInterstitial(Strings.decrypt(""), adUnitId, new LoadCallback() {
            @Override
            public boolean onLoaded(InterstitialAd2 interstitialAd) {
                AdLog.logInfo(logTag, Strings.decrypt("") +
                    finalSource.getTag() + Strings.decrypt("") + finalSourcePath);
                return callback.onLoaded(interstitialAd);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage) {
                // Remove current source and try another
                List<AdController> remainingSources = new ArrayList<>(finalRemainingSources);
                remainingSources.remove(finalSource);

                AdLog.logInfo(logTag, Strings.decrypt("") +
                    finalSource.getTag() + Strings.decrypt("") + finalSourcePath);

                loadFromSources(callback, remainingSources, finalSourcePath);
            }
        });
    }
}
