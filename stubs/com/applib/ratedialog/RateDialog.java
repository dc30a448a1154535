// Stand-in for the rate dialog library (com.applib.ratedialog, not served): a Dialog holding a
// RatingBar; when the user sets a rating, rateListener.onRate() runs and the dialog closes.
package com.applib.ratedialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.RatingBar;

/**
 * A dialog whose content is a five-star RatingBar that steps by whole stars. Only a rating the
 * user sets counts: the dialog is dismissed first and then rateListener runs. A setRating call
 * from code does nothing, and neither does a user rating while the listener is null. Both fields
 * are public, so callers assign the listener directly.
 */
public class RateDialog extends Dialog {
    public RatingBar ratingBar;
    public OnRateListener rateListener;

    public RateDialog(Context context) {
        super(context);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1.0f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser && rateListener != null) {
                    dismiss();
                    rateListener.onRate();
                }
            }
        });
        setContentView(ratingBar);
    }
}
