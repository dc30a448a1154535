/*
 * Exercises RemoteConfig parsing and its lookups, and the day-scoped counters kept in
 * SessionPrefs. Values set in FlurryConfig under KEY take precedence over parsed ones, even when
 * they are set after parsing, so a config object answers differently once a remote value appears.
 * clearRemoteValue resets KEY after every test so the next one sees only file or parsed values.
 * The counter test writes through CallCounter into the shared SessionPrefs.prefs, then reruns
 * SessionPrefs.init to show that keys from other days are dropped on start.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import app.ads.AdQueue;
import app.ads.AdsManager;
import app.ads.Strings;
import app.ads.api.AdController;
import app.input.MotionEvents;

import com.flurry.android.FlurryConfig;
import com.quateren.cut.R;
import com.quateren.cut.cpoactivity.MainActivityCPO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 17 and 19: RemoteConfig with its per-page indexes; SessionPrefs and CallCounter. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    // the hidden key the config's values are read under
    private static final String KEY = Strings.decrypt("");

    /**
     * Runs after every test, because a remote value left under KEY would override the parsed
     * values checked by the next test.
     */
    @After
    public void clearRemoteValue() {
        FlurryConfig.getInstance().setValue(KEY, null);
    }

    @Test
    public void remoteConfigReadsTheRawFileAndJsonAndPrefersFlurryValues() throws Exception {
        // The two ad units from the bundled raw config file; AdsManager's config and every AdQueue
        // source report this same list as user, loaded and failed ids.
        List<String> units = Arrays.asList("ad-unit-a", "ad-unit-b");
        assertEquals(units, AdsManager.getAdConfig().getUserIds()); // loadRaw(R.raw.ads_config) at the start
        for (AdController source : AdQueue.getSources()) {
            assertEquals(units, source.getLoadedAdIds());
            assertEquals(units, source.getFailedAdIds());
        }

        // An object that holds only KEY set to 7 yields 7 for both ttl and timeout, and an empty
        // tag list.
        RemoteConfig config = RemoteConfig.Loader.parse(new JSONObject().put(KEY, 7).toString());
        assertEquals(7, config.getTtlSeconds());
        assertEquals(7, config.getTimeoutSeconds()); // read after the lists, which it lacks
        assertTrue(config.getTags().isEmpty());
        // Text that is not JSON does not throw: the parser falls back to a ttl of 20 and a timeout
        // of 2.
        RemoteConfig broken = RemoteConfig.Loader.parse("not json");
        assertEquals(20, broken.getTtlSeconds());
        assertEquals(2, broken.getTimeoutSeconds());

        // Setting a Flurry value after parsing changes what the already parsed config returns: the
        // string "9" is read as ttl 9, and a JSON array string is read as the tag list.
        FlurryConfig.getInstance().setValue(KEY, "9");
        assertEquals(9, config.getTtlSeconds());
        FlurryConfig.getInstance().setValue(KEY, "[\"remote-unit\"]");
        assertEquals(Collections.singletonList("remote-unit"), config.getTags());
    }

    @Test
    public void perPageEntriesFromFlurryFillThePageIndexes() throws Exception {
        // {"native_main_big": [AdConfig]}: weight 0, three shows, its own ad unit
        JSONObject entry = new JSONObject().put("priority", 0).put("showCount", 3).put("id", "[\"page-unit\"]");
        // The page entry is registered before parsing, so parsing "{}" still finds it through
        // FlurryConfig rather than in the JSON text.
        FlurryConfig.getInstance().setValue(KEY, new JSONObject().put("native_main_big", new JSONArray().put(entry)).toString());
        RemoteConfig config = RemoteConfig.Loader.parse("{}");
        AdController source = AdQueue.getSources().get(0);
        // For the listed page, the weight, count and label come from the entry: 0, 3 and
        // page-unit, the first element of its id array.
        assertEquals(0, config.resolveIndex("native_main_big", source));
        assertEquals(3, config.resolveCount("native_main_big", source));
        assertEquals("page-unit", config.resolveLabel("native_main_big", source.getTag()));
        // A page with no entry falls back to the source's own priority and max loads, and it gets
        // no label.
        assertEquals(source.getPriority(), config.resolveIndex("native_main", source));
        assertEquals(source.getMaxLoads(), config.resolveCount("native_main", source));
        assertNull(config.resolveLabel("native_main", source.getTag()));

        // a start reads them: the page's weight 0 leaves the home banner out
        AdsManager.start(RuntimeEnvironment.getApplication());
        MainActivityCPO home = Robolectric.buildActivity(MainActivityCPO.class).setup().get();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_ad)).getChildCount());
    }

    @Test
    public void countersKeepTodaysKeysAndTheNextStartDropsOtherDays() {
        long now = System.currentTimeMillis();
        String today = MotionEvents.formatDate(now);
        // Exactly 86,400,000 ms before now, formatted by the same method the stored keys use.
        String yesterday = MotionEvents.formatDate(now - 24 * 3600 * 1000L);
        CallCounter counter = new CallCounter("test");
        // A name never counted reads as 0 rather than failing.
        assertEquals(0, counter.readCount("show"));
        counter.increment("show");
        counter.increment("show");
        counter.increment("click");
        assertEquals(2, counter.readCount("show"));
        assertEquals(1, counter.readCount("click"));
        // readTotal sums every name: 2 shows plus 1 click gives 3.
        assertEquals(3, counter.readTotal());
        SharedPreferences prefs = SessionPrefs.prefs;
        // Every key in the prefs, not only the counter's, must end in today's date; the key is
        // passed as the failure message.
        for (String key : prefs.getAll().keySet()) assertTrue(key, key.endsWith(today));

        // commit writes synchronously, so the stale key is in place before the next read and
        // before init; readCount still ignores it.
        prefs.edit().putString("testclick" + yesterday, "9").commit();
        assertEquals(1, counter.readCount("click"));
        // Re-initialising acts as the next start: the other day's key is removed while today's
        // show count of 2 survives.
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        assertFalse(SessionPrefs.prefs.contains("testclick" + yesterday));
        assertEquals(2, counter.readCount("show"));
    }
}
