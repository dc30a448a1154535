// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubErrorCode): the one error the stand-in reports.
package com.mopub.mobileads;

/**
 * NO_FILL, with int code 1, is the only constant, whereas the SDK enum defines many codes.
 */
public enum MoPubErrorCode {
    NO_FILL(1);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
