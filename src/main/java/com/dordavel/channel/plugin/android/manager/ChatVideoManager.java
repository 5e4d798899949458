/*
 * One lazily created instance keeps the last known position and volume of each video in plain hash
 * maps, along with the id of the video playing now. Players report through the on... methods and
 * read back through the getters when their view is rebuilt. Listeners on attachVideoSignal get a
 * PAUSE that names the video to stop. Only get() is synchronized; the maps and the playing id have
 * no locking of their own.
 */
package com.dordavel.channel.plugin.android.manager;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Keeps each video's position (whole seconds) and volume by its id, so they outlive the views that
 * show it, and lets one video play at a time: a video that starts sends PAUSE to the one playing.
 */
public class ChatVideoManager {

    public enum State {
        PAUSE
    }

    public static class VideoStatusEvent {
        private final String videoId;
        private final State state;

        VideoStatusEvent(String videoId, State state) {
            this.videoId = videoId;
            this.state = state;
        }

        public String getVideoId() {
            return videoId;
        }

        public State getState() {
            return state;
        }
    }

    private static ChatVideoManager instance;

    /**
     * A plain PublishSubject, so a listener that attaches after a PAUSE was sent never sees it.
     */
    private final PublishSubject<VideoStatusEvent> signal = PublishSubject.create();
    private final Map<String, Long> positions = new HashMap<>();
    private final Map<String, Boolean> volumeStates = new HashMap<>();
    @Nullable
    private String playingVideoId;

    public static synchronized ChatVideoManager get() {
        if (instance == null) {
            instance = new ChatVideoManager();
        }
        return instance;
    }

    public Observable<VideoStatusEvent> attachVideoSignal() {
        return signal;
    }

    @Nullable
    public Boolean getVideoVolumeState(String videoId) {
        return volumeStates.get(videoId);
    }

    @Nullable
    public Long getVideoPosition(String videoId) {
        return positions.get(videoId);
    }

    /**
     * Example: with "a" playing, starting "b" sends PAUSE for "a" and records "b", while starting
     * "a" again sends nothing. A null id sends PAUSE for the video playing, then clears the
     * playing id.
     */
    public void onVideoStarted(Context context, @Nullable String videoId) {
        if (playingVideoId != null && !playingVideoId.equals(videoId)) {
            signal.onNext(new VideoStatusEvent(playingVideoId, State.PAUSE));
        }
        playingVideoId = videoId;
    }

    /**
     * The playing id is cleared only when the stopping video is the one recorded, so a late stop
     * from a video already paused by a newer one leaves the newer one as playing.
     */
    public void onVideoStopped(Context context, @Nullable String videoId) {
        if (playingVideoId != null && playingVideoId.equals(videoId)) {
            playingVideoId = null;
        }
    }

    /**
     * Overwrites the earlier value; entries are never removed, so each distinct id keeps its own
     * entry.
     */
    public void onVideoProgressChanged(String videoId, Long seconds) {
        positions.put(videoId, seconds);
    }

    public void onVideoVolumeStateChanged(String videoId, boolean isVolumeOn) {
        volumeStates.put(videoId, isVolumeOn);
    }
}
