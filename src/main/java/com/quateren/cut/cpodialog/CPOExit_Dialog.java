/*
 * Shows a full-width exit dialog built from its own layout, with a big native banner loaded into
 * its container when the dialog is created. It reuses CPOAd_Dialog's OnYesClickListener. Both
 * buttons close the dialog, and only yes then notifies a supplied listener. The ButterKnife bind
 * in onCreate fills llAdDialog, so the banner load must follow it.
 */
package com.quateren.cut.cpodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;

public class CPOExit_Dialog extends Dialog {

    @BindView(R.id.ll_ad_dialog)
    LinearLayout llAdDialog;

    /**
     * May be null; clicks then only close the dialog.
     */
    private CPOAd_Dialog.OnYesClickListener listener;

    public CPOExit_Dialog(Context context, CPOAd_Dialog.OnYesClickListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ADAdapter.loadBanner("native_photo_dialog", ADSize.BIG, llAdDialog);
    }

    @OnClick({R.id.tv_dialog_yes, R.id.tv_dialog_no})
    public void onViewClicked(View view) {
        // Closing first means every click, including no, ends the dialog before the listener is
        // consulted.
        if (isShowing()) {
            dismiss();
        }
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_dialog_yes:
                listener.onYesClick();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        // Full screen width, unlike the ad dialog, while height still wraps content.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing decor padding keeps the full-width layout flush with the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
    }
}
