/*
 * Shows one folder's media as grid cells and tracks which of them are selected. The adapter reads
 * the list it was given in place, so its owner refills that list and notifies. Selection lives in
 * selectionMode and selectedPaths, and only toggleSelection reports changes through
 * SelectionListener. A tap enters selection mode if needed and toggles that cell. setSelectionMode
 * and selectAll redraw every row but do not call the listener, so their callers must update their
 * own UI.
 */
package com.studio.vault.ui.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoader;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseViewHolder;
import com.studio.vault.data.models.MediaObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The media of one folder in the picker's grid. Selection is kept as media paths, not positions,
 * so it lasts through rebinds and reloads.
 */
public class ItemMediaAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<MediaObj> mediaList;
    private SelectionListener listener;
    private boolean selectionMode;
    /**
     * A path appears at most once, since toggleSelection removes a path that is already present
     * instead of adding it again.
     */
    private List<String> selectedPaths = new ArrayList<>();

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public ItemMediaAdapter(Context context, List<MediaObj> mediaList, SelectionListener listener) {
        this.context = context;
        // The list is kept by reference, so the owner's changes show after a notify call.
        this.mediaList = mediaList;
        this.listener = listener;
    }

    /**
     * Leaving selection mode drops the selection. Every row redraws so the select icons show or
     * hide together.
     */
    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (!enabled) {
            selectedPaths.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Works as a toggle and turns selection mode on: selects every item, or clears the selection
     * when all are already selected.
     */
    public void selectAll() {
        selectionMode = true;
        // Example: with 5 items and 5 selected, the selection is cleared; with 3 selected, it is
        // rebuilt with all 5 paths in list order.
        if (selectedPaths.size() == mediaList.size()) {
            selectedPaths.clear();
        } else {
            selectedPaths.clear();
            for (MediaObj mediaObj : mediaList) {
                selectedPaths.add(mediaObj.getPath());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Results follow selection order. Returns a new empty list when nothing is selected.
     */
    public List<MediaObj> getSelectedItems() {
        // Example: selected paths B then A yield the objects for B then A; a path with no matching
        // item, such as one missing after a reload, is skipped.
        List<MediaObj> result = new ArrayList<>();
        for (String path : selectedPaths) {
            for (MediaObj mediaObj : mediaList) {
                if (TextUtils.equals(mediaObj.getPath(), path)) {
                    result.add(mediaObj);
                }
            }
        }
        return result;
    }

    private void toggleSelection(int position) {
        MediaObj mediaObj = mediaList.get(position);
        if (selectedPaths.contains(mediaObj.getPath())) {
            selectedPaths.remove(mediaObj.getPath());
        } else {
            selectedPaths.add(mediaObj.getPath());
        }
        // Only the toggled row is redrawn; the listener then lets the owner refresh its actions.
        notifyItemChanged(position);
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_media)
        ImageView ivMedia;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_play)
        ImageView ivPlay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The play icon is set once per holder; bindItem only shows or hides it.
            ivPlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }

        @Override
        public void bindItem(int position) {
            super.bindItem(position);
            MediaObj mediaObj = mediaList.get(position);
            ImageLoader.load(context, mediaObj.getPath(), 0, ivMedia);
            if (selectionMode) {
                ivSelect.setVisibility(View.VISIBLE);
                if (selectedPaths.contains(mediaObj.getPath())) {
                    ivSelect.setImageResource(R.drawable.ic_check_theme_store);
                } else {
                    ivSelect.setImageResource(R.drawable.iv_circle_white);
                }
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            ivPlay.setVisibility(mediaObj.isVideo() ? View.VISIBLE : View.GONE);
            // The position is the one from bind time; notifyItemChanged rebinds after each toggle.
            itemView.setOnClickListener(v -> onItemClick(position));
            itemView.setOnLongClickListener(v -> onItemLongClick(position));
        }

        @Override
        protected void onBind() {
        }

        /**
         * A picker item has nothing to open, so a tap selects it, entering selection mode first
         * when needed.
         */
        private void onItemClick(int position) {
            if (!selectionMode) {
                // setSelectionMode redraws all rows first, so every cell shows its select icon
                // before this one is toggled.
                setSelectionMode(true);
            }
            toggleSelection(position);
        }

        /**
         * The first long press enters selection mode with this item selected. In selection mode
         * it does nothing and is not consumed.
         */
        private boolean onItemLongClick(int position) {
            if (!selectionMode) {
                // The tap path is reused, so the first long press both enters selection mode and
                // selects this item.
                onItemClick(position);
                return true;
            }
            return false;
        }
    }
}
