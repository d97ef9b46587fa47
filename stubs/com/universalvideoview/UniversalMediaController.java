// Stand-in for com.universalvideoview.UniversalMediaController (the UniversalVideoView library is not served
// here): a bar with one play/pause button for the UniversalVideoView it is given.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    private final Button playPause;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a play/pause button; the real controller also has a seek bar, times and a
        // fullscreen button.
        playPause = new Button(context);
        playPause.setText("Play / Pause");
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playPause.setOnClickListener(v -> {
            if (videoView == null) return;
            if (videoView.isPlaying()) videoView.pause();
            else videoView.start();
        });
    }

    void setVideoView(UniversalVideoView view) {
        videoView = view;
    }
}
