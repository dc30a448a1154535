package app.config2;

import d.n;

public interface InterstitialAd2 {
    void setDismissCallback(d.d.a.a_2<n> callback);

    d.d.a.a_2<n> getShownCallback();

    void clearShownCallback();

    d.d.a.a_2<n> getClickedCallback();

    void clearClickedCallback();

    void show();
}
