/*
 * Hosts the home screen: it binds its views, hides the splash and progress overlays at once, and
 * routes the four home buttons. A back press first pops the fragment back stack. Only when that
 * stack is empty does the presenter decide, through exitApp, whether to confirm the exit with a
 * dialog or to finish. The dialog's checkbox writes the inverse of its state to the
 * show-exit-dialog preference, so ticking it stops later confirmations.
 */
package com.studio.vault.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.settings.SettingsActivity;
import com.studio.vault.ui.themes.ThemesActivity;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.fr_bottom_banner)
    FrameLayout frBottomBanner;

    @BindView(R.id.fr_splash)
    View frSplash;

    @BindView(R.id.ll_fake_progress)
    View llFakeProgress;

    /**
     * Kept so that the positive button can dismiss the dialog before closing.
     */
    private AlertDialog exitDialog;

    @Override
    protected BasePresenter createPresenter() {
        return new MainPresenterImpl<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        hideSplash();
    }

    /**
     * The null checks let this run even when the views are not bound.
     */
    public void hideSplash() {
        if (llFakeProgress != null) {
            llFakeProgress.setVisibility(View.GONE);
        }
        if (frSplash != null) {
            frSplash.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack take precedence over the exit flow.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (presenter != null) {
                presenter.handleBack();
            }
        }
    }

    @Override
    public void exitApp() {
        // The preference is read again here, so exitApp finishes directly when confirmations are
        // turned off.
        if (PreferenceStore.isShowExitDialog(this)) {
            showExitDialog();
        } else {
            finish();
        }
    }

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_exit_app);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        CheckBox checkBox = view.findViewById(R.id.cb_never_show_again);
        // Ticked means never show again, so the stored flag is the negation of isChecked.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceStore.setShowExitDialog(baseContext, !isChecked));
        builder.setView(view);
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            // The dialog is dismissed first and finish runs 150 ms later, so the dialog closes
            // before the activity does.
            exitDialog.dismiss();
            closeAfterDelay();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());
        exitDialog = builder.create();
        exitDialog.show();
    }

    private void closeAfterDelay() {
        // The handler is bound to the current thread's looper, so finish runs on that thread after
        // the delay.
        new Handler().postDelayed(this::finish, 150);
    }

    @OnClick({R.id.btn_private_photo, R.id.btn_private_video, R.id.btn_themes, R.id.btn_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_private_photo:
                // Passes 0 for the photo button and 1 for the video button.
                openPrivateVault(0);
                break;
            case R.id.btn_private_video:
                openPrivateVault(1);
                break;
            case R.id.btn_settings:
                openActivity(SettingsActivity.class);
                break;
            case R.id.btn_themes:
                openActivity(ThemesActivity.class);
                break;
        }
    }
}
