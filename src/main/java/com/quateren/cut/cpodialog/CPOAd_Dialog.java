/*
 * Shows a centered dialog sized to its content, with a container that gets a big native banner
 * loaded into it when the dialog is created. It also has two buttons, and either one closes the
 * dialog. Only the yes button then calls the OnYesClickListener, and only if one was supplied.
 * ButterKnife fills llAdDialog in onCreate, so the field is null before the dialog is first
 * created.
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

public class CPOAd_Dialog extends Dialog {

    /**
     * Container that receives the banner; the generated binding sets it and clears it on unbind.
     */
    @BindView(R.id.ll_ad_dialog)
    LinearLayout llAdDialog;

    private OnYesClickListener listener;

    public interface OnYesClickListener {
        void onYesClick();
    }

    public CPOAd_Dialog(Context context, OnYesClickListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ADAdapter.loadBanner("native_photo_dialog", ADSize.BIG, llAdDialog);
    }

    @OnClick({R.id.tv_dialog_yes, R.id.tv_dialog_no})
    public void onViewClicked(View view) {
        // Closing comes before the listener check, so the no button and a null listener still
        // close the dialog.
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
        // Both dimensions wrap the content, so the dialog is only as large as its layout and
        // banner.
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
    }
}
