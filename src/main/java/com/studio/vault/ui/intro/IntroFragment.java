/*
 * Three-page intro shown before the SD card access request. onViewCreated binds the views,
 * attaches an IntroPagerAdapter built on the activity's fragment manager, links the indicator to
 * the pager, and sets click handling on both buttons. Each page change swaps the two buttons, so
 * done shows only on the last page (index 2). Pressing done triggers back-press on the parent
 * activity, marks the app unlocked and starts the SD card access request. Tearing down the view
 * clears the show-intro preference in every case, even if done was never pressed.
 */
package com.studio.vault.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.custom.CirclePageIndicator;

import app.util.media.MediaFileHelper;

public class IntroFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private View nextButton;
    private View doneButton;

    private void setupViewPager() {
        // baseContext must be an AppCompatActivity, or this cast throws ClassCastException.
        IntroPagerAdapter adapter = new IntroPagerAdapter(((AppCompatActivity) baseContext).getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Shows the done button on the last page, the next button elsewhere
            @Override
            public void onPageSelected(int position) {
                // Both buttons are hidden first, so exactly one ends up visible. Index 2 is the
                // last of the three pages from IntroPagerAdapter.getCount, so changing that count
                // means changing this value and goToNextPage's limit too.
                doneButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                if (position == 2) {
                    doneButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void bindViews(View view) {

        viewPager = view.findViewById(R.id.vp_introduction);
        pageIndicator = view.findViewById(R.id.indicator_intro);
        nextButton = view.findViewById(R.id.btn_next_intro);
        doneButton = view.findViewById(R.id.btn_done_intro);
        // Sets the page-0 button state directly, before setupViewPager attaches the page listener.
        doneButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        setupViewPager();

    }


    public static IntroFragment newInstance() {
        Bundle args = new Bundle();
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grant_sdcard_permission, container,
                false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs whenever the view is torn down, so leaving through back also stops the intro from
        // showing again.
        PreferenceStore.setShowIntroGrantSdcardPermission(baseContext ,false);

    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        nextButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    private void goToNextPage() {
        // Caps the index at 2, so asking for the next page on the last page does nothing.
        if (viewPager.getCurrentItem() < 2) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_next_intro:
                goToNextPage();
                break;
            case R.id.btn_done_intro: {
                // The screen is left first through back-press; then the unlocked flag is saved and
                // the SD card request is started from the parent activity.
                getParentActivity().onBackPressed();
                PreferenceStore.setAppUnlocked(baseContext, true);
                MediaFileHelper.requestSdcardAccess(getParentActivity());
            }
            break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
