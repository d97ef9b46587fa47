package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b5.a_2;

import com.lanbenix.file.recovery.R;
import com.bumptech.glide.Glide;
import com.elrelin.melbenex.model.PhotoItem;
import com.github.chrisbanes.photoview.PhotoView;

import h0.m0_2;

import java.util.List;

import app.extensions.ContextKt;

public class PhotoPagerAdapter extends a_2 {
    public final List<PhotoItem> photos;

    public PhotoPagerAdapter(List<PhotoItem> photoList){
        this.photos = photoList;
    }

    @Override
    public int e() {
        return photos.size();
    }

    // -2 lets the pager rebuild every page when the data changes
    @Override
    public int f(@m0_2 Object object) {
        return -2;
    }

    @Override
    public boolean k(@m0_2 View view, @m0_2 Object object) {
        return view == object;
    }

    @Override
    public void b(@m0_2 ViewGroup container, int position, @m0_2 Object object) {
        container.removeView((View)object);
    }

    @m0_2
    @Override
    public Object j(@m0_2 ViewGroup container, int position) {
        // Each page is a fresh view that is added to the container and returned as its own key.
        // That is why k compares identity and b removes the object by casting it back to View.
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
                    .w0(R.drawable.image_placeholder)
                    .x(R.drawable.image_placeholder)
                    .into(photoView);
        }

        container.addView(view);
        return view;
    }

}
