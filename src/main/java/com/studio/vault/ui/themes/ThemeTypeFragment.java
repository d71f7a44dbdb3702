/*
 * Shows the lock-screen backgrounds available for one lock type in a grid and forwards user
 * choices to the hosting ThemesActivity. onViewCreated builds an ItemThemeAdapter over the
 * fragment's own themes list, shows the progress bar and hands the lock type to the presenter. New
 * data arrives through showThemes, which refills that same list and refreshes the adapter.
 */
package com.studio.vault.ui.themes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.lock.model.LockType;

import com.blankj.utilcode.util.ScreenUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeTypeFragment extends BaseFragment<ThemesPresenter> implements ThemesView {

    @BindView(R.id.rv_themes)
    RecyclerView rvThemes;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Unbinder unbinder;
    /**
     * Used when no THEME_LOCK_TYPE argument is present.
     */
    private LockType lockType = LockType.PATTERN;
    /**
     * Passed by reference to the adapter, so it is refilled in place rather than replaced.
     */
    private List<String> themes = new ArrayList<>();
    private ItemThemeAdapter adapter;

    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey("THEME_LOCK_TYPE"))
            lockType = LockType.valueOf(getArguments().getString("THEME_LOCK_TYPE"));
    }

    public static ThemeTypeFragment newInstance(LockType lockType) {
        Bundle arguments = new Bundle();
        arguments.putString("THEME_LOCK_TYPE", lockType.toString());
        ThemeTypeFragment fragment = new ThemeTypeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ThemesPresenterImpl<>(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the presenter without filtering by request code.
        super.onActivityResult(requestCode, resultCode, data);
        // Delegate to presenter
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_theme_by_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Does nothing unless the host context is a ThemesActivity, whose pickImage is then called.
     */
    @SuppressLint("IntentReset")
    @Override
    public void onGalleryClicked() {
        // Delegate to activity
        if (baseContext instanceof ThemesActivity) {
            ((ThemesActivity) baseContext).pickImage();
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        adapter = new ItemThemeAdapter(baseContext, lockType, themes, this);
        // Five columns in landscape, three in portrait.
        if (ScreenUtils.isLandscape()) {
            rvThemes.setLayoutManager(new GridLayoutManager(baseContext, 5));
        } else {
            rvThemes.setLayoutManager(new GridLayoutManager(baseContext, 3));
        }
        rvThemes.setAdapter(adapter);
        // The progress bar is shown before the presenter receives the lock type; hiding it is left
        // to hideProgress.
        showProgress();
        presenter.setLockType(lockType);

    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onThemeSelected(LockType lockType, String theme) {
        // Clicks that AppUtils.isClickAllowed refuses are ignored. As with gallery clicks, the
        // choice goes only to a ThemesActivity host.
        if (!AppUtils.isClickAllowed())
            return;
        // Delegate to activity
        if (baseContext instanceof ThemesActivity) {
            ((ThemesActivity) baseContext).openSetupLockFragment(lockType,theme);
        }
    }

    @Override
    public void showThemes(List<String> themes) {
        // Clearing before addAll means a null argument leaves an empty grid. Refilling the list
        // the adapter holds is what lets refresh show the new entries.
        this.themes.clear();
        if (themes != null) {
            this.themes.addAll(themes);
        }
        showSetupSuccess();
    }

    /**
     * Also re-reads the saved lock type and background through refresh, so the selected mark moves
     * to the newly set theme.
     */
    @Override
    public void showSetupSuccess() {
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
