/*
 * Runs the photo editing screen: the image named by the "path" extra is loaded with Glide, then
 * shown in a MixDoubleImageView together with the cut-out path from the "data" extra and a default
 * background. One horizontal RecyclerView, one adapter and one shared path list serve two tabs:
 * tab 0 lists background images from assets/bg, and tab 1 lists filter previews from
 * assets/filter. Tapping an item either loads that background or applies the
 * ColorMatrixColorFilter at the same index. Save captures the view's drawing cache, writes it as a
 * timestamped JPEG inside a scheduled task, and then opens the preview screen. A shared loading
 * dialog covers each asynchronous step, and back or the left button leads to an exit dialog.
 */
package com.quateren.cut.cpoactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.cpoadapter.CPOSucaiAdapter;
import com.quateren.cut.cpobean.CPOGraphicPath;
import com.quateren.cut.cpodialog.CPOAd_Dialog;
import com.quateren.cut.cpodialog.LoadingDialog;
import com.quateren.cut.cpoutils.DebugLog;
import com.quateren.cut.cpoutils.FilterMatrices;
import com.quateren.cut.cpoutils.MediaFileUtils;
import com.quateren.cut.cpoutils.StoragePaths;
import com.quateren.cut.cpoview.MixDoubleImageView;
import com.quateren.cut.cpoview.SucaiRecyclerViewItemDecoration;
import com.quateren.cut.scheduling.TaskScheduler;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function0;

