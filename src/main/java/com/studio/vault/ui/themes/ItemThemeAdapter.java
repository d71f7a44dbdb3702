/*
 * Feeds a grid of lock-screen backgrounds to a RecyclerView, with one special entry that opens the
 * gallery instead of naming a background. getItemViewType sorts each entry into one of two
 * holders, onCreateViewHolder inflates the matching layout, and each holder's bindItem wires
 * clicks back to the ThemeSelectionListener. The theme list is held by reference, so the owner
 * changes its contents and then calls refresh. refresh re-reads the saved lock type and background
 * from PreferenceStore and redraws every row.
 */
package com.studio.vault.ui.themes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.storevn.gallery.vault.R;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.base.BaseViewHolder;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.util.AppUtils;
import app.lock.model.LockType;

import java.util.List;

public class ItemThemeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final List<String> themes;
    private final LockType lockType;
    private final ThemeSelectionListener listener;

    /**
     * Snapshot of the stored lock type and background. A row gets the selected mark only when it
     * matches both, and the snapshot stays stale until refresh runs.
     */
    private LockType savedLockType;
    private String savedTheme;

    ItemThemeAdapter(Context context, LockType lockType, List<String> themes, ThemeSelectionListener listener) {
        this.context = context;
        this.lockType = lockType;
        this.themes = themes;
        this.listener = listener;
        savedLockType = PreferenceStore.getDefaultLockViewType(context);
        savedTheme = PreferenceStore.getUnlockBackground(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is a background preview. Its layout follows the adapter's lock type: the passcode
        // layout for PIN and the pattern layout for every other type.
        if (viewType == 0) {
            int layout = R.layout.item_theme_pattern;
            View view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
            if (lockType == LockType.PIN) {
                layout = R.layout.item_theme_passcode;
                view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
            }
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_theme_gallery, viewGroup, false);
            return new ViewHolderGallery(view);
        }
    }

    void refresh() {
        savedLockType = PreferenceStore.getDefaultLockViewType(context);
        savedTheme = PreferenceStore.getUnlockBackground(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry equal to ITEM_THEME_GALLERY becomes the gallery tile (type 1). Any other
        // string, null included, is treated as a background name (type 0).
        if (TextUtils.equals(themes.get(position), "ITEM_THEME_GALLERY")) {
            return 1;
        } else {
            return 0;
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_background_unlock)
        ImageView ivBackgroundUnlock;

        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onBind() {
            ivSelected.setVisibility(View.GONE);
        }

        private void onThemeClick(String theme, View view) {
            if (listener != null)
                listener.onThemeSelected(lockType, theme);
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            String theme = themes.get(position);
            AppUtils.loadImageWithTransformation(context, VaultFiles.resolveBackground(context,theme), 0, Priority.IMMEDIATE, ivBackgroundUnlock);
            // Example: with the adapter built for PIN but PATTERN saved, no row is marked, even if
            // its theme equals the saved one. This method only ever shows the mark; hiding it is
            // left to onBind.
            if (lockType == savedLockType && TextUtils.equals(theme, savedTheme))
                ivSelected.setVisibility(View.VISIBLE);

            if (PreferenceStore.isHideIconAppOnLockScreen(context)) {
                ivAppIcon.setVisibility(View.GONE);
            } else {
                ivAppIcon.setVisibility(View.VISIBLE);
            }

            // The listener reports the adapter's own lock type, not the saved one, together with
            // this row's theme string.
            ivBackgroundUnlock.setOnClickListener(view -> onThemeClick(theme,view));
        }
    }

    public class ViewHolderGallery extends BaseViewHolder {

        @BindView(R.id.item_container)
        ViewGroup itemContainer;

        @Override
        protected void onBind() {
            // no-op
        }

        ViewHolderGallery(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void onContainerClick(View view) {
            if (listener != null)
                listener.onGalleryClicked();
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            itemContainer.setOnClickListener(this::onContainerClick);
        }
    }

    /**
     * Implemented by the screen hosting the grid. Calls are skipped when the adapter was given a
     * null listener.
     */
    public interface ThemeSelectionListener {
        void onThemeSelected(LockType lockType, String theme);

        void onGalleryClicked();
    }
}
