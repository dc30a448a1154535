/*
 * Keeps per-day counters in SessionPrefs under keys built from a fixed prefix and a type name,
 * plus a shared total that only some types also bump. Values are stored as decimal strings and
 * reread on each increment, and every read and write is logged.
 */
package app.config;

import app.ads.AdLog;
import app.ads.Strings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CallCounter {
    public final String prefix;

    public CallCounter(String prefix) {
        Intrinsics.checkParameterIsNotNull(prefix, Strings.decrypt(""));
        this.prefix = prefix;
    }

    public final void increment(String type) {
        Intrinsics.checkParameterIsNotNull(type, Strings.decrypt(""));
        // Example: a stored "4" reads as 4, and "5" is written back.
        int newCount = this.readCount(type) + 1;
        SessionPrefs.putString2(this.prefix + "" + type, String.valueOf(newCount));
        AdLog.logInfo(Strings.decrypt(""), Strings.decrypt("") + this.prefix + "" + type + Strings.decrypt("") + newCount);
        // Only types whose name begins with this literal also add one to the total kept under the
        // prefix's own key.
        if (StringsKt.startsWith(type, Strings.decrypt(""), false)) {
            int newTotal = this.readTotal() + 1;
            SessionPrefs.putString2(this.prefix + Strings.decrypt(""), String.valueOf(newTotal));
            AdLog.logInfo(Strings.decrypt(""), Strings.decrypt("") + this.prefix + Strings.decrypt("") + newTotal);
        }
    }

    public final int readTotal() {
        int total = Integer.parseInt("0" + SessionPrefs.getString(this.prefix + Strings.decrypt(""), Strings.decrypt(""))); // no stored value reads as 0
        AdLog.logInfo(Strings.decrypt(""), Strings.decrypt("") + this.prefix + Strings.decrypt("") + total);
        return total;
    }

    public final int readCount(String type) {
        Intrinsics.checkParameterIsNotNull(type, Strings.decrypt(""));
        // A stored negative such as "-1" becomes "0-1" and throws NumberFormatException.
        int count = Integer.parseInt("0" + SessionPrefs.getString(this.prefix + "" + type, Strings.decrypt(""))); // no stored value reads as 0
        AdLog.logInfo(Strings.decrypt(""), Strings.decrypt("") + this.prefix + "" + type + Strings.decrypt("") + count);
        return count;
    }
}
