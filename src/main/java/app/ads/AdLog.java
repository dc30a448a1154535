/*
 * Gives six static logging entry points, one per level, that share one static switch; each does
 * work only while the switch is on, and each does the same step of building a text from a
 * decrypted prefix and the tag.
 */
package app.ads;

/**
 * Logging helpers; the built messages are not written anywhere.
 */
public final class AdLog {
    /**
     * A static boolean starts as false, so every method here returns at once until some caller
     * sets it.
     */
    public static boolean enabled;

    public static void logVerbose(String tag, String message) {
        if (enabled) {
            // Only the tag is appended after the prefix; the message argument never reaches the
            // builder, and the built text is dropped.
            new StringBuilder().append(Strings.decrypt("")).append(tag);
        }
    }

    public static void logException(String tag, Throwable throwable) {
        if (enabled) {
            // The throwable is not read either, so no exception details reach the builder.
            new StringBuilder().append(Strings.decrypt("")).append(tag);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            new StringBuilder().append(Strings.decrypt("")).append(tag);
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            new StringBuilder().append(Strings.decrypt("")).append(tag);
        }
    }

    public static void logWarn(String tag, String message) {
        if (enabled) {
            new StringBuilder().append(Strings.decrypt("")).append(tag);
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            new StringBuilder().append(Strings.decrypt("")).append(tag);
        }
    }
}
