/*
 * Settings screen for intruder selfies. It has a switch that turns capture on or off, a row that
 * picks a value from wrong_time_values for setWrongTimeToCapture, and a row that opens the
 * intruder manager in SettingsActivity. Turning the switch on walks a permission chain: storage
 * first, then camera behind an explanation dialog. Capture is enabled through the presenter only
 * once both are present, and permission results re-enter the same chain. showWrongTimeInfo writes
 * the current capture state and label into the switch and text view.
 */
package com.studio.vault.ui.intruder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.ui.settings.SettingsActivity;

import app.util.PermissionUtil;

import java.util.List;

public class IntruderFragment extends BaseFragment<IntruderPresenter> implements IntruderView {

    @BindView(R.id.switch_on_off_intruder_selfie)
    SwitchCompat switchOnOffIntruderSelfie;
    @BindView(R.id.tv_wrong_time_to_capture)
    TextView tvWrongTimeToCapture;

    @BindView(R.id.ll_on_off_intruder_selfie)
    LinearLayout llOnOffIntruderSelfie;
    @BindView(R.id.ll_wrong_time_setting)
    LinearLayout llWrongTimeSetting;
    @BindView(R.id.ll_intruder_manager)
    LinearLayout llIntruderManager;
    private Unbinder unbinder;

    /**
     * Shared by the wrong-time picker and the camera explanation dialog; the isShowing guards keep
     * a second dialog from opening over the first.
     */
    private MaterialDialog dialog;

    public static IntruderFragment newInstance() {

        Bundle args = new Bundle();

        IntruderFragment fragment = new IntruderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showWrongTimeDialog() {
        if (dialog != null && dialog.isShowing())
            return;
        // labels and values are parallel arrays: the index picked among labelTimes selects the
        // entry in times, so both arrays must have the same length and order.
        final String[] labelTimes = baseContext.getResources().getStringArray(R.array.wrong_time_labels);
        final int[] times = baseContext.getResources().getIntArray(R.array.wrong_time_values);
        int idx = presenter.getWrongTimeIndex();
        // Returning true from the single-choice callback accepts the radio selection; the chosen
        // value is stored only when Done is pressed, through onWrongTimeSelected.
        dialog = new MaterialDialog.Builder(baseContext)
                .title(R.string.lbl_capture_intruder_after_inputting_wrong_password)
                .items(labelTimes)
                .itemsCallbackSingleChoice(idx, (dialog, view, position, text) -> true)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_done)
                .onPositive((dialog, which) -> onWrongTimeSelected(times, dialog, which))
                .build();
        dialog.show();
    }

    private void requestSelfiePermission() {
        // Storage is checked first. After requesting it, the method returns and continues only
        // when the result comes back to onRequestPermissionsResult.
        if (!PermissionUtil.hasStoragePermission(baseContext)) {
            PermissionUtil.requestStoragePermission(getParentActivity());
            return;
        }

        if (!PermissionUtil.hasCameraPermission(baseContext)) {
            // If a dialog is already open, the call ends here and the capture setting is left
            // unchanged.
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new MaterialDialog.Builder(baseContext)
                    .title(R.string.lbl_intruder_selfie_permission)
                    .content(R.string.msg_intruder_selfie_description)
                    .negativeText(R.string.action_cancel)
                    .onNegative((dialog, which) -> onSelfiePermissionDenied(dialog, which))
                    .positiveText(R.string.action_grant)
                    .onPositive((dialog, which) -> onSelfiePermissionGranted(dialog, which))
                    .build();
            dialog.show();
        } else {
            // Both permissions are present, so capture is switched on directly.
            presenter.setCaptureEnabled(true);
        }
    }

    private void onSelfiePermissionDenied(MaterialDialog dialog, DialogAction which) {
        presenter.setCaptureEnabled(false);
    }

    private void onSelfiePermissionGranted(MaterialDialog dialog, DialogAction which) {
        PermissionUtil.requestCameraPermission(getParentActivity());
    }

    private void onSelfieToggled(CompoundButton compoundButton, boolean capture) {
        // Skips when the new switch state already equals the stored flag. Calls to setChecked that
        // only mirror the saved state, from showWrongTimeInfo or after a denied permission, then
        // neither start the permission flow nor write the setting again.
        if (capture ==
                PreferenceStore.isIntruderManagerEnable(baseContext))
            return; // compare with current state

        if (capture) {
            requestSelfiePermission();
        } else {
            presenter.setCaptureEnabled(false);
        }
    }

    private void onWrongTimeSelected(int[] times, MaterialDialog dialog, DialogAction which) {

        // For example, picking the third label gives index 2 and stores times[2].
        presenter.setWrongTimeToCapture(times[dialog.getSelectedIndex()]);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intruder_selfie, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: with capture stored as off, the user turns the switch on and denies storage.
        // setChecked(false) reaches onSelfieToggled, which finds false equal to the stored flag
        // and returns, so nothing is saved. On a grant, requestSelfiePermission runs again and
        // moves on to the next missing permission or enables capture.
        if (requestCode == 1003) {
            if (!PermissionUtil.hasStoragePermission(baseContext)) {
                switchOnOffIntruderSelfie.setChecked(false);
                ToastUtils.showLong(getString(R.string.msg_alert_not_grant_storage_permissions));
                return;
            }

            requestSelfiePermission();
        }else if (requestCode == 1007){
            if (!PermissionUtil.hasCameraPermission(baseContext)) {
                switchOnOffIntruderSelfie.setChecked(false);
                ToastUtils.showLong(getString(R.string.msg_alert_not_grant_camera_permissions));
                return;
            }

            requestSelfiePermission();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached after the refresh, so any switch state set synchronously during
        // the refresh does not pass through onSelfieToggled.
        presenter.refreshWrongTimeLabel();
        switchOnOffIntruderSelfie.setOnCheckedChangeListener(
                (compoundButton, capture) -> onSelfieToggled(compoundButton, capture));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new IntruderPresenterImpl<>(getContext());
    }

    // --- view callback

    @Override
    public void showFiles(List<String> files) {

    }

    @Override
    public void showWrongTimeInfo(boolean capture, String wrongTimeLabel) {
        // Once the listener is attached, this setChecked reaches onSelfieToggled; when capture
        // matches the stored flag, the comparison there stops it.
        switchOnOffIntruderSelfie.setChecked(capture);
        tvWrongTimeToCapture.setText(wrongTimeLabel);
    }

    @OnClick({R.id.ll_intruder_manager,R.id.ll_on_off_intruder_selfie,R.id.ll_wrong_time_setting})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_intruder_manager:
                if (baseContext instanceof SettingsActivity) {
                    ((SettingsActivity) baseContext).showIntruderManager();
                }
                break;
            case R.id.ll_on_off_intruder_selfie:
                // Flipping the switch fires its change listener, so tapping the row acts like
                // tapping the switch.
                switchOnOffIntruderSelfie.setChecked(!switchOnOffIntruderSelfie.isChecked());
                break;
            case R.id.ll_wrong_time_setting:
                showWrongTimeDialog();

                break;
        }
    }
}
