/*
 * Shows one row per media folder with its name, item count and a thumbnail of its first item, and
 * keeps a multi-select state keyed by folder path. In normal mode a row tap goes to
 * FolderSelectionListener.onFolderClicked. In selection mode it toggles the folder's path, redraws
 * the row and fires onSelectionChanged. selectAll and setSelectionMode switch the mode and redraw
 * every row, and getSelectedFolders maps the stored paths back to folder objects.
 */
package com.studio.vault.ui.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtils;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseViewHolder;
import com.studio.vault.data.models.MediaFolder;
import com.studio.vault.data.models.MediaObj;

import java.util.ArrayList;
import java.util.List;

public class ItemMediaFolderAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<MediaFolder> folders;
    private FolderSelectionListener listener;
    private boolean selectionMode;
    /**
     * Selection is remembered by folder path rather than by position, and getSelectedFolders
     * matches folders back by that path.
     */
    private List<String> selectedPaths;

    public class ViewHolder
            extends BaseViewHolder {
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * In selection mode a tap only toggles this folder; onFolderClicked is not called.
         */
        private void onItemClick(int position, MediaFolder folder, View view) {
            if (ItemMediaFolderAdapter.this.selectionMode) {
                ItemMediaFolderAdapter.this.toggleSelection(position);
            } else if (ItemMediaFolderAdapter.this.listener != null) {
                ItemMediaFolderAdapter.this.listener.onFolderClicked(folder);
            }
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void bindItem(int position) {
            super.bindItem(position);
            MediaObj firstMedia = null;
            final MediaFolder folder = folders.get(position);
            // An empty media list leaves firstMedia null, so the block below that sets the select
            // mark, play badge and thumbnail is skipped for this row.
            if (!AppUtils.isEmpty(folder.getMediaObjList())) {
                firstMedia = folder.getMediaObjList().get(0);
            }
            tvFolderName.setText(folder.getName());
            // Example: a folder holding 12 items shows "(12)".
            tvImageCount.setText(String.format("(%d)", folder.getMediaObjList().size()));
            if (firstMedia != null) {
                if (ItemMediaFolderAdapter.this.selectionMode) {
                    this.ivSelect.setVisibility(View.VISIBLE);
                    // The checked icon depends only on whether this folder's path is in
                    // selectedPaths, so toggleSelection just edits that list and redraws the row.
                    if (ItemMediaFolderAdapter.this.selectedPaths.contains(folder.getPath())) {
                        this.ivSelect.setImageResource(R.drawable.ic_check_theme_store);
                    } else {
                        this.ivSelect.setImageResource(R.drawable.iv_circle_white);
                    }
                } else {
                    this.ivSelect.setVisibility(View.GONE);
                }
                if (firstMedia.isVideo()) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                app.image.ImageLoader.load(ItemMediaFolderAdapter.this.context, firstMedia.getPath(), 0, this.ivAvatar);
            }
            itemView.setOnClickListener(v -> ViewHolder.this.onItemClick(position, folder, v));
        }

        @Override
        protected void onBind() {
        }
    }

    public interface FolderSelectionListener {
        void onFolderClicked(MediaFolder folder);

        void onSelectionChanged();
    }

    public ItemMediaFolderAdapter(Context context, List<MediaFolder> list, FolderSelectionListener folderSelectionListener) {
        this.selectedPaths = new ArrayList<>();
        this.context = context;
        this.folders = list;
        this.listener = folderSelectionListener;
    }

    /**
     * Adds the path if absent and removes it if present, then redraws only this row before
     * notifying the listener.
     */
    private void toggleSelection(int position) {
        MediaFolder mediaFolder = this.folders.get(position);
        if (this.selectedPaths.contains(mediaFolder.getPath())) {
            this.selectedPaths.remove(mediaFolder.getPath());
        } else {
            this.selectedPaths.add(mediaFolder.getPath());
        }
        notifyItemChanged(position);
        if (this.listener != null) {
            this.listener.onSelectionChanged();
        }
    }

    /**
     * Walks the selected paths in the order they were picked and adds every folder with an equal
     * path, so the result follows selection order; with nothing selected it returns a new empty
     * list.
     */
    public List<MediaFolder> getSelectedFolders() {
        if (!AppUtils.isEmpty(this.selectedPaths)) {
            ArrayList<MediaFolder> result = new ArrayList<>();
            for (String path : this.selectedPaths) {
                for (MediaFolder mediaFolder : this.folders) {
                    if (!TextUtils.equals(mediaFolder.getPath(), path)) continue;
                    result.add(mediaFolder);
                }
            }
            return result;
        }
        return new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    public boolean isAllSelected() {
        // True only in selection mode, and decided by count: with 4 folders and 4 stored paths it
        // returns true.
        if (this.selectionMode && this.folders != null && this.selectedPaths.size() == this.folders.size()) {
            return true;
        }
        return false;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_media_folder, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Works as a toggle while entering selection mode: if the stored count equals the folder
     * count, every path is cleared, otherwise the list is refilled with all folder paths. Example:
     * 3 folders with 1 selected gives 3 selected, and calling again gives 0.
     */
    public void selectAll() {
        this.selectionMode = true;
        if (this.selectedPaths.size() == this.folders.size()) {
            this.selectedPaths.clear();
        } else {
            this.selectedPaths.clear();
            int index = 0;
            while (index < this.folders.size()) {
                this.selectedPaths.add(this.folders.get(index).getPath());
                ++index;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Leaving selection mode drops every stored path, so re-entering starts empty; entering keeps
     * the current paths.
     */
    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        if (!enabled) {
            this.selectedPaths.clear();
        }
        this.notifyDataSetChanged();
    }
}
