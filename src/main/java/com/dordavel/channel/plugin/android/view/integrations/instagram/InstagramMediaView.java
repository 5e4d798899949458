/*
 * Shows one Instagram media item inside a media thumbnail on a dark grey background. A model with
 * a video URL gets an embedded video view, while one with only an image URL shows that image
 * fitted inside. The video view kept from setData receives the activation, deactivation and volume
 * calls the owner forwards, and those calls do nothing when no video was set.
 */
package com.dordavel.channel.plugin.android.view.integrations.instagram;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.model.rest.media.instagram.InstagramMediaEntity;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.view.media_thumbnail.MediaThumbnailView;
import com.dordavel.channel.plugin.android.view.video_player.InstagramVideoView;

import io.channel.plugin.android.model.color.ColorSpec;

public class InstagramMediaView extends MediaThumbnailView {

    /**
     * Kept so setData can build the video view with the same context the view was created with.
     */
    private Context context;
    @Nullable
    private InstagramVideoView videoView;

    public InstagramMediaView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public InstagramMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InstagramMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the background is set however the view is inflated or
     * built.
     */
    @Initializer
    private void init(Context context) {
        this.context = context;

        setThumbnailBackground(new ColorSpec.Semantic(R.color.ch_grey900));
    }

    /**
     * The video URL wins over the image URL, and a model with neither leaves the view unchanged.
     */
    public void setData(InstagramMediaEntity model, boolean volumeOn) {
        if (model.getVideoUrl() != null) {
            super.onPlayClick();
            // The view returned by appendVideoView is stored so onActive, onDeactive and
            // changeVideoVolumeState can reach it.
            this.videoView = this.appendVideoView(
                new InstagramVideoView(context)
                    .setData(model.getId(), model.getVideoUrl(), volumeOn)
            );
        } else if (model.getImageUrl() != null) {
            super.setImage(model.getImageUrl(), ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void onActive() {
        if (videoView != null) {
            videoView.onActive();
        }
    }

    public void onDeactive() {
        if (videoView != null) {
            videoView.onDeactivate();
        }
    }

    public void changeVideoVolumeState(boolean isVolumeOn) {
        if (videoView != null) {
            videoView.applyVolumeButton(isVolumeOn);
        }
    }
}
