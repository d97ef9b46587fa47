/*
 * Lists audio items with name, size, the date each was moved and a thumbnail, plus a selection
 * checkbox that is shown only in edit mode. Taps and long presses both go to the listener with the
 * item and its bound position, and the long press is reported as handled. Selection lives in each
 * item's enable flag, which selectAll and deselectAll set across the whole list before redrawing.
 * setAudios and setEditMode only store their values, so the caller has to notify the adapter
 * before the rows change.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.file.recovery.R;
import com.bumptech.glide.Glide;

import app.databinding.ItemAudioBinding;
import app.extensions.HideAudioItem;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.util.List;

import app.contacts.FileHelper;

public class HiddenAudioAdapter extends RecyclerView.Adapter<HiddenAudioAdapter.HiddenAudioViewHolder>{
    public List<HideAudioItem> audios;
    public OnHiddenAudioClickListener listener;
    /**
     * Read during binding to decide whether checkboxes are shown.
     */
    public boolean editMode = false;

    public static class HiddenAudioViewHolder extends RecyclerView.ViewHolder {

        public ItemAudioBinding binding;

        public HiddenAudioViewHolder(@NonNull ItemAudioBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    public HiddenAudioAdapter(List<HideAudioItem> mListAudioHide) {
        this.audios = mListAudioHide;
    }

    /**
     * Replaces the list without notifying the adapter, so rows stay as they are until the caller
     * triggers a redraw.
     */
    public void setAudios(List<HideAudioItem> mListAudioHide) {
        this.audios = mListAudioHide;
    }

    public void setOnHiddenAudioClickListener(OnHiddenAudioClickListener onListenerItem) {
        this.listener = onListenerItem;
    }

    /**
     * Needs a non-null list, because it iterates audios directly.
     */
    public void selectAll() {
        for (HideAudioItem audio : audios) {
            audio.setEnable(true);
        }
        notifyDataSetChanged();
    }

    public interface OnHiddenAudioClickListener {
        void onItemLongClick(HideAudioItem audio, int pos);
        void onItemClick(HideAudioItem audio, int pos);
    }

    @Override
    public int getItemCount() {
        if (audios != null) {
            return audios.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HiddenAudioAdapter.HiddenAudioViewHolder holder, int position) {
        HideAudioItem audio = audios.get(position);
        holder.binding.txtFileName.setText(audio.getDisplayName());
        holder.binding.txtFileSize.setText(FileHelper.formatFileSize(audio.getSize()));
        // Formats the move date in the default date-and-time style of the device's current locale.
        holder.binding.txtFileDate.setText(DateFormat.getDateTimeInstance().format(audio.getMoveDate()));

        holder.binding.checkBox.setChecked(audio.isEnable());
        holder.binding.checkBox.setClickable(false);

        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout stays the same
        // when edit mode is toggled.
        if (editMode) {
            holder.binding.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.binding.checkBox.setVisibility(View.INVISIBLE);
        }

        // With a thumbnail, the audio icon stands in while loading and on failure; without one,
        // the icon itself is loaded.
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

        holder.itemView.setOnClickListener(v -> onItemClick(audio, position, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(audio, position, v));
    }

    /**
     * Returning true marks the long press as consumed, so no ordinary click fires after it.
     */
    private boolean onItemLongClick(HideAudioItem audio, int position, View v) {
        listener.onItemLongClick(audio, position);
        return true;
    }

    private void onItemClick(HideAudioItem audio, int position, View v) {
        // Called without a null check, so the listener must be set before rows are tapped.
        listener.onItemClick(audio, position);
    }

    @NonNull
    @Override
    public HiddenAudioAdapter.HiddenAudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HiddenAudioAdapter.HiddenAudioViewHolder(ItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only sets the flag; rows already bound keep their checkbox visibility until they are bound
     * again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void deselectAll() {
        for (HideAudioItem audio : audios) {
            audio.setEnable(false);
        }
        notifyDataSetChanged();
    }

}
