/*
 * Supplies one ImageDetailFragment per MediaVault in the list, passing its position and path. The
 * page count is the list size. The list is held by reference, so any change to it must be followed
 * by notifying the adapter.
 */
package com.studio.vault.ui.preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.studio.vault.data.models.MediaVault;

import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    private List<MediaVault> mediaList;

    MediaPagerAdapter(FragmentManager fm, int behavior, List<MediaVault> mediaList) {
        super(fm, behavior);
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(position, mediaList.get(position).getPath());
    }
}
