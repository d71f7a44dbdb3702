/*
 * Shows vault media files as rows with a thumbnail, a file name and a play marker for videos, and
 * runs a multi-select mode keyed by file path. ViewHolder.bindItem reads mediaList, selectedPaths
 * and selectionMode from the enclosing adapter on every bind. A long press on a thumbnail starts
 * selection mode and selects that item. After that, taps toggle selection; otherwise taps go to
 * onMediaClick. getSelectedItems returns the chosen files, and setSelectionMode(false) ends the
 * mode and clears the selection.
 */
package com.studio.vault.ui.vault;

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
import com.studio.vault.data.models.MediaVault;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemMediaVaultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context              context;
    private List<MediaVault>     mediaList;
    /**
     * Selected file paths in selection order; items sharing a path are selected and unselected
     * together.
     */
    private List<String>         selectedPaths = new ArrayList<>();
    private boolean              selectionMode;
    private MediaActionListener  listener;

    public interface MediaActionListener {
        void onMediaClick(MediaVault media);
        void onSelectionChanged();
    }

    public ItemMediaVaultAdapter(Context context, List<MediaVault> mediaList, MediaActionListener listener) {
        this.context = context;
        this.mediaList = mediaList;
        this.listener = listener;
    }

    /**
     * Disabling clears the selection; every row is rebound to show or hide its marker.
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_vault_file, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * The outer loop runs over selected paths and the inner one over all media, so results follow
     * selection order; 3 selected out of 50 files make 150 comparisons.
     */
    public List<MediaVault> getSelectedItems() {
        if (AppUtils.isEmpty(selectedPaths)) return new ArrayList<>();

        List<MediaVault> result = new ArrayList<>();
        for (String path : selectedPaths) {
            for (MediaVault m : mediaList) {
                if (TextUtils.equals(m.getPath(), path)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /**
     * Flips one path, rebinds just that row, then notifies the listener; this is the only place
     * onSelectionChanged is called.
     */
    private void toggleSelection(int position) {
        MediaVault media = mediaList.get(position);
        if (selectedPaths.contains(media.getPath())) {
            selectedPaths.remove(media.getPath());
        } else {
            selectedPaths.add(media.getPath());
        }
        notifyItemChanged(position);
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    // Enters selection mode; selects everything, or clears the selection if all are already selected.
    public void selectAll() {
        selectionMode = true;
        // Toggles by count: 4 files with 4 selected clears, while 4 files with 1 selected clears
        // and then selects all 4.
        if (selectedPaths.size() == mediaList.size()) {
            selectedPaths.clear();
        } else {
            selectedPaths.clear();
            for (int i = 0; i < mediaList.size(); i++) {
                selectedPaths.add(mediaList.get(i).getPath());
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_media)
        AppCompatImageView ivMedia;

        @BindView(R.id.iv_select)
        AppCompatImageView ivSelect;

        @BindView(R.id.iv_play)
        ImageView ivPlay;

        @BindView(R.id.tv_file_name)
        TextView tvFileName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);

            MediaVault media = mediaList.get(position);
            tvFileName.setText(media.getName());

            // The thumbnail is reloaded on every bind, in and out of selection mode.
            ImageLoader.load(context, media.getPath(), 0, ivMedia);

            if (selectionMode) {
                ivSelect.setVisibility(View.VISIBLE);
                if (selectedPaths.contains(media.getPath())) {
                    ivSelect.setImageResource(R.drawable.ic_check_theme_store);
                } else {
                    ivSelect.setImageResource(R.drawable.iv_circle_white);
                }
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            if (media.isVideo()) {
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
            }

            // The listeners hold this bind's position and item; each notifyItemChanged or
            // notifyDataSetChanged rebind replaces them.
            ivMedia.setOnLongClickListener(view -> onItemLongClick(position, view));
            ivMedia.setOnClickListener(view -> onItemClick(position, media, view));
        }

        @Override
        protected void onBind() {

        }

        /**
         * Consumes the press only when entering selection mode; returning false lets Android
         * perform the normal click on release, which toggles the item.
         */
        private boolean onItemLongClick(int position, View view) {
            if (!selectionMode) {
                // Setting the mode first makes the toggled row rebind with its check mark visible.
                setSelectionMode(true);
                toggleSelection(position);
                return true;
            }
            return false;
        }

        private void onItemClick(int position, MediaVault media, View view) {
            if (selectionMode) {
                toggleSelection(position);
            } else {
                if (listener != null) {
                    listener.onMediaClick(media);
                }
            }
        }
    }
}
