/*
 * Passes each string to the static StringDecoder.decode along with a fixed second argument.
 */
package app.ads;

import com.strings.decoder.StringDecoder;

public final class Strings {
    public static final StringDecoder decoder = new StringDecoder();

    public static String decrypt(String string) {
        return StringDecoder.decode(string, "");
    }
}
