/*
 * Supplies the setup ViewPager with two fixed pages: lock setup at position 0 and the security
 * question at position 1. Each page fragment is created on first request and then reused from a
 * field.
 */
package com.studio.vault.ui.setup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SetupPagerAdapter extends FragmentPagerAdapter {
    private FragmentSetupLockView lockViewFragment;
    private FragmentSetupQuestions questionsFragment;

    SetupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (lockViewFragment == null) {
                    lockViewFragment = FragmentSetupLockView.newInstance();
                }
                return lockViewFragment;
            case 1:
                if (questionsFragment == null) {
                    // false keeps the question page's default colours instead of the white
                    // background.
                    questionsFragment = FragmentSetupQuestions.newInstance(false);
                }
                return questionsFragment;
            default:
                // Unreachable while getCount() returns 2. It returns an empty fragment rather than null.
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
