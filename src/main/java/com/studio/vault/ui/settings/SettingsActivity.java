/*
 * Settings screen with no presenter. Its switches show and store the hide-icon and fingerprint
 * preferences, and each settings row either flips a switch, opens a screen or fragment, or fires
 * an app link. Views are bound in onCreate, and the saved preference values are applied before the
 * listeners are attached. The fingerprint row is visible only when the helper initialises and
 * reports hardware. The security-question, intruder and intruder-manager screens are added as
 * fragments on the back stack, and onBackPressed restores the toolbar title once that stack is
 * empty.
 */
package com.studio.vault.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.fingerprint.lib.core.identify.FingerprintHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.intruder.IntruderFragment;
import com.studio.vault.ui.intruder.IntruderManagerFragment;
import com.studio.vault.ui.setup.FragmentSetupQuestions;
import com.studio.vault.ui.themes.ThemesActivity;
import com.studio.vault.util.AppUtils;
import com.studio.vault.http.LanguageDialog;
import com.studio.vault.util.links.AppLinks;

public class SettingsActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.fr_bottom_banner)
	FrameLayout frBottomBanner;
	@BindView(R.id.switch_on_off_hide_app_icon)
	SwitchCompat switchOnOffHideAppIcon;
	@BindView(R.id.ll_use_fingerprint)
	LinearLayout llUseFingerprint;
	@BindView(R.id.ll_more_app)
	LinearLayout llMoreApps;
	@BindView(R.id.switch_use_fingerprint)
	SwitchCompat switchUseFingerprint;
	/**
	 * Set only by showIntruderManager and cleared after each back press that reaches the default
	 * handling; onBackPressed asks it first.
	 */
	private IntruderManagerFragment intruderManagerFragment;
	/**
	 * Created in onCreate; it stays null if construction threw there, in which case
	 * enableFingerprint creates it again.
	 */
	private FingerprintHelper fingerprintManager;
	/**
	 * Main-looper handler used to defer the language dialog until after the current click has been
	 * handled.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.bind(this);

		// Saved values are applied before the change listeners are attached below, so restoring
		// them neither writes the preferences back nor runs the fingerprint checks.
		switchOnOffHideAppIcon.setChecked(PreferenceStore.isHideIconAppOnLockScreen(baseContext));
		switchUseFingerprint.setChecked(PreferenceStore.isUseFingerprint(baseContext));
		tvVersion.setText(String.format("%s %s", getString(R.string.lbl_version), "1.0.4"));

		toolbar.setNavigationOnClickListener(this::onNavigationClick);
		switchOnOffHideAppIcon.setOnCheckedChangeListener((buttonView, isChecked) ->
				onHideIconChanged(buttonView, isChecked));

		switchUseFingerprint.setOnCheckedChangeListener((buttonView, isChecked) ->
				onFingerprintSwitched(buttonView, isChecked));

		// Any exception while setting up the helper hides the fingerprint row, as if no hardware
		// were present.
		try {
			fingerprintManager = new FingerprintHelper(this);
			fingerprintManager.setSupportLegacyDevices(true);
			fingerprintManager.init();
			if (fingerprintManager.isHardwareEnabled()) {
				llUseFingerprint.setVisibility(View.VISIBLE);
			} else {
				llUseFingerprint.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			llUseFingerprint.setVisibility(View.GONE);
		}

		// The more-apps row is always hidden, so its click case is not reachable from the screen.
		llMoreApps.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bottom banner container is handed to the base class on every resume.
		onTopGroupReady(frBottomBanner);
	}

	private void onNavigationClick(View view) {
		onBackPressed();
	}

	private void onHideIconChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceStore.setHideIconAppOnLockScreen(baseContext, isChecked);
	}

	/**
	 * When the check fails, turning the switch back off re-enters onFingerprintSwitched with
	 * false. That matches the still-false stored value, so nothing more happens. The preference is
	 * saved as true only when fingerprints are enabled and at least one is registered.
	 */
	private void enableFingerprint() {
		if (fingerprintManager == null) {
			fingerprintManager = new FingerprintHelper(this);
			fingerprintManager.setSupportLegacyDevices(true);
			fingerprintManager.init();
		}

		if (!fingerprintManager.isFingerprintEnabled()) {
			showError(getString(R.string.msg_fingerprint_not_enable));
			switchUseFingerprint.setChecked(false);
		} else if (!fingerprintManager.isRegisteredFingerprint()) {
			showError(getString(R.string.msg_fingerprint_not_registered));
			switchUseFingerprint.setChecked(false);
		} else {
			PreferenceStore.setUseFingerprint(baseContext, true);
		}
	}

	private void onFingerprintSwitched(CompoundButton buttonView, boolean isChecked) {
		// Comparing with the stored value skips writes when the switch is set programmatically to
		// what is already saved. Example: with false stored, turning the switch on runs
		// enableFingerprint; with true stored, turning it off stores false.
		boolean setuped = PreferenceStore.isUseFingerprint(baseContext);

		if (isChecked != setuped) {
			if (isChecked) {
				enableFingerprint();
			} else {
				PreferenceStore.setUseFingerprint(baseContext, false);
			}
		}
	}

	private void showLanguageDialog() {
		new LanguageDialog(this, null).show();
	}

	@OnClick({R.id.ll_change_security_question, R.id.ll_language,
			R.id.ll_change_password, R.id.ll_report_problem, R.id.ll_rate_app,
			R.id.ll_share_app, R.id.ll_hide_app_icon_on_lock_screen,
			R.id.ll_intruder_selfie, R.id.ll_use_fingerprint, R.id.ll_more_app})
	public void onViewClicked(View view) {
		// Clicks are ignored whenever AppUtils.isClickAllowed returns false.
		if (!AppUtils.isClickAllowed()) {
			return;
		}

		switch (view.getId()) {
			// Fragment rows set the toolbar title first and add the fragment to the back stack, so
			// back removes it and onBackPressed then restores the title.
			case R.id.ll_change_security_question:
				toolbar.setTitle(R.string.lbl_change_security_question);
				FragmentUtils.add(getSupportFragmentManager(), FragmentSetupQuestions.newInstance(true),
						R.id.fragment_container, true, R.anim.fade_in, R.anim.fade_out);
				break;
			case R.id.ll_language:
				// Posting to the main looper shows the dialog after this click handler returns.
				handler.post(this::showLanguageDialog);
				break;
			case R.id.ll_change_password:
				openActivity(ThemesActivity.class);
				break;
			case R.id.ll_report_problem:
				AppLinks.reportProblem(baseContext);
				break;
			case R.id.ll_rate_app:
				AppLinks.rateApp(baseContext);
				break;
			case R.id.ll_share_app:
				AppLinks.shareApp(baseContext);
				break;
			case R.id.ll_hide_app_icon_on_lock_screen:
				// Tapping a row flips its switch, which fires the same change listener as tapping
				// the switch itself.
				switchOnOffHideAppIcon.setChecked(!switchOnOffHideAppIcon.isChecked());
				break;
			case R.id.ll_use_fingerprint:
				switchUseFingerprint.setChecked(!switchUseFingerprint.isChecked());
				break;
			case R.id.ll_intruder_selfie:
				toolbar.setTitle(R.string.lbl_intruder_capture);
				FragmentUtils.add(getSupportFragmentManager(), IntruderFragment.newInstance(),
						R.id.fragment_container, true, R.anim.fade_in, R.anim.fade_out);
				break;
			case R.id.ll_more_app:
				AppLinks.openMoreApps(baseContext);
				break;
		}
	}

	/**
	 * Does nothing unless showIntruderManager has stored a fragment.
	 */
	public void toggleIntruderActions() {
		if (intruderManagerFragment != null) {
			intruderManagerFragment.toggleActionsDelayed();
		}
	}

	public void showIntruderManager() {
		// Placed in the full-screen container and kept, so back presses and toggleIntruderActions
		// can reach it.
		intruderManagerFragment = IntruderManagerFragment.newInstance();
		FragmentUtils.add(getSupportFragmentManager(), intruderManagerFragment,
				R.id.fragment_container_full, true, R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			// With entries on the back stack, a manager fragment that returns false from
			// handleBackPress consumes the press, and nothing is popped.
			if (intruderManagerFragment != null && !intruderManagerFragment.handleBackPress()) {
				return;
			}
		}

		super.onBackPressed();
		// The manager reference is dropped after any press that reaches the default handling, even
		// when other fragments remain.
		intruderManagerFragment = null;
		// Once the back stack is empty, the title returns to the settings title.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			toolbar.setTitle(R.string.action_settings);
		}
	}
}
