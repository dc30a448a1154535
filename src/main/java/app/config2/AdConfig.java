/*
 * Holds one ad source's settings as Gson reads them from JSON, keeping the field defaults for keys
 * the JSON omits, and turns its id text into a list of ids.
 */
package app.config2;

import app.ads.AdLog;
import app.ads.Strings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdConfig {
    /**
     * The counts default to -1 and priority to 1 when the JSON leaves them out.
     */
    @SerializedName("showCount") public int showCount = -1;
    @SerializedName("reqCount") public int reqCount = -1;
    @SerializedName("id") public String id = "";
    @SerializedName("priority") public int priority = 1;
    @SerializedName("type") public String type = Strings.decrypt("");
    @SerializedName("platform") public String platform = "";

    // The id field holds a JSON array of ids; a blank or unparsable value yields an empty list.
    public final ArrayList<String> getIdList() {
        // A new list is built on each call, so changing the returned list does not alter id.
        ArrayList list = new ArrayList();
        if (!(id == null || StringsKt.isBlank(id))) {
            try {
                // For example, an id of ["a","b"] gives a two-element list, while an id text of
                // null parses to null, fails the check below, and the catch returns an empty list.
                Object parsed = new Gson().fromJson(id, new TypeToken<ArrayList<String>>() {}.getType());
                Intrinsics.checkExpressionValueIsNotNull(parsed, Strings.decrypt(""));
                list = (ArrayList) parsed;
            } catch (Throwable th) {
                AdLog.logException(Strings.decrypt(""), th);
            }
        }
        return list;
    }

    @Override
    public final String toString() {
        return Strings.decrypt("") + showCount + Strings.decrypt("") + reqCount + Strings.decrypt("") + id + Strings.decrypt("") + priority + Strings.decrypt("") + type + Strings.decrypt("") + platform + Strings.decrypt("");
    }
}