public class PhotoEditActivityCPO extends CPOBaseActivity {
    /**
     * Set inside the save task and read later in its subscriber to build the preview path, so it
     * has to live in a field rather than a local.
     */
    String savedFileName;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_md)
    MixDoubleImageView mainView;

    @BindView(R.id.iv_magic)
    ImageView llMagic;
    @BindView(R.id.rv_sucai)
    RecyclerView rvSucai;
    @BindView(R.id.iv_smoke_white)
    ImageView llSmokeWhite;

    /**
     * List index matches the tab number: 0 is llSmokeWhite (backgrounds) and 1 is llMagic
     * (filters).
     */
    private List<ImageView> tabViews;
    /**
     * Decides what an adapter click means: 0 loads a background, 1 applies a filter.
     */
    private int currentTab = 0;
    List<ColorMatrixColorFilter> filters;//滤镜
    List<String> sucaiPaths;//素材
    /**
     * -1 means no filter has been chosen yet; it is passed to setSelectedPosition when the filter
     * tab is reopened.
     */
    int selectedFilterIndex = -1;
    /**
     * Starts at 0, so the first background is highlighted when the background list first loads.
     */
    private int selectedBgIndex = 0;
    CPOSucaiAdapter sucaiAdapter;//素材适配器
    private CPOGraphicPath graphicPath;//自动抠图路径
    String imagePath;
    LoadingDialog loadingDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_edit;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        ADAdapter.loadBanner("native_photo_edit", ADSize.SMALL, llAd);
        ivRight.setImageResource(R.drawable.iv_save);
        ivRight.setVisibility(View.VISIBLE);

        // Shown here and dismissed either by loadBackgrounds' subscriber or by onLoadFailed.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        tabViews = new ArrayList<>();
        tabViews.add(llSmokeWhite);
        tabViews.add(llMagic);
        filters = new ArrayList<>();
        sucaiPaths = new ArrayList<>();
        // The adapter keeps this exact list instance, so later code clears and refills it in place
        // instead of assigning a new list.
        sucaiAdapter = new CPOSucaiAdapter(this, sucaiPaths);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSucai.setLayoutManager(layoutManager);
        rvSucai.addItemDecoration(new SucaiRecyclerViewItemDecoration(this));
        rvSucai.setAdapter(sucaiAdapter);
        // Also forwarded as "cutpath" on save, and the file it names is deleted in onDestroy.
        imagePath = getIntent().getStringExtra("path") ;
        new StringBuilder("-----imagurl----").append(imagePath);
        DebugLog.init();
        // Loading is asynchronous, so every step that needs the bitmap sits inside
        // onResourceReady.
        Glide.with(this)
                .asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                "-----onResourceReady----".concat(String.valueOf(resource));
                DebugLog.init();
                // The background list is fetched only after the bitmap arrives, and its subscriber
                // dismisses the dialog shown above.
                loadBackgrounds();
                selectTab(0);
                llSmokeWhite.setSelected(true);
                tvTitle.setText(R.string.frame);

                // Without a "data" extra the bitmap is never given to mainView, but the tab and
                // background list are still set up.
                graphicPath = getIntent().getParcelableExtra("data");
                if (graphicPath!=null) {
                    "---bundle----".concat(String.valueOf(graphicPath));
                    DebugLog.init();
                    mainView.setBitmap(resource);
                    mainView.setAutoGraphicPath(graphicPath);
                    // A bundled drawable serves as the starting background until the user picks
                    // one.
                    mainView.setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.background1));

                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure the dialog is closed, a message is shown and the screen finishes,
                // because there is nothing to edit.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(PhotoEditActivityCPO.this, R.string.image_select_fail, Toast.LENGTH_SHORT).show();
                finish();
            }

        });

    }

    @Override
    protected final void initData() {
        super.initData();

        // Relies on sucaiAdapter having been created in initViews.
        sucaiAdapter.listener = new CPOSucaiAdapter.SucaiItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The highlight moves at once, before the background image has finished loading.
                sucaiAdapter.setSelectedPosition(position);
                if (currentTab ==0){
                    // On tab 0, sucaiPaths holds asset URLs under bg, so position picks the
                    // background image.
                    Glide.with(PhotoEditActivityCPO.this)
                            .asBitmap().load(sucaiPaths.get(position)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mainView.setBackground(resource);
                            // The index is recorded only once the image arrives, so a load that
                            // never completes leaves the previous index.
                            selectedBgIndex = position;
                        }
                    });
                } else if (currentTab ==1){
                    // Positions line up with the insertion order of filters; on the first load,
                    // position 0 is FilterMatrices.original and position 2 is peach.
                    selectedFilterIndex = position;
                    mainView.setFitter(filters.get(position));
                }
            }
        };
    }

    /**
     * 切换标签
     *
     * @param tab
     */
    private void selectTab(int tab) {
        // Only updates the state and selection highlights; callers load the matching list
        // themselves.
        currentTab = tab;
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == tab) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * 加载背景
     */
    private void loadBackgrounds() {
        // On the first call from onResourceReady the dialog is already showing, so it is not shown
        // twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The asset list is built inside the task function and delivered to the Consumer;
        // RxLife.as(this) binds the subscription to this activity's lifecycle.
        TaskScheduler.createTask(new Function<Object, List<String>>() {
            @Override
            public List<String> apply(Object s) throws IOException {
                String[] assets = getAssets().list("bg");
                List<String> sucaiPath = new ArrayList<>();
                for (String asset : assets) {
                    sucaiPath.add("file:///android_asset/bg/" + asset);
                }
                return sucaiPath;
            }
        }).as(RxLife.as(this)).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> sucaiPaths) {
                // The parameter shadows the field, so the field is reached through the qualified
                // name and mutated in place for the adapter.
                PhotoEditActivityCPO.this.sucaiPaths.clear();
                PhotoEditActivityCPO.this.sucaiPaths.addAll(sucaiPaths);
                // Setting the same adapter again makes the RecyclerView rebind every item for the
                // new contents.
                rvSucai.setAdapter(sucaiAdapter);
                sucaiAdapter.setSelectedPosition(selectedBgIndex);
                rvSucai.setVisibility(View.VISIBLE);

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, new Consumer<Throwable>() {
            // On error only the dialog is closed, and the previous list stays in place.
            @Override
            public void accept(Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void showExitDialog() {
        // A yes tap shows the "insert_photo_edit" ad, then runs the callback that opens
        // MainActivityCPO and finishes this screen.
        CPOAd_Dialog dialog = new CPOAd_Dialog(PhotoEditActivityCPO.this, new CPOAd_Dialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                ADAdapter.showThenDoSth("insert_photo_edit", new Function0<Object>() {
                    @Override
                    public Object invoke() {

                        Intent intent = new Intent(PhotoEditActivityCPO.this, MainActivityCPO.class);
                        startActivity(intent);
                        finish();

                        return null;
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving goes only through the exit dialog.
        showExitDialog();
    }

    @OnClick({R.id.ll_smoke_white, R.id.iv_left, R.id.ll_magic, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_smoke_white:
                // Returning early avoids reloading the list for the tab that is already showing.
                if (currentTab == 0) {
                    return;
                }
                selectTab(0);
                tvTitle.setText(R.string.frame);
                loadBackgrounds();
                break;
            case R.id.iv_left:
                showExitDialog();
                break;
            case R.id.ll_magic:
                //滤镜
                if (currentTab == 1) {
                    return;
                }
                selectTab(1);
                tvTitle.setText(R.string.effects);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                TaskScheduler.createTask(new Function<Object, List<String>>() {
                    @Override
                    public List<String> apply(Object s) throws IOException {
                        // Preview images for the strip; the filters list they index into is filled
                        // in the same task.
                        String[] assets = getAssets().list("filter");
                        List<String> sucaiPath = new ArrayList<>();
                        for (String asset : assets) {
                            sucaiPath.add("file:///android_asset/filter/" + asset);
                        }
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.original));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.makeUp));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.peach));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.latteDark));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.green));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.milk));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.iceFlow));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.postcard));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.black));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.cute));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.scene));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.pale));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.night));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.orange));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.purple));
                        filters.add(new ColorMatrixColorFilter(FilterMatrices.eyes));
                        return sucaiPath;
                    }
                }).as(RxLife.as(this)).subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> sucaiPaths) {
                        PhotoEditActivityCPO.this.sucaiPaths.clear();
                        PhotoEditActivityCPO.this.sucaiPaths.addAll(sucaiPaths);
                        rvSucai.setAdapter(sucaiAdapter);
                        // Restores the previous filter highlight, or passes -1 when no filter has
                        // been chosen.
                        sucaiAdapter.setSelectedPosition(selectedFilterIndex);
                        rvSucai.setVisibility(View.VISIBLE);

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.iv_right:
                //保存
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The cache is enabled and captured on the calling thread before the task starts,
                // and only that Bitmap reference reaches the task.
                mainView.setDrawingCacheEnabled(true);
                Bitmap drawingCache = mainView.getDrawingCache();
                TaskScheduler.createTask(new Function<Object, Bitmap>() {
                    @Override
                    public Bitmap apply(Object o) {
                        if (drawingCache!=null) {
                            // The name comes from the current millisecond time plus ".jpg" and is
                            // kept in savedFileName for the subscriber.
                            savedFileName = System.currentTimeMillis() + ".jpg";
                            MediaFileUtils.saveBitmap(PhotoEditActivityCPO.this, drawingCache, savedFileName);
                        }
                        // The subscriber opens the preview only for a non-null bitmap.
                        return drawingCache;
                    }

                })
                        .as(RxLife.as(this))

                        .subscribe(new Consumer<Bitmap>() {

                            @Override
                            public void accept(Bitmap bitmap) {
                                // The dialog is closed first, whether or not navigation follows.
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                if(bitmap!=null){
                                Intent intent = new Intent(PhotoEditActivityCPO.this, PhotoPreActivityCPO.class);
                                // Points the preview at StoragePaths.photoDir joined with the same
                                // name passed to saveBitmap.
                                intent.putExtra("path", StoragePaths.photoDir + savedFileName);
                                intent.putExtra("cutpath", imagePath);
                                intent.putExtra("type", 1);
                                    // The drawing cache is turned off once the capture is saved,
                                    // before moving on to the preview.
                                    mainView.setDrawingCacheEnabled(false);
                                startActivity(intent);

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the input image file; any exception is swallowed so that destruction carries on.
        if (imagePath!=null&&!imagePath.isEmpty()) {
            try {
                MediaFileUtils.deleteFile(this, new File(imagePath));
            } catch (Exception e) {

            }
        }
    }
}
