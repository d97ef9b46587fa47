/*
 * Lists audio items as rows showing a selection checkbox, the display name, a formatted size and a
 * thumbnail, with the date field hidden. Selection state lives in each item's enable flag, not in
 * the adapter: the checkbox only mirrors it, and selectAll and deselectAll set it on every item in
 * the caller's list and then redraw. setAudios swaps in a new list and redraws. A tap on a row
 * hands the item to the listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.file.recovery.R;
import com.bumptech.glide.Glide;

import app.contacts.FileHelper;
import app.databinding.ItemAudioBinding;
import app.extensions.AudioItem;

import androidx.annotation.NonNull;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder>{
    /**
     * Null until setAudios runs; getItemCount reports 0 then, while selectAll and deselectAll need
     * it set because they call size() on it directly.
     */
    public List<AudioItem> audios;
    public OnAudioClickListener listener;

    public void setAudios(List<AudioItem> audioList) {
        this.audios = audioList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if (audios != null) {
            return audios.size();
        }
        return 0;
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        public ItemAudioBinding binding;

        public AudioViewHolder(@NonNull ItemAudioBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public void setOnAudioClickListener(OnAudioClickListener onClickAudioItem) {
        listener = onClickAudioItem;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioAdapter.AudioViewHolder holder, int position) {
        AudioItem audio = audios.get(position);
        holder.binding.checkBox.setChecked(audio.isEnable());
        // The checkbox can't be toggled on its own, so it always reflects the item's enable flag
        // and the row's click listener handles the tap.
        holder.binding.checkBox.setClickable(false);
        holder.binding.txtFileName.setText(audio.getDisplayName());
        holder.binding.txtFileSize.setText(FileHelper.formatFileSize(audio.getSize()));
        holder.binding.txtFileDate.setVisibility(View.GONE);
        // With a thumbnail, Glide shows the audio icon while loading and again if loading fails;
        // without one, the icon itself is loaded.
        if (audio.getThumbnail() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(audio.getThumbnail())
                    .placeholder(R.drawable.ic_audio_recovery)
                    .error(R.drawable.ic_audio_recovery)
                    .into(holder.binding.imgIconFile);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_audio_recovery)
                    .into(holder.binding.imgIconFile);
        }
        holder.itemView.setOnClickListener(v -> onItemClick(audio, v));
    }

    private void onItemClick(AudioItem audio, View v) {
        // The listener is called without a null check, so setOnAudioClickListener must run before
        // any row can be tapped.
        listener.onAudioClick(audio);
    }

    @NonNull
    @Override
    public AudioAdapter.AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioAdapter.AudioViewHolder(ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnAudioClickListener {
        void onAudioClick(AudioItem item);
    }

    /**
     * Sets every item's flag and redraws all rows so each checkbox picks up the change.
     */
    public void selectAll() {
        for (int i = 0; i < audios.size(); i++) {
            audios.get(i).setEnable(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < audios.size(); i++) {
            audios.get(i).setEnable(false);
        }
        notifyDataSetChanged();
    }
}
