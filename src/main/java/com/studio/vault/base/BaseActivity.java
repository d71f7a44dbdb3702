/*
 * Base for every screen: it wraps the context for locale, builds and attaches the presenter, owns
 * one alert dialog and one progress dialog, relays lifecycle events to registered listeners, and
 * sends the user to UnlockAppActivity when the app comes back from the background. Locking rests
 * on two flags, checked together in onStart: the per-instance needConfirmUnlock, set in onCreate
 * and onStop, and the stored app-unlocked preference. Navigation helpers and onBackPressed store
 * "unlocked" before leaving, so the next screen's onStart skips the unlock and clears the
 * preference again. A real trip to the background leaves the preference cleared, which forces the
 * unlock.
 */
package com.studio.vault.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PermissionUtil;
import app.util.media.MediaFileHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.ui.lifecycle.LifecycleDispatcher;
import com.studio.vault.ui.lifecycle.LifecycleEvent;
import com.studio.vault.ui.lifecycle.PresenterView;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.forgot_pass.ForgotPasswordActivity;
import com.studio.vault.ui.media.ChooseMediaActivity;
import com.studio.vault.ui.preview.PreviewVaultFileActivity;
import com.studio.vault.ui.setup.SetupActivity;
import com.studio.vault.ui.startup.StartupActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;
import com.studio.vault.util.DialogUtils;
import com.studio.vault.http.LocaleHelper;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements BaseView {

    /**
     * Set by initPresenter from createPresenter through an unchecked cast. It stays null when that
     * returns null or throws, so subclasses must null-check it.
     */
    protected P presenter;
    private MaterialDialog alertDialog;
    private MaterialDialog loadingDialog;
    private LifecycleDispatcher lifecycleDispatcher;

    /**
     * Private and only ever set to false in this class, so onStop treats every non-auth screen as
     * leaving and re-arms the lock.
     */
    private boolean isAppAlive;
    /**
     * True means this instance still has to check the lock. It is set in onCreate and onStop,
     * cleared by onAppUnlocked, and cleared by onStart only in the branch that asks for an unlock.
     */
    private boolean needConfirmUnlock;

    /**
     * Always this activity, assigned in onCreate; it is null before that, so helpers that use it
     * must not run earlier.
     */
    protected Context baseContext;

    /**
     * Built once in onCreate and reused by showError; onDestroy sets it to null.
     */
    private void createAlertDialog() {
        alertDialog = DialogUtils.createOkDialog(this);
    }

    /**
     * May return null. The result is attached to this view and then cast to P, so its type must
     * match P.
     */
    protected abstract BasePresenter createPresenter();

    protected void onTopGroupReady(ViewGroup topGroup) {
    }

    protected void onBottomGroupReady(ViewGroup bottomGroup) {
    }

    /**
     * Any exception from createPresenter or attachView is logged, not thrown, and presenter stays
     * null. The view is attached before the presenter is stored.
     */
    private void initPresenter() {
        try {
            //init Presenter
            BasePresenter basePresenter = createPresenter();
            if (basePresenter != null) {
                basePresenter.attachView(this);
                presenter = (P) basePresenter;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Applies the slide-in transition on Lollipop and newer.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applySlideTransition() {
        // don't do anything below lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // Runs from onCreate after super.onCreate, so the entering screen slides in from the right
        // while the previous one fades out.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out);
    }

    /**
     * Does nothing until addLifecycleListener has created the dispatcher.
     */
    private void notifyLifecycle(LifecycleEvent event) {
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatch(event);
        }
    }

    /**
     * Always closes the current alert first, so a null or blank message just clears any error on
     * screen. The same dialog instance is reused; only its content changes.
     */
    @Override
    public void showError(String message) {
        dismissAlert();
        if (message != null && !message.trim().isEmpty()) {
            alertDialog.setContent(message);
            alertDialog.show();
        }
    }

    /**
     * Clears this instance's flag and stores the unlocked state, so the next onStart of any screen
     * skips the unlock prompt once.
     */
    protected void onAppUnlocked() {
        Logger.logDebug("appUnlocked");
        needConfirmUnlock = false;

        PreferenceStore.setAppUnlocked(baseContext, true);
    }

    /**
     * The dispatcher is created on the first registration. After that, listeners receive ON_START,
     * ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY from this activity's callbacks.
     */
    public void addLifecycleListener(PresenterView activityLister) {
        if (lifecycleDispatcher == null) {
            lifecycleDispatcher = new LifecycleDispatcher();
        }
        lifecycleDispatcher.addView(activityLister);
    }

    public void dismissAlert() {
        if (this.alertDialog != null
                && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }

    /**
     * Screens that take part in unlocking or setup. They never redirect to the unlock screen, and
     * onStop does not re-arm the lock for them.
     */
    protected boolean isAuthScreen() {
        return this instanceof UnlockAppActivity ||
                this instanceof StartupActivity ||
                this instanceof SetupActivity ||
                this instanceof ForgotPasswordActivity;
    }

    /**
     * An unlock is needed only when this instance is still armed and no screen has stored the
     * unlocked state. Example: after openPrivateVault the preference is true, so the new screen's
     * first onStart gets false here.
     */
    public boolean needsUnlock() {
        if (!isAuthScreen())
            Logger.logDebug("needConfirmUnlock:" + "\n" +
                    "needConfirmUnlock: " + needConfirmUnlock + " - " +
                    "isAppUnlocked: " + PreferenceStore.isAppUnlocked(baseContext));

        return needConfirmUnlock && !PreferenceStore.isAppUnlocked(baseContext);
    }

    /**
     * Stores the unlocked state before starting the next screen, so that screen's onStart does not
     * read the switch as a return from the background. SINGLE_TOP reuses an instance already on
     * top instead of stacking a copy.
     */
    protected void openChooseMedia(int mediaType) {
        PreferenceStore.setAppUnlocked(baseContext, true);
        Intent intent = new Intent(baseContext, ChooseMediaActivity.class);
        intent.putExtra("EXTRA_MEDIA_TYPE", mediaType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    protected void openPreview(String path, String file, int mediaType) {
        // A null path returns without navigating. The file value is passed as EXTRA_PREVIEW_PATH
        // and may be null.
        if (path == null) return;
        PreferenceStore.setAppUnlocked(baseContext, true);
        Intent intent = new Intent(baseContext, PreviewVaultFileActivity.class);
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_PREVIEW_PATH", file);
        intent.putExtra("EXTRA_MEDIA_TYPE", mediaType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    protected void openPrivateVault(int vaultType) {
        // Same unlocked hand-off as openChooseMedia, with the vault type sent as EXTRA_MEDIA_TYPE.
        PreferenceStore.setAppUnlocked(baseContext, true);
        Intent intent = new Intent(baseContext, PrivateVaultActivity.class);
        intent.putExtra("EXTRA_MEDIA_TYPE", vaultType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    protected void openActivity(Class<? extends Activity> activity) {
        // Same unlocked hand-off, but with no extras and no intent flags.
        PreferenceStore.setAppUnlocked(baseContext, true);
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every screen resolves its resources through the context returned by LocaleHelper, which
        // is attached before onCreate runs.
        super.attachBaseContext(LocaleHelper.getLocalizedContext(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // On a finger-down outside the focused EditText, focus is dropped and the keyboard
            // hidden before normal dispatch. The test compares the raw touch coordinates with the
            // view's global visible rectangle.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (view instanceof EditText) {
                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        view.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // Any exception during dispatch is printed, and the event is then reported as not
            // handled.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void hideProgress() {
        if (this.loadingDialog != null
                && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the SD card tree picker result is handled here. The unlocked state is stored
        // because returning from the system picker runs this screen's onStart again.
        if (requestCode == MediaFileHelper.REQUEST_CODE_SDCARD) {
            // intent = path to SDCARD
            PreferenceStore.setAppUnlocked(baseContext, true);
            Uri treeUri = data != null ? data.getData() : null;
            // A missing URI, or one that is not the SD card root, only shows a hint. Otherwise the
            // grant goes to MediaFileHelper, and a confirmation appears when the permission now
            // holds.
            if (treeUri == null || !MediaFileHelper.isSdCardUri(treeUri.toString())) {
                ToastUtils.showLong(getString(R.string.msg_alert_choose_root_sdcard));
            } else {
                MediaFileHelper.handleSdCardResult(baseContext, requestCode, resultCode, data);
                if (MediaFileHelper.hasSdCardPermission(baseContext)) {
                    ToastUtils.showLong(getString(R.string.msg_sdcard_permission_granted));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stores the unlocked state so the screen revealed underneath does not ask for the unlock
        // in its onStart.
        PreferenceStore.setAppUnlocked(baseContext, true);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The returned context is discarded here. onAppUnlocked makes the next onStart skip the
        // unlock prompt after a handled configuration change.
        LocaleHelper.getLocalizedContext(this);
        onAppUnlocked();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.getLocalizedContext(this);

        // baseContext is set before initPresenter so createPresenter can use it, and the alert
        // dialog is built before any showError. needConfirmUnlock starts true so the first onStart
        // checks the stored state.
        this.baseContext = this;
        needConfirmUnlock = true;
        applySlideTransition();
        createAlertDialog();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed and dropped before listeners and the presenter are told about the
        // destroy.
        hideProgress();
        dismissAlert();

        alertDialog = null;
        loadingDialog = null;

        notifyLifecycle(LifecycleEvent.ON_DESTROY);

        //detach
        if (presenter != null)
            presenter.detach();

        // Detaching the presenter above clears its view and its subscriptions before the framework
        // tears the activity down.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        notifyLifecycle(LifecycleEvent.ON_PAUSE);
    }

    /**
     * On first use, imports a vault left on the storage, once the storage may be read: at the
     * start, or when a screen is granted the permission (before the app can hide anything).
     */
    protected void importOldVault() {
        // Runs only while the first-use flag is set and storage can be read. The flag is cleared
        // after the scan, so the import happens at most once.
        if (PreferenceStore.isFirstTimeUseApp(baseContext) && PermissionUtil.hasStoragePermission(baseContext)) {
            VaultScanner.scanAndImportVault(baseContext);
            PreferenceStore.setFirstTimeUseApp(baseContext, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, whatever its request code, retries the first-use import.
        importOldVault();
        try {
            // Forwarding happens only when the back stack is non-empty, and it goes to the last
            // fragment in the manager's list. Errors here are printed and ignored.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Fragment fragment = getSupportFragmentManager().getFragments()
                        .get(getSupportFragmentManager().getFragments().size() - 1);
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        notifyLifecycle(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();

        notifyLifecycle(LifecycleEvent.ON_START);

        if (!isAuthScreen())
            Logger.logDebug("onStart - needConfirmUnlock: " + needsUnlock());

        // Three outcomes. On a normal screen that is armed and not unlocked, it redirects to
        // UnlockAppActivity. On an auth screen it only disarms. Otherwise the stored unlocked
        // state is consumed (reset to false), so it covers one screen switch only.
        if (needsUnlock()) {
            if (!isAuthScreen()) {
                Intent intent = new Intent(this, UnlockAppActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            needConfirmUnlock = false;
        } else {
            PreferenceStore.setAppUnlocked(baseContext, false);
            isAppAlive = false;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // For normal screens, stopping re-arms this instance and clears the stored state. Coming
        // back later then needs an unlock, unless another screen stores the unlocked state first.
        if (!this.isAppAlive && !isAuthScreen()) {
            needConfirmUnlock = true;
            PreferenceStore.setAppUnlocked(baseContext, false);
        }

        if (!isAuthScreen())
            Logger.logDebug("onStop - isAppAlive: " + this.isAppAlive);

        // The keyboard is hidden and listeners are notified on every stop, auth screens included.
        AppUtils.toggleKeyboard(this, false);
        notifyLifecycle(LifecycleEvent.ON_STOP);
    }

    @Override
    public void showProgress() {
        // Replaces any existing progress dialog with a new indeterminate one that cannot be
        // cancelled; any failure while building or showing it is logged.
        hideProgress();
        try {
            this.loadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.msg_please_wait)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns the activity itself, which equals baseContext after onCreate.
     */
    public Context getActivityContext() {
        return this;
    }
}
