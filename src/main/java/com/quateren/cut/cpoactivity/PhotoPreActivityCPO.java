/*
 * Shows a preview of the image file passed in the "path" extra, and the integer "type" extra
 * decides what the screen offers. Types 0 and 3 send the image to UCrop for free-style cropping.
 * Type 1 opens the save-success screen with the same path. Type 2 lets the user delete the file
 * and report that back to the caller. A loading dialog stays up until Glide reports success or
 * failure, and a failure ends the screen. Leaving goes through ADAdapter.showThenDoSth, and for
 * types 1 and 3 the previewed file is deleted then. A successful crop is handed to the edit screen
 * in onActivityResult.
 */
package com.quateren.cut.cpoactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.cpodialog.LoadingDialog;
import com.quateren.cut.cpoutils.MediaFileUtils;
import com.quateren.cut.cpoutils.StoragePaths;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import kotlin.jvm.functions.Function0;

public class PhotoPreActivityCPO extends CPOBaseActivity {

    /**
     * Path of the previewed image, read from the "path" extra; it is also the file deleted on
     * leaving for types 1 and 3 and on the delete button for type 2.
     */
    String photoPath;
    /**
     * Read from the "cutpath" extra only for type 1 and deleted when the user saves; for other
     * types it stays null, so deletePhotoFile returns early.
     */
    private String cutPath;
    private LoadingDialog loadingDialog;
    @BindView(R.id.iv_right)
    ImageView ivSure;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_cancel)
    TextView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_save_done)
    TextView ivYes;
    /**
     * Stays -1 when no "type" extra is given; then no branch in initViews matches, the save-done
     * button does nothing, and leaving deletes nothing.
     */
    private int previewType = -1;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_pre;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Loads a small banner into the header container under the "native_photo_pre" placement.
        ADAdapter.loadBanner("native_photo_pre", ADSize.SMALL, llAd);
        loadingDialog = new LoadingDialog(this);
        ivSure.setVisibility(View.GONE);
        // Shown before the Glide request starts; either listener callback below dismisses it.
        loadingDialog.show();
        photoPath = getIntent().getStringExtra("path");
        // the preview type decides which buttons are shown
        previewType = getIntent().getIntExtra("type", -1);
        tvTitle.setText(R.string.preview);
        // Types 0 and 3 label the button "yes", type 1 also reads cutPath and labels it "save",
        // and type 2 hides yes and cancel and shows delete instead.
        if (previewType == 0 || previewType == 3) {
            ivYes.setText(R.string.yes);
        } else if (previewType == 1) {
            cutPath = getIntent().getStringExtra("cutpath");
            ivYes.setText(R.string.save);
        } else if (previewType == 2) {
            ivYes.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        // Both callbacks return false, so Glide still does its own handling of the target after
        // the dialog is dismissed.
        Glide.with(this)
                .asBitmap()
                .load(photoPath)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(PhotoPreActivityCPO.this, R.string.image_select_fail, Toast.LENGTH_SHORT).show();
                        // On failure the screen closes after the toast instead of leaving an empty
                        // preview.
                        finish();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        return false;
                    }
                }).into(ivPre);
    }


    @Override
    public void onBackPressed() {
        // Same exit as the cancel and left buttons: the file is deleted and the screen finished
        // only inside the ad callback.
        ADAdapter.showThenDoSth("insert_photo_pre", new Function0<Object>() {
            @Override
            public Object invoke() {
                if (previewType == 1 || previewType == 3) {
                    deletePhotoFile(photoPath);
                }
                finish();
                return null;
            }
        });

    }

    /**
     * One handler for the four ids that the view binding forwards here, told apart by view id.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_left, R.id.iv_save_done, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.iv_left:
                ADAdapter.showThenDoSth("insert_photo_pre", new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        if (previewType == 1 || previewType == 3) {
                            deletePhotoFile(photoPath);
                        }
                        finish();
                        return null;
                    }
                });
                break;
            case R.id.iv_save_done:
                // The crop output is a new .jpg under StoragePaths.rootDir/compress, named by
                // System.currentTimeMillis(); the return keeps control from reaching the type-1
                // branch.
                if (previewType == 0 || previewType == 3) {
                    ADAdapter.showThenDoSth("insert_photo_pre", new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            File file = new File(photoPath);
                            Uri source = Uri.fromFile(file);
                            File customDir = new File(StoragePaths.rootDir, "compress");
                            if (!customDir.exists()) {
                                // Creates the output directory on first use; the result of mkdirs
                                // is not checked.
                                customDir.mkdirs();
                            }
                            Uri target = Uri.fromFile(new File(customDir.getAbsolutePath(), (System.currentTimeMillis()) + ".jpg"));
                            UCrop uCrop = UCrop.of(source, target);
                            UCrop.Options options = new UCrop.Options();
                            // Hides UCrop's bottom controls, allows free-style crop and shows the
                            // grid; UCrop.start launches with UCrop.REQUEST_CROP, which
                            // onActivityResult checks.
                            options.setHideBottomControls(true);
                            options.setFreeStyleCropEnabled(true);
                            options.setShowCropGrid(true);
                            uCrop.withOptions(options);
                            uCrop.start(PhotoPreActivityCPO.this);
                            return null;
                        }
                    });

                    return;
                }
                // Type 1 opens the success screen inside the ad callback without finishing this
                // one, while cutPath is deleted at once, before that callback runs.
                if (previewType == 1) {
                    ADAdapter.showThenDoSth("insert_photo_pre", new Function0<Object>() {
                        @Override
                        public Object invoke() {
                            //跳转到下一页
                            Intent intent = new Intent(PhotoPreActivityCPO.this, SaveSuccessActivityCPO.class);
                            intent.putExtra("path", photoPath);
                            startActivity(intent);
                            return null;
                        }
                    });
                    deletePhotoFile(cutPath);
                }
                break;
            case R.id.iv_delete:
                // Deletes the file, then returns result code 1 with isdelete=true, once the file
                // is gone, to whoever started this screen for a result.
                deletePhotoFile(photoPath);
                Intent intent = new Intent(this, MyCreationActivityCPO.class);
                intent.putExtra("isdelete", !new File(photoPath).exists());
                // Result code 1 equals Activity.RESULT_FIRST_USER, distinct from RESULT_OK (-1)
                // and RESULT_CANCELED (0), so the caller must test for 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * Ignores null or empty paths; any exception from MediaFileUtils.deleteFile is caught and
     * dropped, so callers go on to finish or set a result either way.
     */
    private void deletePhotoFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        try {
            File file = new File(path);
            MediaFileUtils.deleteFile(this, file);
        } catch (Exception e) {

        }
    }


    /**
     * Reacts only to UCrop.REQUEST_CROP. A cancelled crop matches neither branch, so the user
     * stays on the preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转到编辑界面
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            // UCrop.getOutput gives back the target Uri built in onViewClicked, so this is the
            // file under the compress directory; this screen stays open beneath the edit screen.
            String path = UCrop.getOutput(data).getPath();
            Intent intent = new Intent(PhotoPreActivityCPO.this, PhotoEditActivityCPO.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }

        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(PhotoPreActivityCPO.this, R.string.ucrop_fail, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivityCPO.class));
            finish();
        }
    }
}
