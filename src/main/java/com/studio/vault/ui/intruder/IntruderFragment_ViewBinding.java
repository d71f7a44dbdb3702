/*
 * Binds IntruderFragment's switch, label and three rows from its layout, and sends clicks on each
 * row to onViewClicked with the clicked view, which dispatches on its id. The switch and label get
 * no listener here; the fragment attaches the switch's change listener itself. Row views are kept
 * in fields so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.studio.vault.ui.intruder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class IntruderFragment_ViewBinding implements Unbinder {
    private IntruderFragment target;

    private View viewOnOffIntruderSelfie;
    private View viewWrongTimeSetting;
    private View viewIntruderManager;

    public IntruderFragment_ViewBinding(final IntruderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not a SwitchCompat,
        // naming the field in its message.
        target.switchOnOffIntruderSelfie = Utils.findRequiredViewAsType(source, R.id.switch_on_off_intruder_selfie, "field 'switchOnOffIntruderSelfie'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.ll_on_off_intruder_selfie, "field 'llOnOffIntruderSelfie' and method 'onViewClicked'");
        target.llOnOffIntruderSelfie = Utils.castView(view, R.id.ll_on_off_intruder_selfie, "field 'llOnOffIntruderSelfie'", LinearLayout.class);
        viewOnOffIntruderSelfie = view;
        // Debouncing drops a second click that arrives before the first one is released on the
        // main thread, so a quick double tap on this row flips the switch once rather than
        // flipping it back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWrongTimeToCapture = Utils.findRequiredViewAsType(source, R.id.tv_wrong_time_to_capture, "field 'tvWrongTimeToCapture'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wrong_time_setting, "field 'llWrongTimeSetting' and method 'onViewClicked'");
        target.llWrongTimeSetting = Utils.castView(view, R.id.ll_wrong_time_setting, "field 'llWrongTimeSetting'", LinearLayout.class);
        viewWrongTimeSetting = view;
        // The wrong-time row uses the same debounced routing; onViewClicked tells the rows apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_intruder_manager, "field 'llIntruderManager' and method 'onViewClicked'");
        target.llIntruderManager = Utils.castView(view, R.id.ll_intruder_manager, "field 'llIntruderManager'", LinearLayout.class);
        viewIntruderManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntruderFragment target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchOnOffIntruderSelfie = null;
        target.llOnOffIntruderSelfie = null;
        target.tvWrongTimeToCapture = null;
        target.llWrongTimeSetting = null;
        target.llIntruderManager = null;

        viewOnOffIntruderSelfie.setOnClickListener(null);
        viewOnOffIntruderSelfie = null;
        viewWrongTimeSetting.setOnClickListener(null);
        viewWrongTimeSetting = null;
        viewIntruderManager.setOnClickListener(null);
        viewIntruderManager = null;
    }
}
