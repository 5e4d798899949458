/*
 * Base for video players that share per-video playback state through ChatVideoManager, keyed by a
 * video id. setId stores the id and subscribes to the manager's video signal, so a matching PAUSE
 * event calls the subclass's onVideoPaused on the main thread. The change methods report start,
 * stop, position and volume to the manager, and the getters read these values back, with defaults
 * when no id is set. clear ends the subscription, pauses playback and reports a stop.
 */
package com.dordavel.channel.plugin.android.view.video_player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.manager.ChatVideoManager;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.annimon.stream.Optional;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.channel.plugin.android.view.base.ChFrameLayout;

public abstract class AbsVideoPlayerView extends ChFrameLayout {

    private Context context;

    @Nullable
    private String videoId;

    @Nullable
    private Subscription playingStatusSubscription;

    public AbsVideoPlayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AbsVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Initializer
    private void init(Context context) {
        this.context = context;
    }

    protected void setId(String videoId) {
        this.videoId = videoId;
        // Events arrive on the main thread, so onVideoPaused may touch views. The comparison uses
        // the id passed to this call, and other states or other videos' events are ignored.
        playingStatusSubscription = ChatVideoManager.get()
                .attachVideoSignal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoStatusEvent -> {
                    if (videoStatusEvent.getVideoId() != null && videoId.equals(videoStatusEvent.getVideoId())) {
                        switch (videoStatusEvent.getState()) {
                            case PAUSE:
                                onVideoPaused();
                                break;
                        }
                    }
                });
    }

    /**
     * With no id set, volume defaults to on.
     */
    public boolean getLatestVolumeState() {
        return Optional.ofNullable(videoId)
                .map(id -> ChatVideoManager.get().getVideoVolumeState(id))
                .orElse(true);
    }

    /**
     * Returns whole seconds, or 0 when no id is set; the attachment player multiplies this by 1000
     * for millisecond seeks.
     */
    public long getLatestSeconds() {
        return Optional.ofNullable(videoId)
                .map(id -> ChatVideoManager.get().getVideoPosition(id))
                .orElse(0L);
    }

    protected void changeVideoState(boolean isPlaying) {
        if (isPlaying) {
            ChatVideoManager.get().onVideoStarted(context, videoId);
        } else {
            ChatVideoManager.get().onVideoStopped(context, videoId);
        }
    }

    /**
     * A null position is ignored, and so is any change made before setId.
     */
    protected void changeVideoPosition(@Nullable Long seconds) {
        if (seconds != null) {
            Optional.ofNullable(videoId).ifPresent(id -> {
                ChatVideoManager.get().onVideoProgressChanged(id, seconds);
            });
        }
    }

    protected void changeVideoVolumeState(boolean isVolumeOn) {
        if (videoId != null) {
            ChatVideoManager.get().onVideoVolumeStateChanged(videoId, isVolumeOn);
        }
    }

    abstract void onVideoPaused();

    /**
     * The order matters: onVideoPaused and the stop report run while videoId is still set, so the
     * manager records the stop for this video before the id is cleared.
     */
    public void clear() {
        if (playingStatusSubscription != null && !playingStatusSubscription.isUnsubscribed()) {
            playingStatusSubscription.unsubscribe();
        }

        playingStatusSubscription = null;

        onVideoPaused();
        changeVideoState(false);
        videoId = null;
    }
}
