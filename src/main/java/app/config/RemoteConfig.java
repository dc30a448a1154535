/*
 * Holds an ad configuration built from JSON. Loader.parse reads scalar settings, string lists,
 * integer maps and AdConfig entries into delegate-backed fields, then rebuildIndexes flattens the
 * per-key AdConfig map into three lookup tables. The resolve methods answer questions for a page
 * and an AdController from those tables, and fall back to the controller's own values when no
 * entry exists. loadEntries and loadEntriesByKey can overwrite the parsed entries with a JSON
 * string fetched from FlurryConfig, the latter at most once every ten minutes. Each Config-typed
 * field is read and written through its delegate together with a KProperty taken from
 * propertyDelegates by a fixed index, and most parse and load failures are logged while defaults
 * stay in place.
 */
package app.config;

import app.ads.AdLog;
import app.ads.AdsManager;
import app.ads.Strings;
import app.ads.api.AdController;
import app.config2.AdConfig;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

public final class RemoteConfig {
    /**
     * Tag for every log call in this class and in DumpLogger; it is assigned in the static
     * initializer, so it is set before any instance exists.
     */
    public static String logTag;
    /**
     * Property references that each delegate getValue or setValue call receives. A getter and the
     * matching setter in parse must pass the same index: sessionTracking, for example, uses 12 in
     * both getSessionTracking and parse.
     */
    public static final KProperty[] propertyDelegates;
    /**
     * Single Loader created in the static initializer. Its parse and loadRaw methods are static,
     * so callers reach them through the class rather than through this instance.
     */
    public static final Loader Companion;

    /**
     * Besides being a setting in its own right, this flag is read by resolveIndex to force
     * priority 0 for one controller tag.
     */
    public final BooleanConfig enabled = new BooleanConfig();

    /**
     * parse passes each delegate's current value as the fallback to optInt, optBoolean or
     * optString, so a key absent from the JSON leaves whatever value the delegate already holds.
     */
    public final IntConfig cacheSize = new IntConfig(5);
    public final StringConfig baseUrl = new StringConfig(Strings.decrypt(""));
    public final StringConfig fallbackUrl = new StringConfig(Strings.decrypt(""));
    public final BooleanConfig verbose = new BooleanConfig();
    public final BooleanConfig debugMode = new BooleanConfig();
    public final BooleanConfig trackingEnabled = new BooleanConfig();
    public final IntConfig timeoutSeconds = new IntConfig(2);
    public final IntConfig delayMillis = new IntConfig(2);
    /**
     * The indexes in propertyDelegates follow this declaration order: enabled is 0, cacheSize is 1
     * and so on down to sizesByKey at 36.
     */
    public final IntConfig retryCount = new IntConfig(2);
    public final IntConfig batchSize = new IntConfig(2);
    public final IntConfig queueLimit = new IntConfig(5);

    public final BooleanConfig sessionTracking = new BooleanConfig();
    public final BooleanConfig crashReporting = new BooleanConfig();
    public final BooleanConfig analyticsEnabled = new BooleanConfig();
    public final BooleanConfig eventLogging = new BooleanConfig();
    public final BooleanConfig pushEnabled = new BooleanConfig();
    /**
     * String settings are set through setValue only after optString has produced a non-null
     * result.
     */
    public final StringConfig userAgent = new StringConfig(Strings.decrypt(""));
    public final IntConfig sessionTimeout = new IntConfig(5);
    public final IntConfig maxFileSize = new IntConfig(2);
    public final IntConfig ttlSeconds = new IntConfig(20);
    public final StringConfig apiKey = new StringConfig(Strings.decrypt(""));
    public final StringConfig region = new StringConfig(Strings.decrypt(""));
    public final StringConfig locale = new StringConfig(Strings.decrypt(""));
    public final StringConfig version = new StringConfig(Strings.decrypt(""));
    /**
     * parse only appends to these lists through their getters and never replaces them, so elements
     * are added to whatever the delegate already holds.
     */
    public final StringListConfig tags = new StringListConfig();
    public final StringListConfig eventNames = new StringListConfig();
    public final StringListConfig userIds = new StringListConfig();
    public final StringListConfig sections = new StringListConfig();
    public final StringListConfig keywords = new StringListConfig();
    public final StringListConfig exceptions = new StringListConfig();
    public final StringListConfig excludedPages = new StringListConfig();
    public final StringListConfig includedPages = new StringListConfig();
    /**
     * Integer maps that parse decodes with Gson. Each one is replaced as a whole when its JSON
     * object decodes, and is kept as it was when decoding fails.
     */
    public final StringMapConfig weightsByKey = new StringMapConfig();

