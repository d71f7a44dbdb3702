/*
 * Hosts two theme tabs, one for pattern locks and one for PIN locks, in a ViewPager with a tab
 * strip. It also launches the image picker and opens the theme setup screen over the pager.
 * onCreate binds the views and builds the pager only when storage permission is held; otherwise
 * the permission callback builds it. A picked image returns through onActivityResult under request
 * code 112 and is forwarded to whichever tab fragment is showing.
 */
package com.studio.vault.ui.themes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.lock.model.LockType;
import app.util.PermissionUtil;

import com.blankj.utilcode.util.FragmentUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ThemesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.fr_bottom_banner)
    ViewGroup frBottomBanner;
    /**
     * setupViewPager refills this list, and the adapter shares it by reference. onActivityResult
     * indexes it by the pager's current item, so its order must match the tab order: pattern
     * first, then PIN.
     */
    List<BaseFragment> themeFragments = new ArrayList<>();

    /**
     * The pager is built only once storage permission is held. Otherwise this asks for it, and
     * onRequestPermissionsResult builds the pager once it is granted.
     */
    private void checkPermissionThenSetup() {
        if (!PermissionUtil.hasStoragePermission(ThemesActivity.this)) {
            PermissionUtil.requestStoragePermission(ThemesActivity.this);
        } else {
            setupViewPager();
        }
    }

    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.lbl_pattern));
        titles.add(getString(R.string.lbl_pin_code));
        // Clearing first stops a repeat call from stacking fragments beyond the two titles, which
        // would make getPageTitle index past the end.
        themeFragments.clear();
        themeFragments.add(ThemeTypeFragment.newInstance(LockType.PATTERN));
        themeFragments.add(ThemeTypeFragment.newInstance(LockType.PIN));
        ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, themeFragments, titles);
        viewpager.setAdapter(themePagerAdapter);
        smartTabLayout.setViewPager(viewpager);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * The setup screen is added over fragment_container with fade animations. The true argument
     * asks FragmentUtils to put it on the back stack, so a back press removes it before leaving
     * the activity.
     */
    public void openSetupLockFragment(LockType lockType, String background) {
        FragmentUtils.add(getSupportFragmentManager(), SetupLockThemeFragment.newInstance(lockType, background),
                R.id.fragment_container, true, R.anim.fade_in, R.anim.fade_out);
    }

    @SuppressLint("IntentReset")
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chooser offers GET_CONTENT as its main choice and this MediaStore pick intent as an
        // extra entry, so either route can supply the image. The result arrives under code 112.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.action_select_image));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});
        startActivityForResult(chooserIntent, 112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112) {
            // onAppUnlocked runs for every result under code 112, including a cancelled pick,
            // before the result is forwarded.
            onAppUnlocked();
            int currentItemIndex = viewpager.getCurrentItem();
            // If permission was denied, the list is still empty and this check skips forwarding.
            // It also skips any current index that is beyond the list.
            if (themeFragments != null && currentItemIndex < themeFragments.size()) {
                themeFragments.get(currentItemIndex).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        ButterKnife.bind(this);
        checkPermissionThenSetup();
        // The toolbar's navigation icon goes through onBackPressed, so it first pops a setup
        // fragment if one is showing.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This re-checks permission rather than reading grantResults. A denial leaves the pages
        // unbuilt rather than asking again at once.
        if (requestCode == 1003 && PermissionUtil.hasStoragePermission(ThemesActivity.this)) {
            setupViewPager();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom banner container is handed to the base class again on every resume.
        onTopGroupReady(frBottomBanner);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this activity runs without a presenter of its own.
        return null;
    }
}
