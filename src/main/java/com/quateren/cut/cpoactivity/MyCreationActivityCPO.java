/*
 * Shows the .jpg images found in StoragePaths.photoDir in a three-column grid, with a banner
 * loaded into the header layout. initViews builds the grid and adapter, shows a loading dialog and
 * passes a directory scan to TaskScheduler. The scan's result refills imagePaths, the list the
 * adapter reads, and the dialog closes on both success and error. initData needs the adapter from
 * initViews. A tap records the position and opens PhotoPreActivityCPO for a result, and
 * onActivityResult removes that same position when the preview reports a deletion.
 */
package com.quateren.cut.cpoactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cut.photo.paste.lagztnicai.ADAdapter;
import com.cut.photo.paste.lagztnicai.ADSize;
import com.quateren.cut.R;
import com.quateren.cut.scheduling.TaskScheduler;
import com.quateren.cut.cpoadapter.CPOCreationAdapter;
import com.quateren.cut.cpodialog.LoadingDialog;
import com.quateren.cut.cpoutils.StoragePaths;
import com.quateren.cut.cpoview.ReyclerViewItemDecoration;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 合成列表页
 */

public class MyCreationActivityCPO extends CPOBaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ad_head)
    LinearLayout llAd;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter holds this same list instance, so later updates change it in place and then
     * notify the adapter instead of assigning a new list.
     */
    List<String> imagePaths;
    CPOCreationAdapter adapter;

    LoadingDialog loadingDialog;//加载框
    FileFilter imageFilter;
    /**
     * Kept as a field so onActivityResult can compare against it through this, since its parameter
     * has the same name.
     */
    private final int requestCode = 100;//预览页的请求码
    /**
     * onActivityResult removes the entry at this index, so imagePaths must not change between the
     * tap and the returned result.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_creation_m;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ADAdapter.loadBanner("native_photo_my",ADSize.SMALL,llAd);
        loadingDialog = new LoadingDialog(this);
        // Shown before the scan starts; each subscriber branch below dismisses it.
        loadingDialog.show();
        tvTitle.setText(R.string.creation);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        imagePaths = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every tenth item spans the full row: indices 0 to 8 fill three rows of three,
                // index 9 takes all 3 spans, then 10 to 18 repeat the pattern.
                if ((position + 1) % 10 == 0) {
                    return 3;
                }
                return 1;
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new ReyclerViewItemDecoration(this));
        adapter = new CPOCreationAdapter(this, imagePaths);
        rv.setAdapter(adapter);
        //读取资源
        imageFilter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                // The suffix match is case-sensitive, so "a.jpg" is listed but "a.JPG" and
                // "a.jpeg" are not.
                return file.getName().endsWith(".jpg");
            }
        };
        TaskScheduler.createTask(new Function<Object, List<String>>() {
            @Override
            public List<String> apply(Object o) {
                List<String> temp = new ArrayList<>();
                //获取路径
                File dir = new File(StoragePaths.photoDir);
                // A missing directory yields an empty list, leaving the grid empty and still
                // dismissing the dialog.
                if (dir.isDirectory()) {
                    for (File file : dir.listFiles(imageFilter)) {
                        temp.add(file.getAbsolutePath());
                    }
                }
                return temp;
            }
        }).as(RxLife.as(this))
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) {
                        // Clearing and refilling keeps the list instance the adapter was built
                        // with.
                        imagePaths.clear();
                        imagePaths.addAll(strings);
                        adapter.notifyDataSetChanged();
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the list keeps its previous contents and only the dialog is
                        // closed.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    }
                });

    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on adapter already being assigned in initViews.
        adapter.itemClickListener = new CPOCreationAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //记录点击位置
                clickedPosition = position;
                // The path is captured now as a final local, so the deferred callback opens the
                // tapped item even if the list changes before the callback runs.
                final String path = imagePaths.get(position);
                ADAdapter.showThenDoSth("insert_photo_my", new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        Intent intent = new Intent(MyCreationActivityCPO.this, PhotoPreActivityCPO.class);
                        intent.putExtra("path", path);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, requestCode);
                        return null;
                    }
                });

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the preview request that carries isdelete set to true removes an
        // item; a cancelled preview with no data leaves the list unchanged.
        if (requestCode == this.requestCode && data!=null && data.getBooleanExtra("isdelete", false)) {
            this.imagePaths.remove(clickedPosition);
            this.adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        // Finishing happens only inside the callback given to ADAdapter.showThenDoSth, the same
        // path back navigation uses.
        ADAdapter.showThenDoSth("insert_photo_my", new Function0<Object>() {
            @Override
            public Object invoke() {
                finish();
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when this callback runs
        // finish.
        ADAdapter.showThenDoSth("insert_photo_my", new Function0<Object>() {
            @Override
            public Object invoke() {
                finish();
                return null;
            }
        });
    }
}
