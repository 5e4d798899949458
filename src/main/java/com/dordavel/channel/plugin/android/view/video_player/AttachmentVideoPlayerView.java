/*
 * Inline ExoPlayer video player for a chat attachment, with volume and fullscreen buttons laid
 * over the player view. setUrl derives a video id per message and builds a fresh player that
 * streams the attachment URL with a session header. The player resumes from the position and
 * volume stored for that id, then plays automatically. Player state changes drive a one-second
 * progress timer and the start and stop reports to the base class, which shares them through
 * ChatVideoManager. clear releases the subscriptions and the player.
 */
package com.dordavel.channel.plugin.android.view.video_player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAttachmentContentActionListener;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.store.GlobalStore;
import com.annimon.stream.Optional;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.channel.plugin.android.view.base.ChFrameLayout;

import java.util.concurrent.TimeUnit;

public class AttachmentVideoPlayerView extends AbsVideoPlayerView {

    private Context context;
    private PlayerView playerAttachment;
    private ChFrameLayout buttonVideoVolumeOn;
    private ChFrameLayout buttonVideoVolumeOff;
    private ChFrameLayout buttonVideoFullscreen;

    @Nullable
    private SimpleExoPlayer exoPlayer;

    @Nullable
    private Subscription hideControllerSubscription;

    @Nullable
    private Subscription videoProgressSubscription;

    @Nullable
    private File attachment;

    /**
     * Notified of volume taps, of player states other than ready and ended, and of fullscreen
     * requests.
     */
    @Nullable
    private OnAttachmentContentActionListener listener;

    public AttachmentVideoPlayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AttachmentVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttachmentVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ch_view_attachment_video_player, this);

        playerAttachment = findViewById(R.id.ch_playerAttachment);
        buttonVideoVolumeOn = findViewById(R.id.ch_buttonVideoVolumeOn);
        buttonVideoVolumeOff = findViewById(R.id.ch_buttonVideoVolumeOff);
        buttonVideoFullscreen = findViewById(R.id.ch_buttonVideoFullscreen);

        // Tapping the visible "on" button mutes the video: applyVolumeButton(false) hides that
        // button, shows the "off" button and stores the muted state for this video.
        buttonVideoVolumeOn.setOnClickListener(v -> {
            applyVolumeButton(false);
            if (listener != null) {
                listener.onAttachmentActionClick();
            }
        });

        buttonVideoVolumeOff.setOnClickListener(v -> {
            applyVolumeButton(true);
            if (listener != null) {
                listener.onAttachmentActionClick();
            }
        });

        // Pauses playback before handing it over, then passes the stored position in milliseconds,
        // so 42 seconds become 42000. Nothing is sent until setUrl has set an attachment.
        buttonVideoFullscreen.setOnClickListener(v -> {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }

            if (listener != null && attachment != null) {
                listener.onOpenVideoClick(attachment, getLatestSeconds() * TimeUnit.SECONDS.toMillis(1));
            }
        });
    }

    public AttachmentVideoPlayerView setUrl(@Nullable String messageId, File attachment, @Nullable OnAttachmentContentActionListener listener, @Nullable Boolean isVolumeOn) {
        // This must run first, because the volume and position lookups below read state by this
        // id. For example, message m1 and attachment f9 give "m1:f9", while a null message id
        // becomes the text "null".
        setId(String.format("%s:%s", messageId, attachment.getId()));

        this.attachment = attachment;
        this.listener = listener;

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // An explicit volume wins; otherwise the value the manager holds for this id is used.
        boolean volumeState = Optional.ofNullable(isVolumeOn).orElse(getLatestVolumeState());

        exoPlayer = ExoPlayerFactory.newSimpleInstance(context,
                new DefaultRenderersFactory(context),
                trackSelector
        );

        // READY starts or stops the progress timer according to playWhenReady and reports that
        // choice. ENDED rewinds the video and pauses it. Every other state notifies the listener.
        exoPlayer.addListener(new SimplePlayerEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            bindVideoProgress();
                        } else {
                            // Stopping also records the final position, so a later setUrl for the
                            // same id resumes from there.
                            unbindVideoProgress();
                        }
                        changeVideoState(playWhenReady);
                        break;
                    // Seeking to 0 and pausing leaves the video ready to replay from the start.
                    case Player.STATE_ENDED:
                        if (exoPlayer != null) {
                            exoPlayer.seekTo(0);
                            exoPlayer.setPlayWhenReady(false);
                        }
                        break;
                    default:
                        if (listener != null) {
                            listener.onAttachmentActionClick();
                        }
                        break;
                }
            }
        });

        playerAttachment.setPlayer(exoPlayer);

        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "ChannelTalkSDK"));
        // Each media request carries the current session token from GlobalStore in the x-session
        // header.
        dataSourceFactory.getDefaultRequestProperties().set("x-session", GlobalStore.get().jwt.get());
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(attachment.getUrl()));
        // Play is requested before the seek, and the seek then restores the stored second, so 12
        // becomes 12000 ms. Resume precision is therefore whole seconds.
        exoPlayer.prepare(videoSource);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.seekTo(getLatestSeconds() * TimeUnit.SECONDS.toMillis(1));
        // Applied after the player exists, so the volume reaches the player as well as the buttons
        // and the manager.
        applyVolumeButton(volumeState);

        return this;
    }

    /**
     * Volume is either 1.0 or 0, and exactly one of the two buttons is shown, the one that matches
     * the current state.
     */
    private void applyVolumeButton(boolean isVolumeOn) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(isVolumeOn ? 1.0f : 0f);
        }

        Views.setVisibility(buttonVideoVolumeOn, isVolumeOn);
        Views.setVisibility(buttonVideoVolumeOff, !isVolumeOn);
        changeVideoVolumeState(isVolumeOn);
    }

    @Override
    void onVideoPaused() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    private void bindVideoProgress() {
        // This guard stops repeated READY events from stacking timers; only a missing or finished
        // subscription is replaced.
        if (videoProgressSubscription == null || videoProgressSubscription.isUnsubscribed()) {
            unbindVideoProgress();
            // Each tick reports the position in whole seconds, so 12345 ms becomes 12.
            // onBackpressureLatest drops older ticks if the main thread falls behind.
            videoProgressSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick ->
                            Optional.ofNullable(exoPlayer)
                                    .map(SimpleExoPlayer::getCurrentPosition)
                                    .map(millis -> millis / TimeUnit.SECONDS.toMillis(1))
                                    .ifPresent(this::changeVideoPosition)
                    );
        }
    }

    /**
     * Cancels the timer and reports one last position, so the stored value matches the point where
     * playback stopped.
     */
    private void unbindVideoProgress() {
        dispose(videoProgressSubscription);

        Optional.ofNullable(exoPlayer)
                .map(SimpleExoPlayer::getCurrentPosition)
                .map(millis -> millis / TimeUnit.SECONDS.toMillis(1))
                .ifPresent(this::changeVideoPosition);
    }

    private void dispose(@Nullable Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void clear() {
        // This runs first so that the base class pauses this player and reports the stop while
        // exoPlayer and the video id are still set. The player is released only afterwards.
        super.clear();

        attachment = null;
        listener = null;

        dispose(hideControllerSubscription);
        dispose(videoProgressSubscription);
        hideControllerSubscription = null;
        videoProgressSubscription = null;

        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
