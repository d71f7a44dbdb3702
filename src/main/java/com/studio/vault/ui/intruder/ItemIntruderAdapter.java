/*
 * Feeds the intruder grid from a path list the caller owns and tracks which paths are selected. In
 * normal mode a tap reports the path to the listener, which in the fragment opens the pager; a
 * long press turns on select mode and selects that item, after which taps toggle selection. The
 * selection list is handed out by reference, so the fragment reads and trims it directly.
 */
package com.studio.vault.ui.intruder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseViewHolder;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemIntruderAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  private List<String> paths;
  private Context context;
  private OnItemClickListener listener;
  private boolean selectMode;
  /**
   * Selected paths in the order chosen; toggleSelection adds a path only when it is absent.
   */
  private List<String> selectedPaths = new ArrayList<>();

  public ItemIntruderAdapter(Context context, List<String> paths, OnItemClickListener listener) {
    this.context = context;
    this.paths = paths;
    this.listener = listener;
  }

  /**
   * Adds or removes the path at position and redraws only that row.
   */
  private void toggleSelection(int position) {
    String path = paths.get(position);
    if (selectedPaths.contains(path)) {
      this.selectedPaths.remove(path);
    }else {
      this.selectedPaths.add(path);
    }
    notifyItemChanged(position);
  }

  public List<String> getSelectedPaths() {
    return selectedPaths;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {

    holder.bindItem(position);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_intruder, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Works as select-all or select-none by count: 5 of 5 selected becomes 0, 3 of 5 becomes 5;
   * select mode is always turned on.
   */
  public void selectAll() {
    selectMode = true;
    if (this.selectedPaths.size() == this.paths.size()) {
      this.selectedPaths.clear();
    }else {
      this.selectedPaths.clear();
      this.selectedPaths.addAll(this.paths);
    }
    notifyDataSetChanged();
  }

  /**
   * Leaving select mode discards the selection; entering keeps any existing one.
   */
  public void setSelectMode(boolean selectMode) {
    this.selectMode = selectMode;
    if (!this.selectMode) {
      this.selectedPaths.clear();
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return paths.size();
  }


  public interface OnItemClickListener {
    void onItemClicked(String path);
  }

  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_media) AppCompatImageView ivMedia;
    @BindView(R.id.tv_file_name) TextView tvFileName;
    @BindView(R.id.iv_select) AppCompatImageView ivSelect;
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }

    /**
     * Acts only outside select mode; returning false inside it leaves the long press unhandled.
     */
    private boolean onLongClick(int position, View view) {
      if (selectMode == false) {
        setSelectMode(true);
        toggleSelection(position);
        return true;
      }else {
        return false;
      }
    }

    private void onItemClick(int position,String path, View view) {
      if (selectMode == true) {
        toggleSelection(position);
      }else {

        if(ItemIntruderAdapter.this.listener != null)
          ItemIntruderAdapter.this.listener.onItemClicked(path);
      }
    }

    @Override
    protected void onBind() {

    }

    @Override
    public void bindItem(int position) {
      super.bindItem(position);

      // The listeners below capture this bind's position and path; rows are rebound on each notify
      // call, so the captured values follow the list.
      String path = paths.get(position);
      tvFileName.setText(FileUtils.getFileName(path));
      ImageLoader.load(context, path, 0, ivMedia);

      if (selectMode) {
        ivSelect.setVisibility(View.VISIBLE);
        if (selectedPaths.contains(path)) {
          ivSelect.setImageResource(R.drawable.ic_check_theme_store);
        } else {
          ivSelect.setImageResource(R.drawable.iv_circle_white);
        }


      } else {
        ivSelect.setVisibility(View.GONE);
      }

      ivMedia.setOnLongClickListener((view)-> onLongClick(position, view));
      ivMedia.setOnClickListener((view)-> onItemClick(position,path, view));

    }
  }
}
