/*
 * Generated binding for CPOExit_Dialog that looks up views inside a source view. It fills
 * llAdDialog and sends clicks from the yes and no views to onViewClicked through debouncing
 * listeners, so quick repeat taps are ignored. A missing view makes the required lookup throw,
 * naming the field or method. unbind clears the field and both listeners, and a second call throws
 * because target is already null.
 */
package com.quateren.cut.cpodialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateren.cut.R;

public class CPOExit_Dialog_ViewBinding implements Unbinder {
    private CPOExit_Dialog target;

    private View yesView;
    private View noView;

    public CPOExit_Dialog_ViewBinding(CPOExit_Dialog target, View source) {
        this.target = target;

        View view;
        target.llAdDialog = Utils.findRequiredViewAsType(source, R.id.ll_ad_dialog, "field 'llAdDialog'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_yes, "method 'onViewClicked'");
        // Stored so unbind can remove the listener set just below.
        yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_no, "method 'onViewClicked'");
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CPOExit_Dialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing views makes repeated unbind calls throw rather than act
        // twice.
        this.target = null;

        target.llAdDialog = null;

        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}
