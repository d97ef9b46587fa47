/*
 * Shows videos as thumbnails that Glide loads from their paths. Each row has a checkbox that is
 * always visible and an overlay marking selected items, both driven by the item's enable flag.
 * setVideos swaps in the caller's list and redraws, selectAll and deselectAll set the flag on
 * every video and redraw, and a tap hands the video to the listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import java.util.List;

import app.databinding.ItemHideVideoBinding;
import app.extensions.VideoModelExt;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Null until setVideos runs; getItemCount treats that as empty, but selectAll and deselectAll
     * need it set because they call size() on it directly.
     */
    public List<VideoModelExt> videos;
    public OnVideoClickListener listener;

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ItemHideVideoBinding binding;

        public VideoViewHolder(@NonNull ItemHideVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setVideos(List<VideoModelExt> mListVideo) {
        this.videos = mListVideo;
        notifyDataSetChanged();

    }

    public void setOnVideoClickListener(OnVideoClickListener onClickItemListener) {
        listener = onClickItemListener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(ItemHideVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoModelExt videoItem = videos.get(position);
        Glide.with(holder.itemView.getContext())
                .load(videoItem.getPath())
                .into(holder.binding.videoImage);

        holder.binding.selectBox.setChecked(videoItem.isEnable());
        // The box can't be toggled on its own, so it only mirrors the video's flag.
        holder.binding.selectBox.setClickable(false);
        // Set on every bind, so a recycled row always shows the box.
        holder.binding.selectBox.setVisibility(View.VISIBLE);
        // The overlay appears only on selected videos, alongside the checked box.
        holder.binding.selectedView.setVisibility(videoItem.isEnable() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> onItemClick(videoItem, v));
    }

    private void onItemClick(VideoModelExt videoItem, View v) {
        // Called without a null check, so setOnVideoClickListener must run before videos are
        // tapped.
        listener.onVideoClick(videoItem);
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    public void selectAll() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).setEnable(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < videos.size(); i++) {
            videos.get(i).setEnable(false);
        }
        notifyDataSetChanged();
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoModelExt item);
    }
}
