package app.config2;

import app.AdLog;
import app.ads.Strings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import d.d.b.d_2;
import d.i.e_2;

import java.util.ArrayList;

public final class AdConfig {
    @SerializedName("showCount") public int showCount = -1;
    @SerializedName("reqCount") public int reqCount = -1;
    @SerializedName("id") public String id = "";
    @SerializedName("priority") public int priority = 1;
    @SerializedName("type") public String type = Strings.decode("");
    @SerializedName("platform") public String platform = "";

    // The id field holds a JSON array of ids; a blank or unparsable value yields an empty list.
    public final ArrayList<String> getIdList() {
        ArrayList list = new ArrayList();
        if (!(id == null || e_2.a(id))) {
            try {
                Object parsed = new Gson().fromJson(id, new TypeToken<ArrayList<String>>() {}.getType());
                d_2.a(parsed, Strings.decode(""));
                list = (ArrayList) parsed;
            } catch (Throwable th) {
                AdLog.logException(Strings.decode(""), th);
            }
        }
        return list;
    }

    @Override
    public final String toString() {
        return Strings.decode("") + showCount + Strings.decode("") + reqCount + Strings.decode("") + id + Strings.decode("") + priority + Strings.decode("") + type + Strings.decode("") + platform + Strings.decode("");
    }
}
