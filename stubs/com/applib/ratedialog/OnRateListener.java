// Stand-in for the rate dialog library's listener (com.applib.ratedialog, not served).
package com.applib.ratedialog;

/**
 * The rate dialog calls this once the user picks a rating.
 */
public interface OnRateListener {
    /** Runs when the user rates in the dialog. */
    void onRate();
}
