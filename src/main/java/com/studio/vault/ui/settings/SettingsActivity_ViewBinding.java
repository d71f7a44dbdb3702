/*
 * Connects SettingsActivity to its layout. The constructor looks up each required view in source,
 * casts it into the activity's field, and gives every row a debouncing click listener that
 * forwards to onViewClicked. Each clickable view is also kept in a field here, so that unbind can
 * remove its listener later. unbind clears the activity's fields and these listeners one time;
 * after that the binding is spent and a further call throws.
 */
package com.studio.vault.ui.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class SettingsActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; it is null after unbind, which is how a second unbind is detected.
	 */
	private SettingsActivity target;
	/**
	 * Clickable views kept here only so that unbind can detach their listeners; the two row fields
	 * point at views also stored in the activity.
	 */
	private View llUseFingerprintView;
	private View llMoreAppsView;
	private View languageView;
	private View changePasswordView;
	private View changeSecurityQuestionView;
	private View intruderSelfieView;
	private View reportProblemView;
	private View rateAppView;
	private View shareAppView;
	private View hideAppIconView;
	/**
	 * Built by ButterKnife.bind in onCreate after setContentView, so every id looked up here must
	 * exist in that layout.
	 */
	public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
		this.target = target;

		// Each lookup throws, with the description string naming the field, if the id is missing
		// from source or the view has the wrong type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
		target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", FrameLayout.class);
		target.switchOnOffHideAppIcon = Utils.findRequiredViewAsType(source, R.id.switch_on_off_hide_app_icon, "field 'switchOnOffHideAppIcon'", SwitchCompat.class);
		View view;
		// A row that is both a field and a click target is looked up once, cast into the activity
		// field, and given its listener on that same view.
		view = Utils.findRequiredView(source, R.id.ll_use_fingerprint, "field 'llUseFingerprint' and method 'onViewClicked'");
		target.llUseFingerprint = Utils.castView(view, R.id.ll_use_fingerprint, "field 'llUseFingerprint'", LinearLayout.class);
		llUseFingerprintView = view;
		// Rapid repeated taps are debounced here before they reach onViewClicked, in addition to
		// the activity's own AppUtils.isClickAllowed check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_more_app, "field 'llMoreApps' and method 'onViewClicked'");
		target.llMoreApps = Utils.castView(view, R.id.ll_more_app, "field 'llMoreApps'", LinearLayout.class);
		llMoreAppsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The fingerprint switch is bound only as a field; its changes go to the listener set in
		// onCreate.
		target.switchUseFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_use_fingerprint, "field 'switchUseFingerprint'", SwitchCompat.class);
		// Rows from here on are click targets only and have no activity field.
		view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
		languageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
		changePasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_change_security_question, "method 'onViewClicked'");
		changeSecurityQuestionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_intruder_selfie, "method 'onViewClicked'");
		intruderSelfieView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_report_problem, "method 'onViewClicked'");
		reportProblemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_rate_app, "method 'onViewClicked'");
		rateAppView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_share_app, "method 'onViewClicked'");
		shareAppView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_hide_app_icon_on_lock_screen, "method 'onViewClicked'");
		hideAppIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		SettingsActivity target = this.target;
		// A second call fails at once instead of touching views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the activity's fields stops it from holding on to views after unbind.
		target.toolbar = null;
		target.tvVersion = null;
		target.frBottomBanner = null;
		target.switchOnOffHideAppIcon = null;
		target.llUseFingerprint = null;
		target.llMoreApps = null;
		target.switchUseFingerprint = null;

		// Listeners are removed before the references are dropped, so the views no longer call
		// into the activity.
		llUseFingerprintView.setOnClickListener(null);
		llUseFingerprintView = null;
		llMoreAppsView.setOnClickListener(null);
		llMoreAppsView = null;
		languageView.setOnClickListener(null);
		languageView = null;
		changePasswordView.setOnClickListener(null);
		changePasswordView = null;
		changeSecurityQuestionView.setOnClickListener(null);
		changeSecurityQuestionView = null;
		intruderSelfieView.setOnClickListener(null);
		intruderSelfieView = null;
		reportProblemView.setOnClickListener(null);
		reportProblemView = null;
		rateAppView.setOnClickListener(null);
		rateAppView = null;
		shareAppView.setOnClickListener(null);
		shareAppView = null;
		hideAppIconView.setOnClickListener(null);
		hideAppIconView = null;
	}
}
