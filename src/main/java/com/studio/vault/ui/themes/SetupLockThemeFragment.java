/*
 * Runs the two-step password setup for a chosen lock type and background: the user enters a
 * pattern or PIN, then repeats it to confirm. Arguments from newInstance decide which input view
 * shows and which background loads. Both views report through onTextEntered, whose step counter
 * separates the first entry from the confirmation. A matching confirmation stores the lock type,
 * background and password, posts SETUP_THEME_SUCCESS on the EventBus and leaves the screen. A
 * mismatch flashes an error and keeps waiting, and reset starts over from the first entry.
 */
package com.studio.vault.ui.themes;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.lock.model.AuthStage;
import app.lock.model.LockType;
import app.lock.storage.PasswordStore;
import app.lock.callback.PasswordListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Priority;
import com.storevn.gallery.vault.R;
import com.studio.module.lockview.ui.passcode.CustomPasscodeView;
import com.studio.module.lockview.ui.pattern.CustomPatternView;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.db.events.EventType;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class SetupLockThemeFragment extends BaseFragment implements PasswordListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.iv_background_overlay)
    ImageView ivBackgroundOverlay;

    @BindView(R.id.tv_setup_description)
    TextView tvSetupDescription;

    @BindView(R.id.pattern_view)
    CustomPatternView patternView;

    @BindView(R.id.passcode_view)
    CustomPasscodeView passcodeView;

    @BindView(R.id.iv_lock_type)
    AppCompatImageView ivLockType;

    @BindView(R.id.tv_lock_type)
    TextView tvLockType;

    private LockType lockType;
    /**
     * 1 while waiting for the first entry, 2 while waiting for the confirmation; onTextEntered
     * never advances it past 2.
     */
    private int step = 1;
    /**
     * The first entry, kept until reset so that each confirmation attempt is compared against it.
     */
    private String firstInput = "";

    private String backgroundPath;

    private Unbinder unbinder;

    /**
     * LockType.valueOf throws if the stored string is not the name of a LockType constant.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_LOCK_TYPE")) {
            lockType = LockType.valueOf(getArguments().getString("EXTRA_LOCK_TYPE"));
            backgroundPath = getArguments().getString("EXTRA_BACKGROUND");
        } else {
            getParentActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_lock_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        passcodeView.setSetupListener(this);
        patternView.setSetupListener(this);
        passcodeView.setMode(AuthStage.SETUP);
        patternView.setMode(AuthStage.SETUP);
        passcodeView.setVisibility(View.VISIBLE);
        // The passcode view is the default, and the pattern view replaces it only for PATTERN, so
        // any other lock type gets the passcode entry.
        patternView.setVisibility(View.GONE);

        if (lockType == LockType.PATTERN) {
            passcodeView.setVisibility(View.GONE);
            patternView.setVisibility(View.VISIBLE);
        }

        toolbar.setVisibility(View.VISIBLE);
        ivBackground.setVisibility(View.VISIBLE);
        ivBackgroundOverlay.setVisibility(View.VISIBLE);

        toolbar.setTitle(getString(R.string.action_setup_password));
        tvSetupDescription.setText(getString(lockType == LockType.PATTERN ? R.string.lbl_draw_lock_pattern : R.string.lbl_set_password));
        // The reset control stays hidden until a first entry exists, since there is nothing to
        // start over before that.
        ivLockType.setVisibility(View.INVISIBLE);
        tvLockType.setVisibility(View.INVISIBLE);
        tvLockType.setText(getString(R.string.action_reset_password));
        ivLockType.setImageResource(R.drawable.ic_restore_blue_24dp);

        if (PreferenceStore.isHideIconAppOnLockScreen(baseContext)) {
            ivAppIcon.setVisibility(View.INVISIBLE);
        } else {
            ivAppIcon.setVisibility(View.VISIBLE);
        }

        AppUtils.loadImageWithTransformation(baseContext, VaultFiles.resolveBackground(baseContext,backgroundPath), 0, Priority.IMMEDIATE, ivBackground);

        toolbar.setNavigationOnClickListener(this::onNavigateUpClick);
    }

    /**
     * Bound by SetupLockThemeFragment_ViewBinding to clicks on ll_change_lock_type. It returns to
     * step 1 and also clears the expected passcode and pattern held by the input views, which
     * onTextEntered set from the first entry.
     */
    @OnClick(R.id.ll_change_lock_type)
    public void reset() {
        step = 1;
        firstInput = "";
        passcodeView.setCorrectPasscode("");
        patternView.setCorrectPattern("");
        tvLockType.setVisibility(View.INVISIBLE);
        ivLockType.setVisibility(View.INVISIBLE);
        if (lockType == LockType.PATTERN) {
            tvSetupDescription.setText(getString(R.string.lbl_draw_lock_pattern));
            ivLockType.setImageResource(R.drawable.ic_passcode);
        } else {
            tvSetupDescription.setText(getString(R.string.lbl_set_password));
            ivLockType.setImageResource(R.drawable.ic_pattern);
        }
    }

    @Override
    public void onTextEntered(String text) {
        if (step == 1) {
            firstInput = text;
            step++;
            tvLockType.setVisibility(View.VISIBLE);
            ivLockType.setVisibility(View.VISIBLE);
            if (lockType == LockType.PATTERN) {
                // The first entry is handed to the visible view as the value it should expect on
                // the confirmation.
                patternView.setCorrectPattern(firstInput);
                tvSetupDescription.setText(getString(R.string.lbl_confirm_pattern));
            } else {
                tvSetupDescription.setText(getString(R.string.lbl_confirm_password));
                passcodeView.setCorrectPasscode(firstInput);
            }
        } else {
            // TextUtils.equals compares content. On a mismatch step stays 2 and firstInput is
            // kept, so the user only retries the confirmation.
            if (!TextUtils.equals(firstInput, text)) {
                showMismatchError();
            } else {
                // All preference and password writes finish before the success event is posted and
                // the screen is closed.
                PreferenceStore.setDefaultLockViewType(baseContext,lockType);
                PreferenceStore.setUnlockBackground(baseContext,backgroundPath);
                if (lockType == LockType.PATTERN) {
                    PasswordStore.setPatternPassword(baseContext,text);
                } else {
                    PasswordStore.setPinPassword(baseContext,text);
                }
                tvSetupDescription.setText(getString(R.string.msg_password_set_successfully));
                ToastUtils.showLong(getString(R.string.msg_password_set_successfully));
                EventBus.getDefault().post(EventType.SETUP_THEME_SUCCESS);
                getParentActivity().onBackPressed();
            }
        }
    }

    /**
     * Runs 500 ms after a mismatch. The null check covers the view being unbound in the meantime,
     * because unbind sets tvSetupDescription to null.
     */
    private void showConfirmPrompt() {
        if (tvSetupDescription != null) {
            if (lockType == LockType.PATTERN) {
                tvSetupDescription.setText(getString(R.string.lbl_confirm_pattern));
            } else {
                tvSetupDescription.setText(getString(R.string.lbl_confirm_password));
            }
            tvSetupDescription.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void showMismatchError() {
        if (lockType == LockType.PATTERN) {
            tvSetupDescription.setText(getString(R.string.msg_pattern_do_not_match));
        } else {
            tvSetupDescription.setText(getString(R.string.msg_pass_do_not_match));
        }
        tvSetupDescription.setTextColor(getResources().getColor(R.color.red));
        // The Handler is created on the calling thread's Looper, so the prompt is restored on that
        // same thread.
        new Handler().postDelayed(this::showConfirmPrompt, 500);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen talks to PreferenceStore and PasswordStore directly.
        return null;
    }

    private void onNavigateUpClick(View view) {
        getParentActivity().onBackPressed();
    }

    /**
     * The background string is stored as given. It is later resolved for display and, once setup
     * succeeds, saved as the unlock background.
     */
    public static SetupLockThemeFragment newInstance(LockType lockType,String background) {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_LOCK_TYPE", lockType.toString());
        arguments.putString("EXTRA_BACKGROUND", background);
        SetupLockThemeFragment fragment = new SetupLockThemeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
