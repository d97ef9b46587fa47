// Stand-in for com.universalvideoview.UniversalVideoView (the UniversalVideoView library is not served here):
// Android's VideoView plus the one member the app calls on it that VideoView lacks,
// setMediaController(UniversalMediaController), which joins the controller's play/pause button to this view.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setVideoView(this);
    }
}
