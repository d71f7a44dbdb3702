/*
 * Feeds a view pager one detail page per intruder photo path, building each page from its list
 * position and path; the list is held by reference, so its current size sets the page count.
 */
package com.studio.vault.ui.intruder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IntruderPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> paths;

    IntruderPagerAdapter(FragmentManager fm, int behavior, List<String> paths) {
        super(fm, behavior);
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Fragment getItem(int position) {
        return IntruderDetailFragment.newInstance(position, paths.get(position));
    }

}
