/*
 * Lock screen that accepts a fingerprint when one is enabled and enrolled, and otherwise the saved
 * pattern or PIN. Success on either path marks the app unlocked in preferences and finishes.
 * Fingerprint identification starts in onResume and is cancelled in onPause and onDestroy; any
 * fingerprint problem falls back to setupAuthView, which shows the pattern or PIN view. Wrong
 * entries go to the presenter, which counts them and can reveal the forgot-password link. Back
 * sends the whole task to the background instead of closing this screen.
 */
package com.studio.vault.ui.unlock;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.fingerprint.lib.core.identify.FingerprintHelper;
import app.fingerprint.lib.core.identify.base.BaseFingerprint;
import app.lock.model.AuthStage;
import app.lock.model.LockType;
import app.util.Logger;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.storevn.gallery.vault.R;
import com.studio.module.lockview.ui.passcode.CustomPasscodeView;
import com.studio.module.lockview.ui.pattern.CustomPatternView;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.ui.forgot_pass.ForgotPasswordActivity;

public class UnlockAppActivity extends BaseActivity<UnlockPresenter> implements UnlockView {
    @BindView(R.id.iv_background_unlock)
    ImageView ivBackgroundUnlock;
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R.id.tv_setup_description)
    TextView tvSetupDescription;
    @BindView(R.id.pattern_view)
    CustomPatternView patternView;
    @BindView(R.id.passcode_view)
    CustomPasscodeView passcodeView;
    @BindView(R.id.rl_lock_view)
    FrameLayout rlLockView;
    @BindView(R.id.fr_bottom_banner)
    FrameLayout frBottomBanner;
    @BindView(R.id.view_stub_surface)
    ViewStub viewStubSurface;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.ll_change_authenticate_type)
    LinearLayout llChangeAuthenticateType;
    @BindView(R.id.ll_use_fingerprint)
    LinearLayout llUseFingerprint;
    /**
     * Created lazily in startFingerprint on first use and reused on later resumes; null until
     * then.
     */
    private FingerprintHelper mFingerprintHelper;

    private void setupAuthView() {
        // Cancelling first means every path that falls back here, including fingerprint errors and
        // the change-type link, also stops a running identification.
        stopFingerprint();
        // The saved default type decides which of the two views is shown; any value other than
        // PATTERN shows the PIN view.
        LockType lockType = PreferenceStore.getDefaultLockViewType(baseContext);
        // Both views get the listener and AUTH mode, even though only one becomes visible.
        passcodeView.setAuthListener(this);
        patternView.setAuthListener(this);
        passcodeView.setMode(AuthStage.AUTH);
        patternView.setMode(AuthStage.AUTH);

        if (lockType == LockType.PATTERN) {
            passcodeView.setVisibility(View.GONE);
            patternView.setVisibility(View.VISIBLE);
            tvSetupDescription.setText(getString(R.string.lbl_draw_lock_pattern));
        } else {
            passcodeView.setVisibility(View.VISIBLE);
            patternView.setVisibility(View.GONE);
            tvSetupDescription.setText(getString(R.string.lbl_enter_lock_pin));
        }
        // Hiding the fingerprint prompt and the change-type link leaves only pattern or PIN entry
        // on screen.
        llUseFingerprint.setVisibility(View.GONE);
        llChangeAuthenticateType.setVisibility(View.GONE);
    }

    /**
     * Registered as the helper's exception listener, so any fingerprint exception falls back to
     * pattern or PIN.
     */
    private void onFingerprintError(Throwable throwable) {
        setupAuthView();
    }

    private void startFingerprint() {
        boolean useFingerprint = PreferenceStore.isUseFingerprint(baseContext);
        if (useFingerprint) {
            if (mFingerprintHelper == null) {
                try {
                    mFingerprintHelper = new FingerprintHelper(this);
                    mFingerprintHelper.setSupportLegacyDevices(true);
                    mFingerprintHelper.setExceptionListener(this::onFingerprintError);
                    mFingerprintHelper.init();
                } catch (Exception e) {
                    e.printStackTrace();
                    setupAuthView();
                    return;
                }
            }
            if (mFingerprintHelper != null) {
                // The helper's three checks must all pass; if any fails, the pattern or PIN view
                // is used instead.
                if (mFingerprintHelper.isFingerprintEnabled()
                        && mFingerprintHelper.isHardwareEnabled()
                        && mFingerprintHelper.isRegisteredFingerprint()) {
                    llUseFingerprint.setVisibility(View.VISIBLE);
                    // The change-type link lets the user leave fingerprint mode; its click handler
                    // calls setupAuthView.
                    llChangeAuthenticateType.setVisibility(View.VISIBLE);
                    passcodeView.setVisibility(View.GONE);
                    patternView.setVisibility(View.GONE);
                    tvSetupDescription.setText(R.string.msg_scan_fingerprint);

                    // A fingerprint success unlocks with the same two steps as onAuthSuccess. A
                    // failure, or a start blocked by a locked device, falls back to pattern or
                    // PIN, while a mismatch only logs and shows a toast.
                    mFingerprintHelper.startIdentify(5, new BaseFingerprint.IdentifyListener() {
                        @Override
                        public void onSucceed() {
                            PreferenceStore.setAppUnlocked(baseContext, true);
                            UnlockAppActivity.this.finish();
                        }

                        @Override
                        public void onFailed(boolean isDeviceLocked) {
                            Logger.logError("onFailed - isDeviceLocked: " + isDeviceLocked);
                            setupAuthView();
                        }

                        @Override
                        public void onStartFailedByDeviceLocked() {
                            Logger.logError("onStartFailedByDeviceLocked");
                            setupAuthView();
                        }

                        @Override
                        public void onNotMatch(int availableTimes) {
                            Logger.logError("onNotMatch - availableTimes: " + availableTimes);
                            ToastUtils.showShort(getString(R.string.msg_fingerprint_does_not_match));
                        }
                    });
                } else {
                    setupAuthView();
                }
            }
        } else {
            setupAuthView();
        }
    }

    /**
     * Does nothing before the helper exists and swallows exceptions from cancelling, so it can run
     * from setupAuthView, onPause and onDestroy alike.
     */
    private void stopFingerprint() {
        try {
            if (mFingerprintHelper != null) {
                mFingerprintHelper.cancelIdentify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets the activity context, which it uses for preferences and the intruder
        // camera.
        return new UnlockPresenterImpl<>(getActivityContext());
    }

    public void loadBackground() {
        // If the background fails to load, the bundled bg1 drawable is shown, and centerCrop fills
        // the view without distortion.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .centerCrop();

        Glide.with(baseContext)
                .load(VaultFiles.getBackground(baseContext))
                .apply(requestOptions)
                .into(ivBackgroundUnlock);
    }

    @Override
    public void onAuthSuccess() {
        // The unlocked flag is written before finishing, matching the fingerprint success path.
        PreferenceStore.setAppUnlocked(baseContext, true);
        finish();
    }

    @Override
    public void onAuthFailed() {
        // Each wrong entry vibrates for 500 ms, and the presenter counts it before the toast
        // appears.
        VibrateUtils.vibrate(500);
        presenter.onIncorrectPassword();
        ToastUtils.showLong(getString(R.string.msg_wrong_password));
    }

    @Override
    public void showForgotPassword() {
        tvForgotPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 matches the request from onForgotPassword; only RESULT_OK from that screen hides
        // the link again.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The null check covers a result that arrives after the views have been unbound.
            if (tvForgotPassword != null) {
                tvForgotPassword.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; the task moves to the background, so the lock stays in
        // place.
        moveTaskToBack(true);
    }

    @OnClick(R.id.ll_change_authenticate_type)
    public void onChangeAuthenticate() {
        setupAuthView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        ButterKnife.bind(this);

        // The stub is handed over during creation so the presenter can inflate it for an intruder
        // photo on a later wrong entry.
        presenter.setSurfaceStub(viewStubSurface);

        String textForget = getString(R.string.action_forgot_password);
        SpannableString s = new SpannableString(textForget);
        // Underlines the whole label, from index 0 to its length.
        s.setSpan(new UnderlineSpan(), 0, textForget.length(), 0);
        tvForgotPassword.setText(s);

        // INVISIBLE rather than GONE keeps the icon's space, so hiding it does not shift the
        // layout.
        if (PreferenceStore.isHideIconAppOnLockScreen(baseContext)) {
            ivAppIcon.setVisibility(View.INVISIBLE);
        } else {
            ivAppIcon.setVisibility(View.VISIBLE);
        }
        loadBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Identification is cancelled here as well as in onPause.
        stopFingerprint();
    }

    @OnClick(R.id.tv_forgot_password)
    public void onForgotPassword() {
        Intent mIntent = new Intent(UnlockAppActivity.this, ForgotPasswordActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The result comes back under code 11 in onActivityResult.
        startActivityForResult(mIntent, 11);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopFingerprint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fingerprint preference is read again on every resume, so a change made elsewhere
        // takes effect when the user returns here.
        startFingerprint();
        onBottomGroupReady(frBottomBanner);
    }
}
