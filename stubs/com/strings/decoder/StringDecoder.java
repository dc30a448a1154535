// Stand-in for the string decoder library (com.strings.decoder, not served): decode returns the text
// as it is given, so the code's hidden strings stay hidden and read as written.
package com.strings.decoder;

public final class StringDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
