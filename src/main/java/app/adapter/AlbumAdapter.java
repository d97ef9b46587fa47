/*
 * Shows a list of albums, each row loading the album's cover into an image with Glide and putting
 * its name in a text view. The list starts empty and setAlbums replaces it as a whole, then
 * redraws every row. A tap on a row goes through onItemClick to the optional listener with the
 * album and the position it was bound at.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.melbenex.model.Album;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemAlbumBinding;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before setAlbums is called. setAlbums stores
     * the caller's list by reference, so later changes to that list show up only after the adapter
     * is notified.
     */
    public List<Album> albums = new ArrayList<>();
    public OnAlbumClickListener listener;

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ItemAlbumBinding binding;

        public AlbumViewHolder(@NonNull ItemAlbumBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public void setAlbums(List<Album> albumList) {
        this.albums = albumList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        Glide.with(holder.binding.getRoot().getContext()).load(album.cover).into(holder.binding.albumImage);
        holder.binding.albumName.setText(album.name);
        // The position is captured when the row is bound and passed to the listener as is.
        holder.itemView.setOnClickListener(v -> onItemClick(album, position, v));
    }

    private void onItemClick(Album album, int pos, View v) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onAlbumClick(album, pos);
        }
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumAdapter.AlbumViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(Album album, int position);
    }
}
