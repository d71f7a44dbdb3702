/*
 * Shows one full-screen image for a pager page. newInstance packs a position and file path into
 * the arguments, and onCreateView binds the PhotoView and reads them back. onViewCreated then
 * loads the path with Glide into the PhotoView. A tap on the photo asks the hosting preview
 * activity to toggle its detail overlay, and the fragment creates no presenter.
 */
package com.studio.vault.ui.preview;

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

public class ImageDetailFragment extends BaseFragment {
    private int position;
    private String path;

    @BindView(R.id.photo_view)
    PhotoView photoView;
    private Unbinder unbinder;

    /**
     * If getArguments() returns null, position stays 0 and path stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
            path = getArguments().getString("EXTRA_PATH");
        }
    }

    /**
     * Acts only when hosted by PreviewVaultFileActivity; in any other host a tap does nothing.
     */
    private void onPhotoClick(View view) {
        if (this.baseContext instanceof PreviewVaultFileActivity) {
            ((PreviewVaultFileActivity) this.baseContext).toggleOverlayDetail();
        }
    }

    /**
     * The keys used here must match the ones readArguments reads back; the bundle survives
     * fragment re-creation, unlike constructor arguments.
     */
    public static ImageDetailFragment newInstance(int pos, String imagePath) {
        final Bundle args = new Bundle();
        args.putInt("EXTRA_POSITION", pos);
        args.putString("EXTRA_PATH", imagePath);
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_detail, container, false);
        // Binding first makes photoView non-null for onViewCreated, and readArguments sets path
        // before Glide reads it there.
        unbinder = ButterKnife.bind(this, rootView);
        readArguments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the photoView reference; a second unbind without a new bind would throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default thumbnail covers both the loading and the failure case, and HIGH priority
        // ranks this full image ahead of normal-priority requests.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.thumb_default)
                .error(R.drawable.thumb_default)
                .priority(Priority.HIGH);
        // Glide is scoped to baseContext rather than to this fragment, so the request follows that
        // context's lifecycle.
        Glide
                .with(this.baseContext)
                .load(this.path)
                .apply(requestOptions)
                .transition(GenericTransitionOptions.with(R.anim.glide_anim))
                .into(this.photoView);
        photoView.setOnClickListener(view1 -> onPhotoClick(view1));
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this fragment runs with no presenter.
        return null;
    }

}
