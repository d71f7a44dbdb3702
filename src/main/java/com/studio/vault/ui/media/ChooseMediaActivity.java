/*
 * Shows a media-picking fragment for the type passed in the intent, creates no presenter, and lets
 * that fragment veto back presses.
 */
package com.studio.vault.ui.media;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;

public class ChooseMediaActivity extends BaseActivity {

    @BindView(R.id.fr_bottom_banner)
    FrameLayout frBottomBanner;

    private ChooseMediaFragment mediaFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_fragment);
        ButterKnife.bind(this);
        // Without the type extra there is nothing to show, so the activity finishes and returns
        // before any fragment is added.
        if (getIntent() == null || !getIntent().hasExtra("EXTRA_MEDIA_TYPE")) {
            finish();
            return;
        }
        mediaFragment = ChooseMediaFragment.newInstance(getIntent().getIntExtra("EXTRA_MEDIA_TYPE", 0));
        FragmentUtils.add(getSupportFragmentManager(), mediaFragment, R.id.fragment_container, false, false);
    }

    @Override
    public void onBackPressed() {
        if (mediaFragment != null) {
            // The fragment returns false to consume the press; only true lets the default back
            // handling close the activity.
            if (!mediaFragment.handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and hands the bound banner container to the base class.
        onTopGroupReady(frBottomBanner);
    }
}
