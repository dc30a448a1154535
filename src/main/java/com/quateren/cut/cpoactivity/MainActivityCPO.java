/*
 * Home screen. The camera, gallery and creation buttons each store a pending action. If the
 * permissions array is already held, the action runs at once; otherwise permissions are requested
 * and the action runs from the grant callback or after a return from settings. A captured photo or
 * a picked image goes to UCrop, and a successful crop opens ShouShiActivity with the cropped
 * file's path. Four of the five click targets run their work as a callback passed to
 * ADAdapter.showThenDoSth under "insert_main", and Back toggles an exit dialog that can finish the
 * activity.
 */
package com.quateren.cut.cpoactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.cpodialog.CPOExit_Dialog;
import com.quateren.cut.cpoutils.DebugLog;
import com.quateren.cut.cpoutils.RomUtils;
import com.quateren.cut.cpoutils.StoragePaths;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class MainActivityCPO extends CPOBaseActivity {

    /**
     * launchCamera sets this just before the capture starts, and it is read when the capture
     * result comes back; it is also saved and restored with instance state.
     */
    private Uri photoUri;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    private CPOExit_Dialog exitDialog;
    private File photoFile;
    /**
     * Any value other than 0, 1 or 2 makes runPendingAction do nothing. The value stays set after
     * the action runs, so a later grant or a return from settings repeats the last chosen action.
     */
    private int pendingAction = -1; // -1 = none, 0 = camera, 1 = gallery, 2 = my creation

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        ADAdapter.loadBanner("native_main_big", ADSize.BIG, llAd);
        // finish is passed to the dialog as its callback; onBackPressed never finishes the
        // activity itself.
        exitDialog = new CPOExit_Dialog(this, this::finish);
    }

    //------------------动态权限-----------------

    private void runPendingAction(int pendingAction) {
        // Runs the stored action code; called from the grant callback and after returning from
        // settings.
        switch (pendingAction) {
            case 0:
                launchCamera();
                break;
            case 1:
                openGallery();
                break;
            case 2:
                openMyCreation();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // EasyPermissions also calls this on a partial grant, listing only the granted perms, so
        // the full set is checked again before the pending action runs.
        if (requestCode == permissionRequestCode && EasyPermissions.hasPermissions(this, permissions)) {
            runPendingAction(pendingAction);
            new StringBuilder("--onPermissionsGranted--").append(pendingAction);
            DebugLog.init();
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        new StringBuilder("--onPermissionsDenied--").append(pendingAction);
        DebugLog.init();
        Activity activity = this;
        // The user is sent to settings only when some permission is permanently denied and the
        // system will no longer ask; after an ordinary denial nothing more happens until the next
        // tap.
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            String title = getString(R.string.permission);
            String message = getString(R.string.sd_camera);
            String positive = getString(R.string.ok);
            String negative = getString(R.string.cancel);
            // 弹出前往设置的对话框
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positive, (dialog, which) -> {
                        dialog.dismiss();
                        // 打开 系统app 授权列表
                        if (TextUtils.equals(RomUtils.getRom().name, "sys_miui")) {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.putExtra("extra_pkgname", activity.getPackageName());
                            if (activity.getPackageManager().queryIntentActivities(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                startActivityForResult(intent, settingsRequestCode);
                            }
                        } else {
                            // On any other rom the standard app details screen opens for this
                            // package, addressed by a "package:" uri built from the package name.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            // Both routes use settingsRequestCode, so onActivityResult checks the
                            // permissions again when the user comes back.
                            startActivityForResult(intent, settingsRequestCode);
                        }
                    })
                    .setNegativeButton(negative, null)
                    .create()
                    .show();
        }
    }

    // The camera app may outlive this screen: its result needs the photo's uri on the new one.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only with a non-null bundle; photoUri is null here if none was
        // stored.
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings screens give no useful result code, so this check runs whatever resultCode is.
        // If all permissions are now held the pending action runs; otherwise permissions are
        // requested again.
        if (requestCode == settingsRequestCode) {
            // 从设置页面返回后重新检查权限
            if (EasyPermissions.hasPermissions(this, permissions)) {
                runPendingAction(pendingAction);
            } else {
                askPermissions();
            }
        }
        switch (requestCode) {
            // cropImage starts UCrop with this request code, so crop results arrive here.
            case UCrop.REQUEST_CROP: // 裁剪页面返回
                if (resultCode == RESULT_OK && data != null) {
                    // createCropOutputUri builds the output uri with Uri.fromFile, so getPath
                    // gives a plain file path for ShouShiActivity's "imagurl" extra.
                    String resultPath = UCrop.getOutput(data).getPath();
                    Intent toShouShi = new Intent(this, ShouShiActivity.class);
                    toShouShi.putExtra("imagurl", resultPath);
                    startActivity(toShouShi);
                }
                if (resultCode == UCrop.RESULT_ERROR) { // 裁剪失败
                    Toast.makeText(this, R.string.ucrop_fail, Toast.LENGTH_SHORT).show();
                }
        }
        // The capture and pick cases run only on RESULT_OK, so a cancelled camera or picker leaves
        // nothing to crop.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case captureRequestCode:// 2222
                    // Uses the photoUri set by launchCamera before the capture started, kept
                    // across a recreation of this screen.
                    cropImage(photoUri);
                    break;
                case pickRequestCode:// 3333
                    if (data == null)
                        return;
                    // The picker result carries the chosen image's file path in the "path" extra,
                    // which is wrapped in a file uri for UCrop.
                    String imagePath = data.getStringExtra("path");
                    cropImage(Uri.fromFile(new File(imagePath)));
                    break;
            }
    }

    private void cropImage(Uri inputUri) {
        // Each crop writes to a new output file. Free-style crop lets the user change the frame's
        // aspect ratio; the grid is shown and the bottom controls are hidden.
        UCrop uCrop = UCrop.of(inputUri, createCropOutputUri());
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropGrid(true);

        uCrop.withOptions(options);
        // Started for result with UCrop.REQUEST_CROP and handled in onActivityResult.
        uCrop.start(this);
    }

    private static Uri createCropOutputUri() {
        // Cropped images go into a "compress" folder under StoragePaths.rootDir, which is created
        // on first use.
        File cropFile = new File(StoragePaths.rootDir, "compress");
        if (!cropFile.exists()) {
            cropFile.mkdirs();
        }
        // The file name is the current time in milliseconds plus ".jpg", so each crop gets its own
        // file.
        return Uri.fromFile(new File(cropFile.getAbsolutePath(), System.currentTimeMillis() + ".jpg"));
    }

    @Override
    public void onBackPressed() {
        // Back only shows or hides the exit dialog and never calls super.onBackPressed.
        if (exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            exitDialog.show();
        }
    }

    @OnClick({R.id.iv_camera, R.id.iv_gallery, R.id.ll_privacy, R.id.ll_creation, R.id.ll_ad_content})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:  // 拍照
                // pendingAction is set before the permission check, so if permissions have to be
                // requested, the grant callback knows which action to resume.
                pendingAction = 0;
                if (EasyPermissions.hasPermissions(this, permissions))
                    launchCamera();
                else
                    askPermissions();
                break;

            case R.id.iv_gallery:
                pendingAction = 1;
                if (EasyPermissions.hasPermissions(this, permissions))
                    openGallery();
                else
                    askPermissions();
                break;

            // The privacy link and the ad item need no permissions and leave pendingAction
            // unchanged.
            case R.id.ll_privacy:
                ADAdapter.showThenDoSth("insert_main", () -> {
                    String url = "https://docs.google.com/document/d/e/DOCUMENT_ID/pub";
                    Uri webpage = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                    return null;
                });
                break;

            case R.id.ll_creation:
                pendingAction = 2;
                if (EasyPermissions.hasPermissions(this, permissions))
                    openMyCreation();
                else
                    askPermissions();
                break;

            case R.id.ll_ad_content:
                // The callback does nothing, so this tap only triggers the ad call.
                ADAdapter.showThenDoSth("insert_main", () -> {
                    return null;
                });
                break;
        }
    }

    private void openGallery() {
        // The gallery skips the ad call and opens the in-app picker for result with
        // pickRequestCode.
        Intent intent = new Intent(this, PhotoSelectActivityCPO.class);
        startActivityForResult(intent, pickRequestCode);
    }

    private void launchCamera() {
        // The capture is set up inside the ad callback, so photoFile and photoUri change only when
        // that callback runs.
        ADAdapter.showThenDoSth("insert_main", () -> {
            // 使用Intent启动系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The timestamp has fourteen digits, down to the second, giving names such as "photo_"
            // plus those digits plus ".jpg".
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            String imageName = "photo_" + timeStamp + ".jpg";
            photoFile = new File(Environment.getExternalStorageDirectory(), imageName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(MainActivityCPO.this, "com.cut.photo.paste.lagztnicai.fileProvider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            // EXTRA_OUTPUT makes the camera write the full image to photoUri, so the capture
            // result intent is not read for the image.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, captureRequestCode);
            return null;
        });
    }

    private void openMyCreation() {
        ADAdapter.showThenDoSth("insert_main", () -> {
            // No result is expected back from the creation screen.
            Intent intent = new Intent(MainActivityCPO.this, MyCreationActivityCPO.class);
            startActivity(intent);
            return null;
        });
    }

    @Override
    public void onDestroy() {
        // The base onDestroy releases the ButterKnife bindings.
        super.onDestroy();
    }

}
