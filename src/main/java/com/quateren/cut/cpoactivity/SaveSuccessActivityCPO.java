/*
 * Shows the saved image from the "path" extra with a large banner ad and may ask once for a store
 * rating. The rating dialog appears only when the Flurry config flag "rate_star_key" is true and
 * the "RATE_KEY" preference in "RateSP" is still false. Showing the dialog sets that preference,
 * so it is not offered again. Back and both toolbar icons go to the main screen and finish, after
 * the ad callback. Tapping the image reopens it in PhotoPreActivityCPO as type 2, the preview with
 * the delete button.
 */
package com.quateren.cut.cpoactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.applib.ratedialog.OnRateListener;
import com.applib.ratedialog.RateDialog;
import com.bumptech.glide.Glide;
import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.flurry.android.FlurryConfig;
import com.quateren.cut.R;

import kotlin.jvm.functions.Function0;

public class SaveSuccessActivityCPO extends CPOBaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivHome;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    private String filePath;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_save_success;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The right toolbar icon is reused as a home button.
        ivHome.setImageResource(R.drawable.iv_home);
        ADAdapter.loadBanner("native_success", ADSize.BIG, llAd);

        filePath = getIntent().getStringExtra("path");
        Glide.with(this).load(filePath).into(ivSuccess);

        // Defaults to false, so no rating prompt appears unless the config value is true.
        boolean isStar = FlurryConfig.getInstance().getBoolean("rate_star_key", false);
        if (isStar) {
            SharedPreferences sp = getApplicationContext().getSharedPreferences("RateSP", Context.MODE_PRIVATE);
            boolean rateShown = sp.getBoolean("RATE_KEY", false);
            if (!rateShown) {
                RateDialog ratingDialog = new RateDialog(this);

                ratingDialog.rateListener = new OnRateListener() {
                    @Override
                    public void onRate() {
                        String url = "market://details?id=" + getApplicationInfo().packageName;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                };
                // Starts the stars at zero when the dialog exposes its rating bar.
                if (ratingDialog.ratingBar != null) {
                    ratingDialog.ratingBar.setRating(0.0F);
                }

                // The preference is written only when this call actually shows the dialog.
                if (!ratingDialog.isShowing()) {
                    ratingDialog.show();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("RATE_KEY", true).apply();
                }
            }

        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_right:
                goHome();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Nothing happens until the ad callback runs; only then is the main screen started and this
     * one finished.
     */
    private void goHome() {
        ADAdapter.showThenDoSth("insert_success", new Function0<Object>() {
            @Override
            public Object invoke() {
                Intent intent = new Intent(SaveSuccessActivityCPO.this, MainActivityCPO.class);
                startActivity(intent);
                finish();
                return null;
            }
        });
    }

    /**
     * Leaves this screen open under the preview; it is started without a request code, so the
     * result the preview sets on delete is not delivered here.
     */
    @OnClick(R.id.iv_success)
    public void onViewClicked() {
        ADAdapter.showThenDoSth("insert_success", new Function0<Object>() {
            @Override
            public Object invoke() {
                Intent intent = new Intent(SaveSuccessActivityCPO.this, PhotoPreActivityCPO.class);
                intent.putExtra("path", filePath);
                intent.putExtra("type", 2);
                startActivity(intent);
                return null;
            }
        });
    }
}