    public final StringMapConfig limitsByKey = new StringMapConfig();
    public final StringMapConfig priorityByKey = new StringMapConfig();
    public final StringMapConfig sizesByKey = new StringMapConfig();

    /**
     * Flat AdConfig list. parse assigns a new list here, while loadEntries clears this list and
     * refills it in place from FlurryConfig.
     */
    public List<AdConfig> entries = new ArrayList<>();

    /**
     * AdConfig lists keyed by page key. rebuildIndexes flattens this map into the three tables
     * below, after loadEntriesByKey has had the chance to refresh it.
     */
    public HashMap<String, ArrayList<AdConfig>> entriesByKey = new HashMap<>();

    /**
     * Lookup tables keyed by the page key combined with AdConfig.platform; they hold priority,
     * showCount and getIdList() respectively. They are rebuilt from scratch by rebuildIndexes and
     * read by resolveIndex, resolveCount and resolveLabel.
     */
    public final HashMap<String, Integer> priorities = new HashMap<>();
    public final HashMap<String, Integer> pageCounts = new HashMap<>();
    public final HashMap<String, List<String>> pageLabels = new HashMap<>();
    /**
     * Wall-clock milliseconds of the last completed FlurryConfig read in loadEntriesByKey. It
     * starts at 0, so the first call on a new instance attempts a fetch.
     */
    public long lastLoadTime;

    /**
     * Replaces entries with the AdConfig list decoded from a FlurryConfig string when one is
     * present, and leaves the list untouched when the remote value is null. Any throw is swallowed
     * and the list is returned as it stands. toString calls this method, so logging the state can
     * overwrite the entries that parse produced.
     */
    public final List<AdConfig> loadEntries() {
        try {
            String json = FlurryConfig.getInstance().getString(Strings.decrypt(""), null);

            if (json != null) {
                // EntryListType supplies the generic list type that Gson needs. The old list is
                // cleared only after decoding returns, so a JSON syntax error leaves it intact.
                ArrayList list = (ArrayList) new Gson().fromJson(json, new EntryListType().getType());
                entries.clear();
                Intrinsics.checkExpressionValueIsNotNull(list, Strings.decrypt(""));
                entries.addAll(list);
            }

            return entries;
        } catch (Throwable e) {
            return entries;
        }
    }

    /**
     * Returns entriesByKey, first replacing its contents with a FlurryConfig value when more than
     * ten minutes have passed since lastLoadTime.
     */
    private HashMap<String, ArrayList<AdConfig>> loadEntriesByKey() {
        // Reloads the remote map at most once every ten minutes
        if (System.currentTimeMillis() - lastLoadTime > 10 * 60 * 1000) {
            // For example, with lastLoadTime at 1,000,000 and a clock of 1,600,001, the difference
            // of 600,001 exceeds 600,000 and a fetch runs; at 1,600,000 it does not.
            try {
                String json = FlurryConfig.getInstance().getString(Strings.decrypt(""), null);

                if (json != null) {
                    HashMap map = (HashMap) new Gson().fromJson(json, new EntryMapType().getType());
                    Intrinsics.checkExpressionValueIsNotNull(map, Strings.decrypt("")); // before the old map is cleared
                    // clear followed by putAll keeps the same map object, so a reference returned
                    // by an earlier call sees the new contents.
                    entriesByKey.clear();
                    entriesByKey.putAll(map);
                }
                // This is set even when FlurryConfig returned null, so a missing remote value is
                // not requested again within the window. An exception skips this line, which means
                // the next call retries.
                lastLoadTime = System.currentTimeMillis();
            } catch (Throwable e) {
                AdLog.logException(logTag, e);
            }
        }

        return entriesByKey;
    }

