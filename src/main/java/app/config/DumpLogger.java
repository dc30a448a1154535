package app.config;

import app.ads.AdLog;
import app.ads.StringDecoder;

import d.n;

public final class DumpLogger extends d.d.b.e_2 implements d.d.a.b_2 {
    public static final DumpLogger instance = new DumpLogger();

    public DumpLogger() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        d.d.b.d_2.b(str, StringDecoder.decrypt(""));
        AdLog.logDebug(RemoteConfig.getLogTag(), str);
        return n.a;
    }
}
