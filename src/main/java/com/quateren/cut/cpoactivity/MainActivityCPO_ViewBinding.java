/*
 * Connects MainActivityCPO to its layout. The constructor finds the two ad views and assigns them
 * to the activity's fields, then gives five clickable views debouncing listeners that all call
 * onViewClicked with the tapped view. Those five views are kept in fields so that unbind can
 * remove their listeners. unbind also clears the activity's view fields and this object's target,
 * and a second call to it throws.
 */
package com.quateren.cut.cpoactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class MainActivityCPO_ViewBinding implements Unbinder {
    private MainActivityCPO target;

    private View viewIvCamera;
    private View viewIvGallery;
    private View viewLlPrivacy;
    private View viewLlCreation;
    private View viewLlAdContent;

    public MainActivityCPO_ViewBinding(MainActivityCPO target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or the view has a different type.
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        // All five views call the same method, and onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
        viewIvCamera = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gallery, "method 'onViewClicked'");
        viewIvGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
        viewLlPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_creation, "method 'onViewClicked'");
        viewLlCreation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ad_content, "method 'onViewClicked'");
        viewLlAdContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivityCPO target = this.target;
        // target also serves as the bound flag: it is cleared first, so any repeat call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAd = null;
        target.ivAd = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listener classes.
        viewIvCamera.setOnClickListener(null);
        viewIvCamera = null;
        viewIvGallery.setOnClickListener(null);
        viewIvGallery = null;
        viewLlPrivacy.setOnClickListener(null);
        viewLlPrivacy = null;
        viewLlCreation.setOnClickListener(null);
        viewLlCreation = null;
        viewLlAdContent.setOnClickListener(null);
        viewLlAdContent = null;
    }
}
