/*
 * Shows images loaded by Glide from their paths, each with a read-only checkbox and a dark overlay
 * that both follow the item's enable flag. setImages swaps in the caller's list and redraws.
 * selectAll and deselectAll set the flag on every image and redraw, and a tap hands the image to
 * the listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import java.util.List;

import app.databinding.ItemPhotoBinding;
import app.extensions.ImageItem;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * Null until setImages runs; the count is 0 then, but selectAll and deselectAll need it set
     * because they call size() on it directly.
     */
    public List<ImageItem> images;
    public OnImageClickListener listener;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ItemPhotoBinding binding;

        public ImageViewHolder(@NonNull ItemPhotoBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public void setImages(List<ImageItem> listImage) {
        this.images = listImage;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    public void setOnImageClickListener(OnImageClickListener onClickItemPhoto) {
        listener = onClickItemPhoto;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        ImageItem imageItem = images.get(position);
        Glide.with(holder.itemView.getContext())
                .load(imageItem.getPath())
                .into(holder.binding.imgHide);
        holder.binding.checkbox.setChecked(imageItem.isEnable());
        // The checkbox can't be toggled on its own, so it only mirrors the item's flag.
        holder.binding.checkbox.setClickable(false);
        // The overlay tracks the flag: a selected image shows both a checked box and the dark
        // layer, and an unselected one shows neither.
        holder.binding.viewDark.setVisibility(imageItem.isEnable() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> onItemClick(imageItem, v));
    }

    private void onItemClick(ImageItem imageItem, View v) {
        // Called without a null check, so setOnImageClickListener must run before images are
        // tapped.
        listener.onImageClick(imageItem);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnImageClickListener {
        void onImageClick(ImageItem item);
    }

    public void selectAll() {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setEnable(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setEnable(false);
        }
        notifyDataSetChanged();
    }
}
