/*
 * Base for the app's screens: onCreate makes the window full-screen without a title bar, inflates
 * the layout from getLayoutId, binds views with ButterKnife, and then calls initViews and then
 * initData. askPermissions asks for the permissions array through EasyPermissions. System results
 * come back through onRequestPermissionsResult, which passes them to EasyPermissions so that
 * onPermissionsGranted or onPermissionsDenied runs on this activity. onDestroy releases the
 * bindings made in onCreate.
 */
package com.quateren.cut.cpoactivity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quateren.cut.R;
import com.quateren.cut.cpoutils.DebugLog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public abstract class CPOBaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private View contentView;
    private Unbinder unbinder;
    /**
     * Set to this in onCreate before initViews, so subclasses can use it in the init hooks and in
     * later callbacks.
     */
    protected Activity activity;

    /**
     * The four request codes differ from each other, so onActivityResult and the permission
     * callbacks can tell which request a result belongs to.
     */
    protected final int permissionRequestCode = 1111;
    protected final int captureRequestCode = 2222;
    protected final int pickRequestCode = 3333;
    protected final int settingsRequestCode = 4444;

    /**
     * The full set that askPermissions requests; subclasses also test it with hasPermissions, so a
     * grant counts only when all three are held.
     */
    protected String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before any content is set, so it must stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutID = getLayoutId();
        // Because the parent is null, layout attributes on the layout's root element are not
        // applied.
        contentView = LayoutInflater.from(this).inflate(layoutID, null);
        setContentView(contentView);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated tree.
        unbinder = ButterKnife.bind(this);
        activity = this;
        initViews();
        initData();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected abstract int getLayoutId();

    // 动态权限处理
    protected final void askPermissions() {
        PermissionRequest.Builder builder = new PermissionRequest.Builder(this, permissionRequestCode, permissions);
        builder.setRationale(getString(R.string.sd_camera));
        builder.setPositiveButtonText(getString(R.string.ok));
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setTheme(R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Each null dialog text falls back to a default string when build() makes the request.
        PermissionRequest request = builder.build();
        // If every permission is already held, no request is made. Instead a result with every
        // entry set to PERMISSION_GRANTED is built and passed through EasyPermissions, so the
        // host's onPermissionsGranted runs just as after a real grant. For example, three perms
        // give a grantResults array of three GRANTED entries.
        if (EasyPermissions.hasPermissions(request.getHelper().getContext(), request.getPerms())) {
            // 已拥有全部权限，直接按授权结果回调
            Object host = request.getHelper().getHost();
            int requestCode = request.getRequestCode();
            String[] perms = request.getPerms();
            int[] grantResults = new int[perms.length];
            for (int index = 0; index < perms.length; index++) {
                grantResults[index] = PackageManager.PERMISSION_GRANTED;
            }
            EasyPermissions.onRequestPermissionsResult(requestCode, perms, grantResults, host);
            return;
        }
        PermissionHelper helper = request.getHelper();
        String rationale = request.getRationale();
        String positiveText = request.getPositiveButtonText();
        String negativeText = request.getNegativeButtonText();
        int theme = request.getTheme();
        int requestCode = request.getRequestCode();
        String[] perms = request.getPerms();
        // 任一权限需要说明理由时先弹出说明，否则直接请求
        boolean showRationale = false;
        for (String perm : perms) {
            if (helper.shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
                break;
            }
        }
        // The rationale dialog gets the request code and perms, so when the user accepts it the
        // same request can go ahead.
        if (showRationale) {
            helper.showRequestPermissionRationale(rationale, positiveText, negativeText, theme, requestCode, perms);
            return;
        }
        // No rationale is needed, so the system dialog opens directly; its answer arrives in
        // onRequestPermissionsResult.
        helper.directRequestPermissions(requestCode, perms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onCreate stopped before binding, which is why it is checked.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 权限授予回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        DebugLog.init();
    }

    // 权限拒绝回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        DebugLog.init();
    }
}
