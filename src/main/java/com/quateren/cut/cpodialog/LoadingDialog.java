/*
 * Builds a progress dialog from the MyDialog style and the loading layout; callers show and
 * dismiss it themselves.
 */
package com.quateren.cut.cpodialog;

import android.app.Dialog;
import android.content.Context;

import com.quateren.cut.R;

/**
 * Shows the spinning MaterialProgressView while a screen loads or saves. Back closes it, a touch
 * outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
