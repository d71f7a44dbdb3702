/*
 * Shows vault albums as rows, each with its first media item's thumbnail, the album name and a
 * media count, and runs a multi-select mode keyed by album path. ViewHolder.bindItem reads the
 * adapter's albums, selectedPaths and selectionMode directly on every bind. A long press on a
 * thumbnail turns selection mode on and selects that album. After that, taps toggle selection;
 * outside the mode, taps go to onAlbumClick. Callers read the choice with getSelectedItems and end
 * the mode with setSelectionMode(false).
 */
package com.studio.vault.ui.vault;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtils;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseViewHolder;
import com.studio.vault.data.models.AlbumVault;
import com.studio.vault.data.models.MediaVault;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemAlbumVaultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context             context;
    private List<AlbumVault>    albums;
    /**
     * Paths of selected albums in the order they were picked; rows are matched by path, not
     * position, so albums sharing a path are marked together.
     */
    private List<String>        selectedPaths = new ArrayList<>();
    private boolean             selectionMode;
    /**
     * Gets taps outside selection mode and a notice after each single toggle; it may be null.
     */
    private AlbumActionListener listener;

    public interface AlbumActionListener {
        void onAlbumClick(AlbumVault album);
        void onSelectionChanged();
    }

    public ItemAlbumVaultAdapter(Context context, List<AlbumVault> albums, AlbumActionListener listener) {
        this.context  = context;
        this.albums   = albums;
        this.listener = listener;
    }

    /**
     * Turning the mode off also empties the selection, and every row is rebound so select markers
     * appear or vanish.
     */
    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (!enabled) selectedPaths.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_vault_album, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * For each selected path it scans every album, so results follow selection order and duplicate
     * paths add every match; 2 selected paths over 10 albums make 20 comparisons.
     */
    public List<AlbumVault> getSelectedItems() {
        if (AppUtils.isEmpty(selectedPaths)) return new ArrayList<>();
        List<AlbumVault> result = new ArrayList<>();
        for (String path : selectedPaths) {
            for (AlbumVault a : albums) {
                if (TextUtils.equals(a.getPath(), path)) {
                    result.add(a);
                }
            }
        }
        return result;
    }

    /**
     * Flips the album's path in or out, rebinds only that row, then notifies the listener;
     * selectAll and setSelectionMode do not call onSelectionChanged.
     */
    private void toggleSelection(int position) {
        AlbumVault album = albums.get(position);
        if (selectedPaths.contains(album.getPath())) {
            selectedPaths.remove(album.getPath());
        } else {
            selectedPaths.add(album.getPath());
        }
        notifyItemChanged(position);
        if (listener != null) listener.onSelectionChanged();
    }

    // Enters selection mode; selects everything, or clears the selection if all are already selected.
    public void selectAll() {
        selectionMode = true;
        // Compares counts only: with 3 albums and 3 selected paths it clears, with 2 it clears and
        // re-adds all 3 paths.
        if (selectedPaths.size() == albums.size()) {
            selectedPaths.clear();
        } else {
            selectedPaths.clear();
            for (int i = 0; i < albums.size(); i++) {
                selectedPaths.add(albums.get(i).getPath());
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;

        @BindView(R.id.iv_play)
        ImageView ivPlay;

        @BindView(R.id.iv_select)
        AppCompatImageView ivSelect;

        @BindView(R.id.tv_folder_name)
        TextView tvFolderName;

        @BindView(R.id.tv_image_count)
        TextView tvImageCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returning false in selection mode leaves the press unconsumed, so Android delivers the
         * ordinary click on release and the long press toggles like a tap.
         */
        private boolean onItemLongClick(int position, View view) {
            if (!selectionMode) {
                // The mode must be on before the toggle so the rebound row shows its check mark.
                setSelectionMode(true);
                toggleSelection(position);
                return true;
            }
            return false;
        }

        private void onItemClick(int position, AlbumVault album, View view) {
            if (selectionMode) {
                toggleSelection(position);
            } else if (listener != null) {
                listener.onAlbumClick(album);
            }
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindItem(int position) {
            super.bindItem(position);

            AlbumVault  album      = albums.get(position);
            // The first media item supplies the thumbnail and the video flag; an album with no
            // media skips the whole marker and thumbnail block below.
            MediaVault  firstMedia = AppUtils.isEmpty(album.getMediaVaultList()) ? null : album.getMediaVaultList().get(0);

            tvFolderName.setText(album.getName());
            // An album holding 12 items shows "(12)".
            tvImageCount.setText(String.format("(%d)", album.getMediaVaultList().size()));

            if (firstMedia != null) {
                if (selectionMode) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (selectedPaths.contains(album.getPath())) {
                        ivSelect.setImageResource(R.drawable.ic_check_theme_store);
                    } else {
                        ivSelect.setImageResource(R.drawable.iv_circle_white);
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                }

                if (firstMedia.isVideo()) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                ImageLoader.load(context, firstMedia.getPath(), 0, ivAvatar);
            }

            // These listeners capture this bind's position and album and are replaced on each
            // rebind.
            ivAvatar.setOnLongClickListener(view -> onItemLongClick(position, view));
            ivAvatar.setOnClickListener(view -> onItemClick(position, album, view));
        }

        @Override
        protected void onBind() {

        }
    }
}
