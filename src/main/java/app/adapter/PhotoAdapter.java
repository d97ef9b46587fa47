/*
 * Shows photos with a placeholder while loading and on failure, a checkbox shown only in edit
 * mode, and a dark overlay on selected photos. The list is final and given once to the
 * constructor, so data changes come from changing that same list and notifying the adapter. Taps
 * and long presses on the card go to the listener with the photo and its bound position. selectAll
 * and deselectAll set every photo's enable flag and redraw, while setEditMode only stores the
 * flag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.file.recovery.R;
import com.bumptech.glide.Glide;
import com.elrelin.melbenex.model.PhotoItem;

import androidx.annotation.NonNull;

import java.util.List;

import app.databinding.ItemPhotoBinding;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Final, so the adapter always shows this one list; its contents may change but the reference
     * cannot be swapped.
     */
    public final List<PhotoItem> photos;
    public OnPhotoClickListener listener;
    public boolean editMode = false;


    public PhotoAdapter(List<PhotoItem> data) {
        this.photos = data;
    }

    @Override
    public int getItemCount() {
        if (photos != null) {
            return photos.size();
        }
        return 0;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ItemPhotoBinding binding;

        public PhotoViewHolder(@NonNull ItemPhotoBinding photoBinding) {
            super(photoBinding.getRoot());
            binding = photoBinding;
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onListenerItem) {
        this.listener = onListenerItem;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // A position past the end of the list binds nothing, and the holder keeps whatever it
        // showed before.
        if (position < photos.size()) {
            PhotoItem item = photos.get(position);
            Glide.with(holder.itemView.getContext())
                    .load(item.getPathPhoto())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(holder.binding.imgHide);
            holder.binding.checkbox.setChecked(item.isEnable());
            holder.binding.checkbox.setClickable(false);
            if (editMode) {
                holder.binding.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.binding.checkbox.setVisibility(View.INVISIBLE);
            }
            // The overlay is visible exactly when the photo is selected, matching the checked
            // state of the box.
            holder.binding.viewDark.setVisibility(item.isEnable() ? View.VISIBLE : View.INVISIBLE);
            // Taps and long presses are attached to itemCardView rather than to the row's root
            // view.
            holder.binding.itemCardView.setOnClickListener(v -> onItemClick(item, position, v));
            holder.binding.itemCardView.setOnLongClickListener(v -> onItemLongClick(item, position, v));
        }
    }

    /**
     * Returning true consumes the long press, so the plain tap handler does not also fire.
     */
    private boolean onItemLongClick(PhotoItem item, int position, View v) {
        listener.onItemLongClick(item, position);
        return true;
    }

    private void onItemClick(PhotoItem item, int position, View v) {
        listener.onItemClick(item, position);
    }

    @NonNull
    @Override
    public PhotoAdapter.PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoAdapter.PhotoViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Does not redraw; the checkbox visibility changes only when rows are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public interface OnPhotoClickListener {
        void onItemLongClick(PhotoItem photo, int pos);
        void onItemClick(PhotoItem photo, int pos);
    }

    public void selectAll() {
        // Iterates photos directly, so it needs a non-null list from the constructor.
        for (PhotoItem photo : photos) {
            photo.setEnable(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (PhotoItem photo : photos) {
            photo.setEnable(false);
        }
        notifyDataSetChanged();
    }
}
