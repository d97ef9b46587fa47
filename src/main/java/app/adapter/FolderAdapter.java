/*
 * Lists folder names as plain text rows using the folder item layout. The list starts empty and
 * setFolders swaps in the caller's list and redraws every row. A tap sends the folder name and the
 * position it was bound at to the listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FolderItemBinding;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderListViewHolder> {
    /**
     * Empty by default so the count is 0 before data arrives; setFolders must not be given null,
     * because getItemCount calls size() on the list directly.
     */
    public List<String> folders = new ArrayList<>();
    public OnFolderClickListener listener;

    public void setFolders(List<String> listFolder) {
        this.folders = listFolder;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderListViewHolder extends RecyclerView.ViewHolder {
        public FolderItemBinding binding;

        public FolderListViewHolder(FolderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderListViewHolder holder, int position) {
        String file = folders.get(position);
        holder.binding.txtFileName.setText(file);
        // The row position is fixed at bind time and passed along with the name.
        holder.itemView.setOnClickListener(v -> onItemClick(file, position, v));
    }

    public interface OnFolderClickListener {
        void onFolderClick(String folder, int position);
    }

    private void onItemClick(String folderName, int position, View v) {
        // Called without a null check, so the listener must be set before any row is tapped.
        listener.onFolderClick(folderName, position);
    }

    @NonNull
    @Override
    public FolderAdapter.FolderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderAdapter.FolderListViewHolder(FolderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
