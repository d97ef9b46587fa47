/*
 * Gives typed access to the views of an audio list item whose root is a CardView. inflate builds
 * the layout and passes its root to bind, which requires twelve views found by id. Seven of them
 * go to the constructor along with the root, which fills both rootView and albumCard. The other
 * five go into mutable fields that bind sets after construction, so they hold views only on
 * instances made by bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final CardView albumCard;

  @NonNull
  public final ConstraintLayout headerAlbumCard;

  /**
   * Found under the isChecked id. It is an ImageView, separate from the CheckBox bound below.
   */
  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  // The row views the audio adapters fill: check box, icon, name, size and date.
  public CheckBox checkBox;

  public AppCompatImageView imgIconFile;

  public TextView txtFileName;

  public TextView txtFileSize;

  public TextView txtFileDate;

  /**
   * Leaves checkBox, imgIconFile, txtFileName, txtFileSize and txtFileDate null. A binding built
   * here directly has none of them until a caller assigns them.
   */
  public ItemAudioBinding(@NonNull CardView rootView, @NonNull CardView albumCard,
      @NonNull ConstraintLayout headerAlbumCard, @NonNull ImageView isChecked,
      @NonNull AppCompatImageView ivAudio, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.albumCard = albumCard;
    this.headerAlbumCard = headerAlbumCard;
    this.checkedIcon = isChecked;
    this.audioIcon = ivAudio;
    this.imageIcon = ivImage;
    this.infoLayout = layoutInfo;
    this.nameText = tvName;
    this.sizeText = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true the root is added
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast rather than looked up, since findChildViewById searches only below the root. A root
      // that is not a CardView throws ClassCastException here before any id is tried.
      CardView albumCard = (CardView) rootView;

      id = R.id.header_album_card;
      ConstraintLayout headerAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (headerAlbumCard == null) {
        break missingId;
      }

      id = R.id.isChecked;
      ImageView isChecked = ViewBindings.findChildViewById(rootView, id);
      if (isChecked == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // These five lookups are required too. A missing checkBox or txt_file_date throws just like
      // a missing tv_name, even though their fields are not part of the constructor.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_icon_file;
      AppCompatImageView imgIconFile = ViewBindings.findChildViewById(rootView, id);
      if (imgIconFile == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_file_date;
      TextView txtFileDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFileDate == null) {
        break missingId;
      }

      ItemAudioBinding binding = new ItemAudioBinding((CardView) rootView, albumCard, headerAlbumCard, isChecked,
          ivAudio, ivImage, layoutInfo, tvName, tvSize);
      // The five extra views are set only after construction, so they are assigned only when every
      // lookup above succeeded.
      binding.checkBox = checkBox;
      binding.imgIconFile = imgIconFile;
      binding.txtFileName = txtFileName;
      binding.txtFileSize = txtFileSize;
      binding.txtFileDate = txtFileDate;
      return binding;
    }
    // If isChecked and checkBox are both missing, the first break leaves id at isChecked, and that
    // is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
