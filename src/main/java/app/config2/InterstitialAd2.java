/*
 * Lets callers show an interstitial and set, read or clear its dismiss, shown and clicked
 * callbacks.
 */
package app.config2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface InterstitialAd2 {
    void setDismissCallback(Function0<Unit> callback);

    Function0<Unit> getShownCallback();

    void clearShownCallback();

    Function0<Unit> getClickedCallback();

    void clearClickedCallback();

    void show();
}
