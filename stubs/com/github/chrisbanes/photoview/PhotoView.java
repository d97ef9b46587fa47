// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library is not served here):
// a plain ImageView that keeps the whole picture in view. Only what the app calls: layouts and Glide's into().
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Fixed at FIT_CENTER with no pinch-zoom or pan, unlike PhotoView, which lets the user zoom the
 * picture.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
