package com.dordavel.channel.plugin.android.view.video_player;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChViewInstagramVideoViewBinding;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.TimeUnit;

/**
 * An Instagram video of the lounge: it repeats, plays only while active and resumes at the stored
 * second. Position and volume are kept under its id as in AbsVideoPlayerView.
 */
public class InstagramVideoView extends AbsVideoPlayerView {

    private final ChViewInstagramVideoViewBinding binding;

    @Nullable
    private SimpleExoPlayer exoPlayer;

    public InstagramVideoView(@NonNull Context context) {
        super(context);
        binding = ChViewInstagramVideoViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public InstagramVideoView setData(String id, String videoUrl, boolean volumeOn) {
        setId(id);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(),
                new DefaultRenderersFactory(getContext()),
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
        exoPlayer.addListener(new SimplePlayerEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    changeVideoState(playWhenReady);
                }
            }
        });
        binding.chPlayerInstagram.setPlayer(exoPlayer);

        DefaultHttpDataSourceFactory dataSourceFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "ChannelPluginSDK"));
        exoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl)));
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.seekTo(getLatestSeconds() * TimeUnit.SECONDS.toMillis(1));
        applyVolumeButton(volumeOn);
        return this;
    }

    public void onActive() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void onDeactivate() {
        if (exoPlayer != null) {
            changeVideoPosition(exoPlayer.getCurrentPosition() / TimeUnit.SECONDS.toMillis(1));
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void applyVolumeButton(boolean isVolumeOn) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(isVolumeOn ? 1f : 0f);
        }
        changeVideoVolumeState(isVolumeOn);
    }

    @Override
    void onVideoPaused() {
        onDeactivate();
    }

    /**
     * A page that leaves its pager releases its player; a new page builds another one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    @Override
    public void clear() {
        super.clear();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
