package app.ads;

import app.ads.api.AdController;
import app.input.DeviceInfo;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Task that preloads an interstitial ad unless the current source is loaded or loading
 * and was requested within the last 30 seconds.
 */
public final class AdPreloadTask extends Lambda implements Function0 {
    public static final AdPreloadTask INSTANCE = new AdPreloadTask();

    public AdPreloadTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdController source = null;

        List<AdController> remainingSources = new ArrayList<>(AdQueue.getSources());

        // Continue as long as we have sources to try
        while (true) {
            boolean needsNewSource;

            // Determine if we need to find a new source
            if (AdQueue.getCurrentSource() != null && AdQueue.getCurrentSource().isLoaded()) {
                // Current source is already loaded, no need for new source
                needsNewSource = false;
            } else if (AdQueue.getCurrentSource() != null && AdQueue.getCurrentSource().isLoading()) {
                // Current source is loading, no need for new source
                needsNewSource = false;
            } else {
                // No sources are loaded or loading, need a new one
                needsNewSource = true;
            }

            // Also need a new source if it's been too long since last load
            if (!needsNewSource) {
                long currentTime = System.currentTimeMillis();
                needsNewSource = currentTime - AdQueue.getLastLoadTime() >= 30000L;
            }

            // If we don't need a new source, we're done
            if (!needsNewSource) {
                break;
            }

            // Remove any previously failed source
            if (source != null) {
                remainingSources.remove(source);
            }

            // Choose a new source from remaining options
            source = AdQueue.chooseSource(AdQueue.INSTANCE, Strings.decrypt(""), remainingSources);

            // If no more sources available, exit
            if (source == null) {
                break;
            }

            // Update tracking
            AdQueue.setCurrentSource(source);
            AdQueue.setLastLoadTime(System.currentTimeMillis());

            // Get an ad unit to load and check if we succeeded
            String adUnitId = AdQueue.pickAdUnitId(source.getFailedAdIds());

            if (adUnitId != null) {
                // Substitute the ad unit ID in debuggable builds
                if (DeviceInfo.isDebuggable(AdsManager.getApplication())) {
                    if (Intrinsics.areEqual(source.getTag(), Strings.decrypt(""))) {
                        adUnitId = Strings.decrypt("");
                    } else if (Intrinsics.areEqual(source.getTag(), Strings.decrypt("")) &&
                            !StringsKt.startsWith(adUnitId, Strings.decrypt(""), false)) {
                        // Prefix the ad unit ID with a randomly chosen value
                        String[] testIds = {
                                Strings.decrypt(""),
                                Strings.decrypt(""),
                                Strings.decrypt("")
                        };
                        adUnitId = ArraysKt.random(testIds, kotlin.random.Random.Default) + adUnitId;
                    }
                }

                // Load the ad
                source.loadInterstitial(adUnitId, 0);
            }

            // If we started loading an ad (adUnitId != null), we're done
            if (adUnitId != null) {
                break;
            }

            // Otherwise continue trying with remaining sources
        }

        return Unit.INSTANCE;
    }
}
