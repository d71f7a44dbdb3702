/*
 * Hosts the two-page setup in a ViewPager tied to a stepper indicator: the lock page calls
 * nextPage after a confirmed password, and the question page calls finishSetup. The back key moves
 * to the previous page unless a SoftKeyboardWatcher callback has set backAllowed. In that case one
 * default back press goes through and the flag is cleared.
 */
package com.studio.vault.ui.setup;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoualy.stepperindicator.StepperIndicator;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.main.MainActivity;

import app.util.SoftKeyboardWatcher;

public class SetupActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.step_view)
    StepperIndicator stepView;
    private boolean backAllowed = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setBackAllowed(boolean backAllowed) {
        this.backAllowed = backAllowed;
    }

    /**
     * Pages at or past the adapter count are ignored, so nextPage on the last of the two pages
     * does nothing; no lower bound is checked, as callers never go below 0.
     */
    private void goToPage(int page) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            if (page < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(page);
            }
        }
    }

    public void nextPage() {
        if (viewPager != null) {
            goToPage(viewPager.getCurrentItem() + 1);
        }
    }

    public void finishSetup() {
        // Clears the setup flag and marks the app unlocked before opening MainActivity; finish
        // removes this screen from the back stack.
        PreferenceStore.setSetupLockView(baseContext, false);
        PreferenceStore.setAppUnlocked(baseContext, true);
        Intent intent = new Intent(getActivityContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Example: on page 1 with backAllowed false, back goes to page 0; on page 0 it falls
        // through to the default behaviour.
        if (backAllowed) {
            super.onBackPressed();
            backAllowed = false;
        } else if (viewPager != null && viewPager.getCurrentItem() != 0) {
            goToPage(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        ButterKnife.bind(this);

        SetupPagerAdapter slideAdapter = new SetupPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(slideAdapter);
        stepView.setViewPager(viewPager);
        stepView.setCurrentStep(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and steps here 1-based, so page 0 shows step 1, matching the
                // initial setCurrentStep(1).
                stepView.setCurrentStep(position + 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SoftKeyboardWatcher.attach(this, this::setBackAllowed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SoftKeyboardWatcher.detachAll();
    }
}
