/*
 * Splash screen that waits three seconds and then calls ADAdapter.showThenDoSth with the "splash"
 * key and a callback that opens MainActivityCPO and finishes this screen. The delayed runnable is
 * posted in initViews and removed in onDestroy.
 */
package com.quateren.cut.cpoactivity;

import android.content.Intent;
import android.os.Handler;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.quateren.cut.R;
import com.quateren.cut.cpoutils.DebugLog;

import kotlin.jvm.functions.Function0;

public class WelcomeActivityCPO extends CPOBaseActivity {
    private Handler handler = new Handler();
    Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            ADAdapter.showThenDoSth("splash", new Function0<Object>() {
                @Override
                public Object invoke() {
                    Intent intent = new Intent(WelcomeActivityCPO.this, MainActivityCPO.class);
                    startActivity(intent);
                    finish();
                    return null;
                }
            });
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The delay is 3000 ms. The Handler was created with the looper of the thread that built
        // the activity, so the runnable runs on the UI thread.
        handler.postDelayed(jumpRunnable, 3000);
        new StringBuilder("--Bluer Image--activity--").append(getClass().getName());
        DebugLog.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a screen that closed within the first three seconds
        // from starting MainActivityCPO later.
        if (handler != null && jumpRunnable != null) {
            handler.removeCallbacks(jumpRunnable);
        }
    }

    // Back presses are ignored on the splash screen
    @Override
    public void onBackPressed() {
    }

}
