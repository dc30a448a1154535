/*
 * Callback for RemoteConfig.logState's forEachLine: each dumped configuration line is null-checked
 * and written to the debug log under RemoteConfig's tag, returning Unit as Function1 requires.
 */
package app.config;

import app.ads.AdLog;
import app.ads.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DumpLogger extends Lambda implements Function1 {
    public static final DumpLogger instance = new DumpLogger();

    public DumpLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        String line = (String) arg;
        Intrinsics.checkParameterIsNotNull(line, Strings.decrypt(""));
        AdLog.logDebug(RemoteConfig.getLogTag(), line);
        return Unit.INSTANCE;
    }
}
