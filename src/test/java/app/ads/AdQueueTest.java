/*
 * Robolectric tests of the ad flow. They run through the sources that AdsManager.start built when
 * the test Application started, and drive ADAdapter, AdQueue and the home screen. Each test looks
 * up the display and Facebook sources, fixes the random seed, then changes priorities, caps or ad
 * unit lists to force one path. Main-thread work runs only when the main looper is idled, so an
 * assertion placed before an idle checks what must not have happened yet. The runs counters and
 * the results list record which actions ran and what each load reported.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.api.AdController;
import app.ads.display.AdManager;
import app.ads.display.InterstitialAdWrapper;
import app.ads.facebook.FacebookAdManager;
import app.ads.facebook.FacebookInterstitial;
import app.config2.InterstitialAd2;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.quateren.cut.R;
import com.quateren.cut.cpoactivity.MainActivityCPO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 13-16: banners, interstitial steps, preload and fallback, clean-up. Through the sources the
 * Application's start made (MoPub and Facebook stand-ins), ADAdapter and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdQueueTest {
    /**
     * Found again before each test, since a fresh start clears and refills AdQueue's sources.
     */
    private AdManager display;
    private FacebookAdManager facebook;
    /**
     * One counter per step index, 0 to 4; step(i) increments its own slot.
     */
    private final int[] runs = new int[5];
    /**
     * Ads and failure codes in the order record received them.
     */
    private final List<Object> results = new ArrayList<>();
    private final LoadCallback record = new LoadCallback() {
        @Override
        public boolean onLoaded(InterstitialAd2 ad) {
            results.add(ad);
            // Returns true, so the queue treats every recorded ad as taken.
            return true;
        }

        @Override
        public void onLoadFailed(int code, String message) {
            results.add(code);
        }
    };

    @Before
    public void sources() {
        for (AdController source : AdQueue.getSources()) {
            if (source instanceof AdManager) display = (AdManager) source;
            else facebook = (FacebookAdManager) source;
        }
        // A fixed seed makes the weighted source choice repeat the same way on every run.
        AdQueue.random.setSeed(7);
    }

    private static void idle() {
        // Runs every main-looper task that is due now, including zero-delay posts; delayed ones
        // need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivityCPO home() {
        // setup creates, starts and resumes the screen, so AdsManager's tracker makes it the top
        // activity.
        return Robolectric.buildActivity(MainActivityCPO.class).setup().get();
    }

    private Function0<Object> step(int i) {
        return () -> runs[i]++;
    }

    private static ViewGroup banner(MainActivityCPO screen, String placement) {
        FrameLayout box = new FrameLayout(screen);
        ADAdapter.loadBanner(placement, ADSize.SMALL, box);
        // Idled so the posted addView has run before the box is inspected.
        idle();
        return box;
    }

    @Test
    public void bannerFillsTheContainerOrTheNextSourceIsTried() {
        MainActivityCPO home = home();
        // The home screen fills its own ad container during setup.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.ll_ad)).getChildCount());

        // a source with no ad unit for the size is passed over for the next
        display.getLoadedAdIds().clear();
        View ad = banner(home, "p").getChildAt(0);
        // The filled view is not a MoPubView, so the Facebook source supplied it.
        assertTrue(ad != null && !(ad instanceof MoPubView));
        // With Facebook's ad units gone as well, neither source can fill and the box stays empty.
        facebook.secondaryIds.clear();
        assertEquals(0, banner(home, "p").getChildCount());
        // a blank ad unit id gets no fill: the container stays empty
        display.getLoadedAdIds().add(" ");
        assertEquals(0, banner(home, "p").getChildCount());
    }

    @Test
    public void sourceIsChosenByWeightCappedOnesPassedOverUnitsByTtl() {
        // The bounds expect display in about three picks out of four, 300 of 400 give or take 40.
        display.setPriority(3);
        int chosen = 0;
        for (int i = 0; i < 400; i++) {
            if (AdQueue.INSTANCE.selectSource("p", AdQueue.getSources()) == display) chosen++;
        }
        assertTrue(String.valueOf(chosen), chosen > 260 && chosen < 340);
        display.setPriority(1);
        display.setFrequencyCap(0); // over its daily cap
        // With display capped, every pick falls to Facebook.
        for (int i = 0; i < 20; i++) assertSame(facebook, AdQueue.INSTANCE.selectSource("p", AdQueue.getSources()));
        facebook.setFrequencyCap(0);
        // With both sources capped, no source is returned.
        assertNull(AdQueue.INSTANCE.selectSource("p", AdQueue.getSources()));

        // one ad a placement: the second banner there finds both sources over the cap
        display.setFrequencyCap(-1);
        facebook.setFrequencyCap(-1);
        display.setMaxLoads(1);
        facebook.setMaxLoads(1);
        MainActivityCPO home = home();
        assertEquals(1, banner(home, "q").getChildCount());
        assertEquals(0, banner(home, "q").getChildCount());
        // A different placement has its own count, so it still gets a banner.
        assertEquals(1, banner(home, "r").getChildCount());

        // an ad unit picked within its TTL is passed over while another is left
        List<String> units = Arrays.asList("ttl-1", "ttl-2", "ttl-3", "ttl-4", "ttl-5", "ttl-6");
        Set<String> picked = new HashSet<>();
        for (String ignored : units) picked.add(AdQueue.pickAdUnit(units));
        // Six picks from six units give six distinct units, so no unit is picked twice while it is
        // within its TTL.
        assertEquals(6, picked.size());
    }

    @Test
    public void interstitialStepShowsThePreloadedAdThenRunsTheAction() {
        // Priority 0 takes Facebook out of the choice, leaving display as the only source.
        facebook.setPriority(0);
        idle(); // the start's preload finds no screen: it tries again in 30 s
        home();
        assertFalse(display.isLoaded());
        // The retry 30 seconds later finds the home screen and preloads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(display.isLoaded());

        MoPubInterstitial shown = display.interstitial;
        // The action adds 10 if the shown ad were still ready and 1 otherwise, so a count of 1
        // shows the action ran only after the ad had been used.
        ADAdapter.showThenDoSth("insert_main", () -> runs[0] += shown.isReady() ? 10 : 1); // after the ad
        // Nothing has run yet, because showing is posted to the main looper.
        assertEquals(0, runs[0]);
        idle();
        assertEquals(1, runs[0]);
        assertTrue(display.isLoaded()); // and the next one preloaded
        assertNotSame(shown, display.interstitial);

        // a cached interstitial older than two hours is dropped; a fresh one is shown
        MoPubInterstitial preloaded = display.interstitial;
        // Moves the ready time back by 7,200,001 ms, one millisecond past two hours.
        display.readyTimeMillis -= 2 * 3600 * 1000L + 1;
        ADAdapter.showThenDoSth("insert_main", step(1));
        idle();
        assertEquals(1, runs[1]);
        assertFalse(preloaded.isReady()); // destroyed
    }

    @Test
    public void anInterstitialWithoutDelayTakesAnotherLoadedSource() {
        facebook.setPriority(0);
        home();
        // Loads display's first interstitial unit directly, so display holds a loaded ad.
        display.loadInterstitial(display.getFailedAdIds().get(0), 0);
        idle();
        AdQueue.setCurrentSource(null); // none preloaded yet
        AdQueue.scheduleInterstitial("p", facebook, record, 0);
        // Checked without idling: with no delay, the loaded display ad is handed over at once even
        // though Facebook was asked.
        assertTrue(results.get(0) instanceof InterstitialAdWrapper);
    }

    @Test
    public void aFailedLoadAnswersTheWaitingStepOnceAndTheNextFailureRetries() {
        facebook.setPriority(0);
        idle();
        home();
        // Both interstitial units are blank, so every display load gets no fill.
        display.getFailedAdIds().set(0, " ");
        display.getFailedAdIds().set(1, " ");
        display.loadInterstitial(" ", 0); // no fill
        // Kept in order to show later that a new failure scheduled a new retry.
        Future<Object> retry = display.pendingRetry;
        ADAdapter.showThenDoSth("insert_main", step(0));
        idle(); // the step's action, then a preload that gets no fill either and nobody waits for
        assertEquals(1, runs[0]);
        assertNotSame(retry, display.pendingRetry);
    }

    @Test
    public void interstitialStepRunsTheActionAtOnceWithoutAdOrAfterTheTimeOut() {
        facebook.setPriority(0);
        idle();
        home();
        // Marks display as busy so that no ad arrives before the time-out.
        display.isLoading = true; // a load slower than the time-out
        ADAdapter.showThenDoSth("insert_main", step(0));
        // The config's time-out is evidently 2000 ms here: nothing runs at 1999 ms, and the action
        // runs at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
        display.isLoading = false;

        display.loadInterstitial(display.getFailedAdIds().get(0), 0);
        // a second step takes over the load the first one waits for: the first is answered at once
        ADAdapter.showThenDoSth("insert_main", step(4));
        ADAdapter.showThenDoSth("insert_main", step(1));
        idle();
        assertEquals(1, runs[4]);
        // Both steps' actions ran exactly once.
        assertEquals(1, runs[1]);

        display.getFailedAdIds().clear(); // no interstitial ad unit
        ADAdapter.showThenDoSth("insert_main", step(2));
        idle();
        assertEquals(1, runs[2]);
        display.setPriority(0); // no source
        ADAdapter.showThenDoSth("insert_main", step(3));
        // Checked without idling: with no source at all, the action runs synchronously.
        assertEquals(1, runs[3]);
    }

    @Test
    public void loadFromSourcesFallsBackToTheNextSource() {
        // the MoPub source is tried first and gets no fill for its blank interstitial ad units
        display.setPriority(1000);
        display.getFailedAdIds().set(0, " ");
        display.getFailedAdIds().set(1, " ");
        home();
        assertFalse(display.isLoaded() || facebook.isLoaded()); // the preload got no fill either

        // The first call falls from display, which gets no fill, to Facebook's interstitial.
        AdQueue.INSTANCE.loadFromSources(record, AdQueue.getSources(), "");
        idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof FacebookInterstitial);
        facebook.getFailedAdIds().clear();
        // With Facebook's unit blank too, the next call ends in failure code 0.
        facebook.getFailedAdIds().add(" ");
        AdQueue.INSTANCE.loadFromSources(record, AdQueue.getSources(), "");
        idle();
        // The list holds exactly the earlier ad and then 0, so each call reported once.
        assertEquals(Arrays.asList(results.get(0), 0), results);
    }

    @Test
    public void bannersGoWhenTheirScreenIsDestroyed() {
        // The first screen gets its banner from display alone, the second from Facebook alone.
        facebook.setPriority(0);
        ActivityController<MainActivityCPO> first = Robolectric.buildActivity(MainActivityCPO.class).setup();
        display.setPriority(0);
        facebook.setPriority(1);
        ActivityController<MainActivityCPO> second = Robolectric.buildActivity(MainActivityCPO.class).setup();
        ViewGroup firstAd = first.get().findViewById(R.id.ll_ad);
        ViewGroup secondAd = second.get().findViewById(R.id.ll_ad);
        assertTrue(firstAd.getChildAt(0) instanceof MoPubView);
        assertEquals(1, secondAd.getChildCount());

        first.pause().stop().destroy();
        // Destroying the first screen removes only its own banner; the second screen keeps its
        // banner until it is destroyed too.
        assertEquals(0, firstAd.getChildCount());
        assertEquals(1, secondAd.getChildCount());
        second.pause().stop().destroy();
        assertEquals(0, secondAd.getChildCount());
    }
}