    /**
     * Clears the three lookup tables and refills them from loadEntriesByKey, which may first pull
     * a fresh map from FlurryConfig. Within each page key's list, the composite key of page key
     * and platform maps to that config's values, so a later config with the same platform
     * overwrites an earlier one.
     */
    public final void rebuildIndexes() {
        // Clearing first stops keys that were dropped from the new map from surviving an earlier
        // build.
        priorities.clear();
        pageCounts.clear();
        pageLabels.clear();

        for (Map.Entry<String, ArrayList<AdConfig>> entry : loadEntriesByKey().entrySet()) {
            String key = entry.getKey();
            ArrayList<AdConfig> adEntries = entry.getValue();
            for (AdConfig config : adEntries) {
                // The key is built the same way resolveIndex, resolveCount and resolveLabel build
                // theirs; changing the format here requires changing all three.
                priorities.put(key + "" + config.platform, config.priority);
                pageCounts.put(key + "" + config.platform, config.showCount);
                pageLabels.put(key + "" + config.platform, config.getIdList());
            }
        }
    }

    /**
     * Returns the priority for a controller on a page: the value in priorities under the page plus
     * controller.getTag() when one exists, otherwise controller.getPriority(). A found value is
     * logged. When enabled is true and the tag equals one fixed string, the result is then forced
     * to 0.
     */
    public final int resolveIndex(String page, AdController controller) {
        Intrinsics.checkParameterIsNotNull(page, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(controller, Strings.decrypt(""));
        String key = page + "" + controller.getTag();
        Integer returnedValue = priorities.get(key);
        if (returnedValue == null) {
            returnedValue = controller.getPriority();
        }
        Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
        int priority = returnedValue;
        // Only remotely configured priorities are logged, never the controller fallback.
        if (priorities.containsKey(key)) {
            AdLog.logInfo(logTag, key + Strings.decrypt("") + priority);
        }
        // This override is applied last, so it wins over both the table value and the fallback.
        if (getEnabled() && Intrinsics.areEqual(controller.getTag(), Strings.decrypt(""))) {
            AdLog.logInfo(logTag, Strings.decrypt(""));
            priority = 0;
        }
        return priority;
    }

    /**
     * Picks one id at random from the list stored under the page plus id, and returns null when
     * there is no list or the list is empty. Repeated calls may return different elements.
     */
    public final String resolveLabel(String page, String id) {
        Intrinsics.checkParameterIsNotNull(page, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(id, Strings.decrypt(""));
        String key = page + "" + id;

        String label = null;

        Collection<String> collection = pageLabels.get(key);
        if (!(collection == null || collection.isEmpty())) {
            // The choice is uniform through Random.Default; with three ids in the list, each has a
            // one-in-three chance.
            label = (String) CollectionsKt.random(collection, Random.Default);
        }

        // This is logged whenever the key exists, so an empty list is logged with a null label.
        if (pageLabels.containsKey(key)) {
            AdLog.logInfo(logTag, key + Strings.decrypt("") + label);
        }
        return label;
    }

    /**
     * Performs the same lookup as resolveIndex, but against pageCounts and with
     * controller.getMaxLoads() as the fallback. There is no override step here.
     */
    public final int resolveCount(String page, AdController controller) {
        Intrinsics.checkParameterIsNotNull(page, Strings.decrypt(""));
        Intrinsics.checkParameterIsNotNull(controller, Strings.decrypt(""));
        String key = page + "" + controller.getTag();

        Integer returnedValue = pageCounts.get(key);

        if (returnedValue == null) {
            returnedValue = controller.getMaxLoads();
        }
        Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
        int count = returnedValue;
        if (pageCounts.containsKey(key)) {
            AdLog.logInfo(logTag, key + Strings.decrypt("") + count);
        }
        return count;
    }

    /**
     * Dumps toString one line at a time through DumpLogger, and only while AdLog.enabled is true.
     * Building the string calls loadEntries, so this call may also replace entries.
     */
    public final void logState() {
        if (AdLog.enabled) {
            TextStreamsKt.forEachLine(new StringReader(toString()), DumpLogger.instance);
        }
    }

    /**
     * Creates RemoteConfig instances from JSON text or from a raw resource.
     */
    public static final class Loader {
        /**
         * Builds a config from JSON. Scalars use opt lookups with the current value as fallback,
         * lists are appended element by element, and each map and entry collection is decoded by
         * Gson in its own try block. A failure inside a nested block logs a warning and leaves
         * that field alone. A failure anywhere else skips the remaining steps and is logged, and
         * the partly filled config is still indexed and returned.
         */
        public static RemoteConfig parse(String jsonString) {
            Intrinsics.checkParameterIsNotNull(jsonString, Strings.decrypt(""));
            RemoteConfig config = new RemoteConfig();
            try {
                // A malformed string throws here, so no field is taken from the input and the
                // method goes straight to rebuildIndexes.
                JSONObject json = new JSONObject(jsonString);

                // Because the current value is the fallback, a missing or unusable key leaves the
                // setting unchanged.
                boolean bool = json.optBoolean(Strings.decrypt(""), config.getSessionTracking());

                config.sessionTracking.setValue(config, propertyDelegates[12], bool);

                // When the JSON holds a fractional number such as 2.7, optInt truncates it to 2.
                int number = json.optInt(Strings.decrypt(""), config.getSessionTimeout());

                config.sessionTimeout.setValue(config, propertyDelegates[18], number);

                number = json.optInt(Strings.decrypt(""), config.getMaxFileSize());

                config.maxFileSize.setValue(config, propertyDelegates[19], number);

                bool = json.optBoolean(Strings.decrypt(""), config.getCrashReporting());

                config.crashReporting.setValue(config, propertyDelegates[13], bool);

                bool = json.optBoolean(Strings.decrypt(""), config.getAnalyticsEnabled());

                config.analyticsEnabled.setValue(config, propertyDelegates[14], bool);

                bool = json.optBoolean(Strings.decrypt(""), config.getEnabled());

                config.enabled.setValue(config, propertyDelegates[0], bool);

                bool = json.optBoolean(Strings.decrypt(""), config.getEventLogging());

                config.eventLogging.setValue(config, propertyDelegates[15], bool);

                bool = json.optBoolean(Strings.decrypt(""), config.getPushEnabled());

                config.pushEnabled.setValue(config, propertyDelegates[16], bool);

                // The two null checks guard the delegate call; a present non-string value, such as
                // a number, arrives here as text.
                String userAgent = json.optString(Strings.decrypt(""), config.getUserAgent());
                Intrinsics.checkExpressionValueIsNotNull(userAgent, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(userAgent, Strings.decrypt(""));

                config.userAgent.setValue(config, propertyDelegates[17], userAgent);

                number = json.optInt(Strings.decrypt(""), config.getTtlSeconds());

                config.ttlSeconds.setValue(config, propertyDelegates[20], number);

                String apiKey = json.optString(Strings.decrypt(""), config.getApiKey());
                Intrinsics.checkExpressionValueIsNotNull(apiKey, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(apiKey, Strings.decrypt(""));

                config.apiKey.setValue(config, propertyDelegates[21], apiKey);

                String region = json.optString(Strings.decrypt(""), config.getRegion());
                Intrinsics.checkExpressionValueIsNotNull(region, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(region, Strings.decrypt(""));

                config.region.setValue(config, propertyDelegates[22], region);

                // Reads the current locale straight from its delegate with index 23, the same
                // index that the setter below uses.
                String locale = json.optString(Strings.decrypt(""), config.locale.getValue(config, propertyDelegates[23]));
                Intrinsics.checkExpressionValueIsNotNull(locale, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(locale, Strings.decrypt(""));

                config.locale.setValue(config, propertyDelegates[23], locale);

                String version = json.optString(Strings.decrypt(""), config.getVersion());
                Intrinsics.checkExpressionValueIsNotNull(version, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(version, Strings.decrypt(""));

                config.version.setValue(config, propertyDelegates[24], version);

                // Each list block runs only when the key holds an array and is skipped otherwise.
                // Elements are appended, so a string that occurs twice in the array appears twice
                // in the list.
                JSONArray array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        // A throw from getString escapes to the outer catch and skips every step
                        // after this one, including the scalars near the end.
                        String string = array.getString(i);
                        config.getTags().add(string);
                        i++;
                    }
                }

                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getEventNames().add(string);
                        i++;
                    }
                }

                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getUserIds().add(string);
                        i++;
                    }
                }

                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getSections().add(string);
                        i++;
                    }
                }

                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getKeywords().add(string);
                        i++;
                    }
                }

                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getExceptions().add(string);
                        i++;
                    }
                }

                // excludedPages and includedPages are filled with the same loop pattern as the
                // lists above.
                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getExcludedPages().add(string);
                        i++;
                    }
                }

                array = json.optJSONArray(Strings.decrypt(""));
                if (array != null) {
                    int i = 0;
                    int length = array.length();
                    while (i < length) {
                        String string = array.getString(i);
                        config.getIncludedPages().add(string);
                        i++;
                    }
                }

                // One Gson instance and one type serve all four integer maps. The TypeToken
                // subclass keeps the HashMap<String, Integer> type that erasure would otherwise
                // drop.
                Gson gson = new Gson();
                Type intMapType = (new TypeToken<HashMap<String, Integer>>() {
                }).getType();

                try {
                    // getJSONObject throws when the key is missing or does not hold an object; the
                    // throw lands in the catch and weightsByKey keeps its current value. toString
                    // turns the object back into JSON text for Gson.
                    Object returnedValue = gson.fromJson(json.getJSONObject(Strings.decrypt("")).toString(), intMapType);
                    Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
                    HashMap map = (HashMap) returnedValue;
                    Intrinsics.checkParameterIsNotNull(map, Strings.decrypt(""));
                    // setValue runs only after decoding and both null checks succeed, so a failure
                    // never leaves the map half-set.
                    config.weightsByKey.setValue(config, propertyDelegates[33], map);
                } catch (Throwable ignored) {
                    AdLog.logWarn(RemoteConfig.getLogTag(), Strings.decrypt(""));
                }

                try {
                    // limitsByKey follows the same pattern, with index 34.
                    Object returnedValue = gson.fromJson(json.getJSONObject(Strings.decrypt("")).toString(), intMapType);
                    Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
                    HashMap map = (HashMap) returnedValue;
                    Intrinsics.checkParameterIsNotNull(map, Strings.decrypt(""));
                    config.limitsByKey.setValue(config, propertyDelegates[34], map);
                } catch (Throwable ignored) {
                    AdLog.logWarn(RemoteConfig.getLogTag(), Strings.decrypt(""));
                }

                try {
                    // priorityByKey follows the same pattern, with index 35.
                    Object returnedValue = gson.fromJson(json.getJSONObject(Strings.decrypt("")).toString(), intMapType);
                    Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
                    HashMap map = (HashMap) returnedValue;
                    Intrinsics.checkParameterIsNotNull(map, Strings.decrypt(""));
                    config.priorityByKey.setValue(config, propertyDelegates[35], map);
                } catch (Throwable ignored) {
                    AdLog.logWarn(RemoteConfig.getLogTag(), Strings.decrypt(""));
                }

                try {
                    // Unlike the three maps above, a failure for sizesByKey is followed by writing
                    // fallback entries.
                    Object returnedValue = gson.fromJson(json.getJSONObject(Strings.decrypt("")).toString(), intMapType);
                    Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
                    HashMap map = (HashMap) returnedValue;
                    Intrinsics.checkParameterIsNotNull(map, Strings.decrypt(""));
                    config.sizesByKey.setValue(config, propertyDelegates[36], map);
                } catch (Throwable ignored) {
                    // The warning is logged first, and the fallback values below are then written
                    // into the map that getSizesByKey returns.
                    AdLog.logWarn(RemoteConfig.getLogTag(), Strings.decrypt(""));
                    // Fallback values when the map is missing or malformed
                    config.getSizesByKey().put(Strings.decrypt(""), 9);
                    config.getSizesByKey().put(Strings.decrypt(""), 8);
                    config.getSizesByKey().put(Strings.decrypt(""), 1);
                }

                try {
                    // A missing key, or one that does not hold an array, throws here, and entries
                    // keeps the list it already had.
                    String entriesJson = json.getJSONArray(Strings.decrypt("")).toString();
                    Intrinsics.checkExpressionValueIsNotNull(entriesJson, Strings.decrypt(""));
                    // On success, entries is replaced outright by the decoded list, unlike in
                    // loadEntries, which refills the existing list.
                    Object returnedValue = gson.fromJson(entriesJson, new TypeToken<ArrayList<AdConfig>>() {
                    }.getType());
                    Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
                    List list = (List) returnedValue;
                    Intrinsics.checkParameterIsNotNull(list, Strings.decrypt(""));
                    config.entries = list;
                } catch (Throwable ignored) {
                    AdLog.logWarn(RemoteConfig.getLogTag(), Strings.decrypt(""));
                }

                try {
                    // Replaces entriesByKey with the decoded map. rebuildIndexes reads that map
                    // later, unless loadEntriesByKey overwrites it from FlurryConfig first.
                    String entriesMapJson = json.getJSONObject(Strings.decrypt("")).toString();
                    Intrinsics.checkExpressionValueIsNotNull(entriesMapJson, Strings.decrypt(""));
                    Object returnedValue = gson.fromJson(entriesMapJson, new TypeToken<HashMap<String, ArrayList<AdConfig>>>() {
                    }.getType());
                    Intrinsics.checkExpressionValueIsNotNull(returnedValue, Strings.decrypt(""));
                    HashMap map = (HashMap) returnedValue;
                    Intrinsics.checkParameterIsNotNull(map, Strings.decrypt(""));
                    // Assigning a new map, rather than filling the old one, means a reference to
                    // the previous map no longer reflects this config.
                    config.entriesByKey = map;
                } catch (Throwable ignored) {
                    AdLog.logWarn(RemoteConfig.getLogTag(), Strings.decrypt(""));
                }

                // These scalars come after the list loops, so a throw from array.getString in a
                // loop skips them and they keep their defaults.
                int int2 = json.optInt(Strings.decrypt(""), config.getQueueLimit());

                config.queueLimit.setValue(config, propertyDelegates[11], int2);

                bool = json.optBoolean(Strings.decrypt(""), config.getDebugMode());

                config.debugMode.setValue(config, propertyDelegates[5], bool);

                int2 = json.optInt(Strings.decrypt(""), config.getTimeoutSeconds());

                config.timeoutSeconds.setValue(config, propertyDelegates[7], int2);

                int2 = json.optInt(Strings.decrypt(""), config.getRetryCount());

                config.retryCount.setValue(config, propertyDelegates[9], int2);

                bool = json.optBoolean(Strings.decrypt(""), config.getTrackingEnabled());

                config.trackingEnabled.setValue(config, propertyDelegates[6], bool);

                int2 = json.optInt(Strings.decrypt(""), config.getDelayMillis());

                config.delayMillis.setValue(config, propertyDelegates[8], int2);

                int2 = json.optInt(Strings.decrypt(""), config.getBatchSize());

                config.batchSize.setValue(config, propertyDelegates[10], int2);

                // baseUrl and fallbackUrl pass through the same null checks as the other strings
                // before they are set.
                String baseUrl = json.optString(Strings.decrypt(""), config.getBaseUrl());
                Intrinsics.checkExpressionValueIsNotNull(baseUrl, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(baseUrl, Strings.decrypt(""));

                config.baseUrl.setValue(config, propertyDelegates[2], baseUrl);

                String fallbackUrl = json.optString(Strings.decrypt(""), config.getFallbackUrl());
                Intrinsics.checkExpressionValueIsNotNull(fallbackUrl, Strings.decrypt(""));
                Intrinsics.checkParameterIsNotNull(fallbackUrl, Strings.decrypt(""));

                config.fallbackUrl.setValue(config, propertyDelegates[3], fallbackUrl);

                bool = json.optBoolean(Strings.decrypt(""), config.getVerbose());

                config.verbose.setValue(config, propertyDelegates[4], bool);

                int2 = json.optInt(Strings.decrypt(""), config.getCacheSize());

                config.cacheSize.setValue(config, propertyDelegates[1], int2);

            } catch (Throwable ex) {
                // Logs any error that escaped the nested catches; execution continues so that the
                // caller still receives a config.
                AdLog.logException(RemoteConfig.getLogTag(), ex);
            }
            // Indexing runs on both the success and the failure path. Because lastLoadTime is
            // still 0 on a new instance, it also triggers the FlurryConfig check.
            config.rebuildIndexes();
            return config;
        }

        public Loader() {}

        /**
         * Used by the static initializer; the argument is ignored and construction is delegated to
         * the no-arg constructor.
         */
        public Loader(byte marker) {
            this();
        }

        /**
         * Reads a raw resource through AdsManager's application as UTF-8 text and parses it. If
         * opening or reading fails, the stack trace is printed and parse receives the initial
         * string from Strings.decrypt instead.
         */
        public static RemoteConfig loadRaw(int jsonRawResId) {
            String string = Strings.decrypt("");
            try {
                InputStream openRawResource = AdsManager.INSTANCE.getApplication().getResources().openRawResource(jsonRawResId);
                Intrinsics.checkExpressionValueIsNotNull(openRawResource, Strings.decrypt(""));
                InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, Charsets.UTF_8);
                try {
                    // readText consumes the whole stream. On failure, the reader is closed with
                    // the error attached and the error is rethrown to the outer catch.
                    string = TextStreamsKt.readText(inputStreamReader);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStreamReader, th);
                    throw th;
                }
                // The success path closes the reader as well, so the stream is closed on both
                // paths.
                CloseableKt.closeFinally(inputStreamReader, null);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return parse(string);
        }
    }

    /**
     * Static accessor used by DumpLogger and by Loader's warning and exception logs.
     */
    public static final String getLogTag() {
        return logTag;
    }

    /**
     * Each getter reads its delegate with the index of its field's declaration position. The
     * getters are not in that order: getSessionTimeout, at index 18, appears before
     * getCrashReporting, at index 13.
     */
    public final boolean getEnabled() {
        return enabled.getValue(this, propertyDelegates[0]);
    }

    public final int getCacheSize() {
        return cacheSize.getValue(this, propertyDelegates[1]);
    }

    public final String getBaseUrl() {
        return baseUrl.getValue(this, propertyDelegates[2]);
    }

    public final String getFallbackUrl() {
        return fallbackUrl.getValue(this, propertyDelegates[3]);
    }

    public final boolean getVerbose() {
        return verbose.getValue(this, propertyDelegates[4]);
    }

    public final boolean getDebugMode() {
        return debugMode.getValue(this, propertyDelegates[5]);
    }

    public final boolean getTrackingEnabled() {
        return trackingEnabled.getValue(this, propertyDelegates[6]);
    }

    public final int getTimeoutSeconds() {
        return timeoutSeconds.getValue(this, propertyDelegates[7]);
    }

    public final int getDelayMillis() {
        return delayMillis.getValue(this, propertyDelegates[8]);
    }

    public final int getRetryCount() {
        return retryCount.getValue(this, propertyDelegates[9]);
    }

    public final int getBatchSize() {
        return batchSize.getValue(this, propertyDelegates[10]);
    }

    public final int getQueueLimit() {
        return queueLimit.getValue(this, propertyDelegates[11]);
    }

    /**
     * Multiline dump used by logState. It calls loadEntries, so producing the text may replace
     * entries from FlurryConfig, and it prints the three lookup tables as rebuildIndexes last left
     * them.
     */
    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(Strings.decrypt("")).append(getSessionTracking()).append("\n").append(Strings.decrypt(""));
        return append.append(getSessionTimeout()).append("\n").append(Strings.decrypt("")).append(getCrashReporting()).append("\n").append(Strings.decrypt("")).append(getAnalyticsEnabled()).append("\n").append(Strings.decrypt("")).append(getQueueLimit()).append("\n").append(Strings.decrypt("")).append(getSizesByKey()).append("\n").append(Strings.decrypt("")).append(getEnabled()).append("\n").append(Strings.decrypt("")).append(getEventLogging()).append("\n").append(Strings.decrypt("")).append(getPushEnabled()).append("\n").append(Strings.decrypt("")).append(getUserAgent()).append(Strings.decrypt("")).append(Strings.decrypt("")).append(getMaxFileSize()).append("\n").append(Strings.decrypt("")).append(getTtlSeconds()).append("\n").append(Strings.decrypt("")).append(getApiKey()).append(Strings.decrypt("")).append(Strings.decrypt("")).append(getRegion()).append(Strings.decrypt("")).append(Strings.decrypt("")).append(getVersion()).append(Strings.decrypt("")).append(Strings.decrypt("")).append(getTags()).append("\n").append(Strings.decrypt("")).append(getEventNames()).append("\n").append(Strings.decrypt("")).append(getUserIds()).append("\n").append(Strings.decrypt("")).append(getSections()).append("\n").append(Strings.decrypt("")).append(getKeywords()).append("\n").append(Strings.decrypt("")).append(getExceptions()).append("\n").append(Strings.decrypt("")).append(getIncludedPages()).append("\n").append(Strings.decrypt("")).append(getWeightsByKey()).append("\n").append(Strings.decrypt("")).append(getPriorityByKey()).append("\n").append(Strings.decrypt("")).append(getLimitsByKey()).append("\n").append(Strings.decrypt("")).append(loadEntries()).append("\n").append(Strings.decrypt("")).append(priorities).append("\n").append(Strings.decrypt("")).append(pageCounts).append("\n").append(Strings.decrypt("")).append(pageLabels).append("\n").toString();
    }

    public final boolean getSessionTracking() {
        return sessionTracking.getValue(this, propertyDelegates[12]);
    }

    /**
     * sessionTimeout sits after userAgent in declaration order, which is why it uses index 18
     * rather than a number next to sessionTracking's.
     */
    public final int getSessionTimeout() {
        return sessionTimeout.getValue(this, propertyDelegates[18]);
    }

    public final int getMaxFileSize() {
        return maxFileSize.getValue(this, propertyDelegates[19]);
    }

    public final boolean getCrashReporting() {
        return crashReporting.getValue(this, propertyDelegates[13]);
    }

    public final boolean getAnalyticsEnabled() {
        return analyticsEnabled.getValue(this, propertyDelegates[14]);
    }

    public final boolean getEventLogging() {
        return eventLogging.getValue(this, propertyDelegates[15]);
    }

    public final boolean getPushEnabled() {
        return pushEnabled.getValue(this, propertyDelegates[16]);
    }

    public final String getUserAgent() {
        return userAgent.getValue(this, propertyDelegates[17]);
    }

    public final int getTtlSeconds() {
        return ttlSeconds.getValue(this, propertyDelegates[20]);
    }

    public final String getApiKey() {
        return apiKey.getValue(this, propertyDelegates[21]);
    }

    public final String getRegion() {
        return region.getValue(this, propertyDelegates[22]);
    }

    public final String getVersion() {
        return version.getValue(this, propertyDelegates[24]);
    }

    /**
     * parse adds elements to the tag list through the result of this getter.
     */
    public final ArrayList<String> getTags() {
        return tags.getValue(this, propertyDelegates[25]);
    }

    public final ArrayList<String> getEventNames() {
        return eventNames.getValue(this, propertyDelegates[26]);
    }

    public final ArrayList<String> getUserIds() {
        return userIds.getValue(this, propertyDelegates[27]);
    }

    public final ArrayList<String> getSections() {
        return sections.getValue(this, propertyDelegates[28]);
    }

    public final ArrayList<String> getKeywords() {
        return keywords.getValue(this, propertyDelegates[29]);
    }

    public final ArrayList<String> getExceptions() {
        return exceptions.getValue(this, propertyDelegates[30]);
    }

    public final ArrayList<String> getExcludedPages() {
        return excludedPages.getValue(this, propertyDelegates[31]);
    }

    public final ArrayList<String> getIncludedPages() {
        return includedPages.getValue(this, propertyDelegates[32]);
    }

    /**
     * weightsByKey, limitsByKey, priorityByKey and sizesByKey use the last four indexes, 33 to 36.
     */
    public final HashMap<String, Integer> getWeightsByKey() {
        return weightsByKey.getValue(this, propertyDelegates[33]);
    }

    public final HashMap<String, Integer> getLimitsByKey() {
        return limitsByKey.getValue(this, propertyDelegates[34]);
    }

    public final HashMap<String, Integer> getPriorityByKey() {
        return priorityByKey.getValue(this, propertyDelegates[35]);
    }

    /**
     * parse's fallback writes into the map returned here when the sizes object cannot be decoded.
     */
    public final HashMap<String, Integer> getSizesByKey() {
        return sizesByKey.getValue(this, propertyDelegates[36]);
    }

    static {
        // Static setup runs before any instance is created, so propertyDelegates is ready for the
        // first getter or setter call.
        logTag = Strings.decrypt("");
        // Property references backing the delegated config values, by index
        propertyDelegates = new KProperty[]{
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt(""))),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfig.class), Strings.decrypt(""), Strings.decrypt("")))};
        // The Loader is built with the byte constructor.
        Companion = new Loader((byte) 0);
        // logTag is assigned again after the array is built, and this second value is the one in
        // effect.
        logTag = Strings.decrypt("");
    }

    /**
     * EntryListType carries ArrayList<AdConfig> for loadEntries. A subclass is needed because Gson
     * reads the type argument from the superclass at runtime.
     */
    private static final class EntryListType extends TypeToken<ArrayList<AdConfig>> {
        EntryListType() {
        }
    }

    /**
     * EntryMapType carries HashMap<String, ArrayList<AdConfig>> to Gson for loadEntriesByKey in
     * the same way.
     */
    private static final class EntryMapType extends TypeToken<HashMap<String, ArrayList<AdConfig>>> {
        EntryMapType() {
        }
    }
}
