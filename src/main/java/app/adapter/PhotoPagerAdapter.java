package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanbenix.file.recovery.R;
import com.bumptech.glide.Glide;
import com.elrelin.melbenex.model.PhotoItem;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import app.extensions.ContextKt;

public class PhotoPagerAdapter extends PagerAdapter {
    public final List<PhotoItem> photos;

    public PhotoPagerAdapter(List<PhotoItem> photoList){
        this.photos = photoList;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    // POSITION_NONE lets the pager rebuild every page when the data changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page is a fresh view that is added to the container and returned as its own key.
        // That is why isViewFromObject compares identity and destroyItem removes the object by
        // casting it back to View.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_view, container, false);

        PhotoView photoView = view.findViewById(R.id.img_photo_hide);
        if (ContextKt.isRtl(container.getContext())) {
            photoView.setRotation(180F);
        }

        PhotoItem photoObj = photos.get(position);
        // A null entry still produces a page, but nothing is loaded into it.
        if (photoObj != null) {
            Glide.with(container.getContext())
                    .load(photoObj.getPathPhoto())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(photoView);
        }

        container.addView(view);
        return view;
    }

}
