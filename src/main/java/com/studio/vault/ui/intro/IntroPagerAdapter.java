/*
 * Supplies the intro pager with a fixed three pages, each a new IntroPageFragment built for its
 * index.
 */
package com.studio.vault.ui.intro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroPagerAdapter extends FragmentPagerAdapter {
    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must match the array lengths in IntroPageFragment and the last-page index 2 used in
        // IntroFragment.
        return 3;
    }
}
