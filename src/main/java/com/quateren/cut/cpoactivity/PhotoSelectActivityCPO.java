/*
 * Shows device photos in a four-column grid and returns the chosen photo's path to the caller with
 * RESULT_OK. initViews builds the adapter over photoList and starts a MediaStore loader through
 * MediaStoreHelper with "show_gif" set to false. When the directories arrive, photoList is filled
 * from the first directory and the loading dialog is hidden. The span lookup makes every 17th grid
 * position full width, and the click listener set in initData maps a grid position back to a list
 * index with the same period of 17. Back and the right icon leave through an ad callback without
 * setting a result.
 */
package com.quateren.cut.cpoactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.cpoadapter.CPOPhotoAdapter;
import com.quateren.cut.cpobean.CPOPhoto;
import com.quateren.cut.cpobean.CPOPhotoDirectory;
import com.quateren.cut.cpodialog.LoadingDialog;
import com.quateren.cut.cpoutils.DebugLog;
import com.quateren.cut.cpoutils.MediaStoreHelper;
import com.quateren.cut.cpoview.ReyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class PhotoSelectActivityCPO extends CPOBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;
    /**
     * Shares the photoList instance, so clearing and refilling the list and then calling
     * notifyDataSetChanged refreshes the grid.
     */
    CPOPhotoAdapter adapter;
    LoadingDialog loadingDialog;
    List<CPOPhoto> photoList;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        loadingDialog = new LoadingDialog(this);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.select);
        ADAdapter.loadBanner("native_photo_select", ADSize.SMALL, llAd);
        photoList = new ArrayList<>();
        adapter = new CPOPhotoAdapter(this, photoList);

        // Four spans per row; the lookup returns 4 for positions 16, 33, 50 and so on, where
        // position + 1 is a multiple of 17.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // every 17th item spans the full row
                return (position + 1) % 17 == 0 ? 4 : 1;
            }
        });
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.addItemDecoration(new ReyclerViewItemDecoration(this));
        rvPhoto.setAdapter(adapter);
        // DebugLog.init runs only when the dialog is shown here.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            DebugLog.init();
        }
        Bundle mediaStoreArgs = new Bundle();
        mediaStoreArgs.putBoolean("show_gif", false);
        MediaStoreHelper.PhotoDirLoaderCallbacks photoDirLoaderCallbacks = new MediaStoreHelper.PhotoDirLoaderCallbacks(this,
                new MediaStoreHelper.OnDirectoriesLoadedListener() {
                    @Override
                    public void onDirectoriesLoaded(List<CPOPhotoDirectory> directories) {
                        photoList.clear();
                        // Only the photos of the first loaded directory are listed.
                        photoList.addAll(directories.get(0).getPhotos());
                        adapter.notifyDataSetChanged();
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // Loader id 0; initLoader reuses an existing loader with that id, so its results are
        // delivered again when the activity is recreated.
        getSupportLoaderManager().initLoader(0, mediaStoreArgs, photoDirLoaderCallbacks);
    }

    @Override
    protected final void initData() {
        super.initData();
        adapter.listener = new CPOPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes one slot for each completed block of 17 positions, e.g. grid position 40
                // gives 40 - 2 = 38 as the list index.
                position = position - position / 17;
                CPOPhoto photo = photoList.get(position);
                if (photo == null) {
                    return;
                }
                Intent intent = new Intent(PhotoSelectActivityCPO.this, MainActivityCPO.class);
                intent.putExtra("path", photo.getPath());
                // The caller receives RESULT_OK with the chosen file path in the "path" extra.
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        //重写返回键实现封面广告
        ADAdapter.showThenDoSth("insert_photo_select", new Function0<Object>() {
            @Override
            public Object invoke() {
                finish();
                return null;
            }
        });
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        ADAdapter.showThenDoSth("insert_photo_select", new Function0<Object>() {
            @Override
            public Object invoke() {
                finish();
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
