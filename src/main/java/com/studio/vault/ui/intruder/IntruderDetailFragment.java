/*
 * Shows one image from a file path passed to newInstance. The path and position travel in the
 * arguments bundle under EXTRA_PATH and EXTRA_POSITION. They are read back in onCreateView, and
 * onViewCreated, which runs afterward, hands the path to Glide.
 */
package com.studio.vault.ui.intruder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.ui.settings.SettingsActivity;

/**
 * Full-size view of one intruder image, loaded from the path argument. Tapping the image asks the
 * hosting SettingsActivity to toggle its intruder manager's toolbar and actions.
 */
public class IntruderDetailFragment extends BaseFragment {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    private Unbinder unbinder;

    /**
     * Both fields keep their defaults of 0 and null when the fragment has no arguments bundle.
     */
    private int position;
    private String path;

    private void loadArguments() {

        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
            path = getArguments().getString("EXTRA_PATH");
        }
    }

    private void toggleIntruderActions(View v) {
        // Because of the instanceof check, the tap does nothing under any other host.
        if (baseContext instanceof SettingsActivity) {
            ((SettingsActivity) baseContext).toggleIntruderActions();
        }
    }

    /**
     * The keys written here must match the keys read in loadArguments. The framework keeps the
     * arguments bundle, so the values survive re-creation of the fragment.
     */
    public static IntruderDetailFragment newInstance(int position, String path) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_POSITION", position);
        args.putString("EXTRA_PATH", path);
        IntruderDetailFragment fragment = new IntruderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must be read here, before onViewCreated passes path to Glide.
        loadArguments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears photoView once the view is gone; if the view is rebuilt, onCreateView binds it
        // again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // thumb_default is shown while the image loads and again if the load fails, and HIGH
        // priority puts this request ahead of lower-priority ones.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.thumb_default)
                .error(R.drawable.thumb_default)
                .priority(Priority.HIGH);

        Glide.with(baseContext).load(path).apply(options).transition(GenericTransitionOptions.with(R.anim.glide_anim)).into(photoView);

        photoView.setOnClickListener(this::toggleIntruderActions);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the fragment only loads and displays the image.
        return null;
    }
}
