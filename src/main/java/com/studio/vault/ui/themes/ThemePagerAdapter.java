/*
 * Serves a fixed list of already-built fragments to a ViewPager, with a parallel list of tab
 * titles looked up by position. Both lists are held by reference, so they must share one order,
 * and there must be at least as many titles as fragments or getPageTitle throws.
 */
package com.studio.vault.ui.themes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.studio.vault.base.BaseFragment;

import java.util.List;

public class ThemePagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<String> titles;

    public ThemePagerAdapter(FragmentManager fm, int behavior, List<BaseFragment> fragments, List<String> titles) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
