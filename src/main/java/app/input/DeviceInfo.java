/*
 * Reports whether the installed app was built debuggable, from the Application's flag bits.
 */
package app.input;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public final class DeviceInfo {
    // true for a debuggable build (android:debuggable), where test ad unit ids are used
    public static boolean isDebuggable(Application application) {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
