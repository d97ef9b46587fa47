/*
 * Shows one list that mixes two kinds of rows: entries with file type 0 are drawn as folders with
 * just a name, all others as hidden-file rows with name, on-disk size and a read-only selection
 * checkbox. getItemViewType returns the layout resource id itself, onCreateViewHolder inflates
 * that id and wraps it in the matching binding, and onBindViewHolder reaches the right drawing
 * code through the shared ItemBinder interface. Folder taps go to onFolderClick and file taps to
 * onHiddenFileClick on the single listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.file.recovery.R;
import com.elrelin.melbenex.extensions.FileModelExt;
import com.elrelin.melbenex.model.FileModel;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

import app.contacts.FileHelper;

import app.databinding.FolderItemBinding;
import app.databinding.ItemHideFileBinding;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; setFiles replaces it and redraws everything, while the constructor just
     * stores it.
     */
    public List<FileModelExt> files;
    public static final int folderLayout = R.layout.item_folder;
    public static final int hideFileLayout = R.layout.item_hide_file;
    public OnFileClickListener listener;

    public FileAdapter(List<FileModelExt> mListFile) {
        this.files = mListFile;
    }

    public void setFiles(List<FileModelExt> mListFile) {
        this.files = mListFile;
        notifyDataSetChanged();
    }

    public void setOnFileClickListener(OnFileClickListener onClickItem) {
        listener = onClickItem;
    }

    @Override
    public int getItemCount() {
        if (files != null) {
            return files.size();
        }
        return 0;
    }

    public interface OnFileClickListener {
        void onFolderClick(FileModel file);
        void onHiddenFileClick(FileModelExt file);
    }

    // the layout id doubles as the view type
    @Override
    public int getItemViewType(int position) {
        // File type 0 means folder; any other value, such as 1 or 2, gets the hidden-file layout.
        if (files.get(position).getFileType() == 0) {
            return folderLayout;
        } else
            return hideFileLayout;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemBinder)holder).bind(files.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        // Only hideFileLayout gets a file holder; every other view type falls back to the folder
        // holder, which covers the two ids getItemViewType can return.
        return viewType == hideFileLayout
                ? new FileViewHolder(ItemHideFileBinding.bind(view))
                : new FolderViewHolder(FolderItemBinding.bind(view));
    }

    /**
     * onBindViewHolder casts each holder to this interface, so any new holder type must implement
     * it or binding fails with a ClassCastException.
     */
    public interface ItemBinder {
        void bind(FileModelExt model, int position);
    }

    /**
     * An inner, non-static class so its tap handler can reach the adapter's listener field.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

        public ItemHideFileBinding binding;

        public FileViewHolder(ItemHideFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(FileModelExt fileModelExt, int position) {
            // The size is read from the file on disk at every bind rather than from the model;
            // File.length gives 0 for a missing file, so such a row shows a zero size.
            binding.txtFileSize.setText(FileHelper.formatFileSize(new File(fileModelExt.getPath()).length()));
            binding.txtFileName.setText(fileModelExt.getName());
            binding.checkBox.setChecked(fileModelExt.isEnable());
            binding.checkBox.setClickable(false);
            // The tap is attached to layoutItem rather than to the row's root view.
            binding.layoutItem.setOnClickListener(v -> onItemClick(fileModelExt, v));
        }

        private void onItemClick(FileModelExt file, View v) {
            // Called without a null check, so the listener must be set before hidden files are
            // tapped.
            listener.onHiddenFileClick(file);
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        public FolderItemBinding binding;

        public FolderViewHolder(FolderItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }

        @Override
        public void bind(FileModelExt fileModelExt, int position) {
            binding.txtFileName.setText(fileModelExt.getName());
            binding.itemFolder.setOnClickListener(v -> onItemClick(fileModelExt, v));
        }

        private void onItemClick(FileModelExt file, View v) {
            // The FileModelExt is passed where the interface declares a FileModel, so it reaches
            // the listener as that type.
            listener.onFolderClick(file);
        }
    }
}
