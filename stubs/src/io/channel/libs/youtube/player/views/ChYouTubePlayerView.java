/*
 * The YouTube player view under the name this project's layouts use. It holds the served
 * android-youtube-player (core 12.1.2) YouTubePlayerView, which is final, and hands calls on to it.
 */
package io.channel.libs.youtube.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ChYouTubePlayerView extends FrameLayout {

    private final YouTubePlayerView playerView;

    public ChYouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attrs reach only this frame, so the inner player keeps its defaults instead of reading
        // YouTubePlayerView attributes from the layout.
        playerView = new YouTubePlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void getYouTubePlayerWhenReady(@NonNull YouTubePlayerCallback callback) {
        playerView.getYouTubePlayerWhenReady(callback);
    }
}
