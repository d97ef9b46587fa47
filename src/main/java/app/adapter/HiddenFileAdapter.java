/*
 * Lists hidden files by name, with the size of the file found at its new path and a selection
 * checkbox that appears only in edit mode. Taps and long presses both forward just the file to the
 * listener. Selection lives in each file's enable flag, which selectAll and deselectAll set across
 * the whole list before redrawing. setEditMode changes only the flag, so checkbox visibility
 * updates once the rows are bound again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.melbenex.extensions.HideFileExt;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

import app.contacts.FileHelper;

import app.databinding.ItemHideFileBinding;

public class HiddenFileAdapter extends RecyclerView.Adapter<HiddenFileAdapter.HiddenFileViewHolder> {

    /**
     * Stored by reference from the constructor or setFiles; getItemCount treats null as empty, but
     * selectAll and deselectAll need a non-null list.
     */
    public List<HideFileExt> files;
    public OnHiddenFileClickListener listener;
    public boolean editMode = false;

    public HiddenFileAdapter(List<HideFileExt> mListFile) {
        this.files = mListFile;
    }

    public void setFiles(List<HideFileExt> mListFile) {
        this.files = mListFile;
        notifyDataSetChanged();
    }

    public static class HiddenFileViewHolder extends RecyclerView.ViewHolder {
        public ItemHideFileBinding binding;
        public HiddenFileViewHolder(@NonNull ItemHideFileBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public interface OnHiddenFileClickListener {
        void onItemClick(HideFileExt file);
        void onItemLongClick(HideFileExt file);
    }

    @NonNull
    @Override
    public HiddenFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HiddenFileViewHolder(ItemHideFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        if (files != null) {
            return files.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HiddenFileViewHolder holder, int position) {
        HideFileExt file = files.get(position);
        holder.binding.txtFileName.setText(file.getName());

        // The size is read from the file at its new path on every bind; a missing file has length
        // 0 and is shown as a zero size.
        holder.binding.txtFileSize.setText(FileHelper.formatFileSize(new File(file.getNewPathUrl()).length()));

        holder.binding.checkBox.setChecked(file.isEnable());
        holder.binding.checkBox.setClickable(false);

        // INVISIBLE keeps the checkbox's space, so rows line up the same whether or not edit mode
        // is on.
        if (editMode)
            holder.binding.checkBox.setVisibility(View.VISIBLE);
        else
            holder.binding.checkBox.setVisibility(View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> onItemClick(file, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(file, v));
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    /**
     * Returning true consumes the long press, so the plain tap handler does not also run.
     */
    private boolean onItemLongClick(HideFileExt file, View v) {
        listener.onItemLongClick(file);
        return true;
    }

    private void onItemClick(HideFileExt file, View v) {
        // Called without a null check, so the listener must be set before rows are tapped.
        listener.onItemClick(file);
    }

    public void setOnHiddenFileClickListener(OnHiddenFileClickListener onClickFileItem) {
        this.listener = onClickFileItem;
    }

    public void selectAll() {
        for (HideFileExt file : files) {
            file.setEnable(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (HideFileExt file : files) {
            file.setEnable(false);
        }
        notifyDataSetChanged();
    }

}
