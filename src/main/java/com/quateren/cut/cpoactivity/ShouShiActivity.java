/*
 * Shows one image, loaded from the URL in the "imagurl" extra, inside a MixMarkSizeView so the
 * user can draw marks on it, then passes the marks on. initViews shows a LoadingDialog, loads the
 * image as a Bitmap with Glide and hands it to the view. Both load outcomes dismiss the dialog,
 * and a failed load also shows a toast and closes the screen. The left button resets the view's
 * path state. The right button reads the view's auto graphic path and starts PhotoEditActivityCPO
 * with the same URL under "path" and the path as a Parcelable under "data".
 */
package com.quateren.cut.cpoactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quateren.cut.R;
import com.quateren.cut.cpobean.CPOGraphicPath;
import com.quateren.cut.cpodialog.LoadingDialog;
import com.quateren.cut.cpoview.MixMarkSizeView;

public class ShouShiActivity extends CPOBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;
    @BindView(R.id.mmsv)
    MixMarkSizeView markSizeView;

    private LoadingDialog loadingDialog;

    private String imageUrl;
    private CPOGraphicPath graphicPath;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_shou_shi;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        tvTitle.setText(R.string.shoushi);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the load starts, and each Glide callback checks isShowing
        // before dismissing, so whichever outcome arrives closes it.
        loadingDialog.show();
        imageUrl = getIntent().getStringExtra("imagurl");
        Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A null bitmap leaves the view without an image, but the dialog has already been
                // dismissed above.
                if (bitmap != null) {
                    markSizeView.setBitmap(bitmap);
                }
            }

            @Override
            public final void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(ShouShiActivity.this, R.string.image_select_fail, Toast.LENGTH_SHORT).show();
                // With no image there is nothing to mark, so the screen closes after the toast.
                finish();
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                // Clear every mark drawn on the view
                MixMarkSizeView sizeView = markSizeView;
                sizeView.touchEnded = false;
                // autoGraphicPath is created here when absent, so the clear below never runs on
                // null.
                if (sizeView.autoGraphicPath == null) {
                    sizeView.autoGraphicPath = new CPOGraphicPath();
                }
                sizeView.drawPath.reset();
                sizeView.autoGraphicPath.clear();
                if (sizeView.saveIds != null) {
                    new StringBuilder("size---").append(sizeView.saveIds.size());
                }
                // The canvas is restored only when saveIds holds entries and a canvas exists. A
                // restore with no matching save throws IllegalStateException, which is caught and
                // printed, so saveIds is still cleared and the view is redrawn.
                if (sizeView.saveIds != null && !sizeView.saveIds.isEmpty() && sizeView.canvas != null) {
                    try {
                        sizeView.canvas.restore();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    sizeView.saveIds.clear();
                    sizeView.invalidate();
                }
                break;
            }
            case R.id.iv_right: {
                graphicPath = markSizeView.getAutoGraphicPath();
                Intent intent = new Intent(ShouShiActivity.this, PhotoEditActivityCPO.class);
                // The URL goes on unchanged next to the marks, so the edit screen loads the same
                // image the marks were drawn on.
                intent.putExtra("path", imageUrl);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", graphicPath);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
        }
    }
}
