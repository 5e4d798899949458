/*
 * A media frame built from one inflated binding: an image over a preview background, and a layer
 * for video views that stays hidden until play. Subclasses add their video view through
 * appendVideoView and call onPlayClick when play is pressed, which shows the video layer and hides
 * the play button and duration.
 */
package com.dordavel.channel.plugin.android.view.media_thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChViewMediaThumbnailBinding;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView;

import io.channel.plugin.android.model.color.ColorSpec;

/**
 * A media frame over a placeholder: an image, or a video view appended into the video layer,
 * which shows once play is clicked (the play button and the duration then hide).
 */
public class MediaThumbnailView extends JavaBaseView<ChViewMediaThumbnailBinding> {

    public MediaThumbnailView(@NonNull Context context) {
        super(context);
    }

    public MediaThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public ChViewMediaThumbnailBinding initBinding() {
        // Inflated and attached to this view; the base class keeps it as binding.
        return ChViewMediaThumbnailBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setImage(@Nullable String url, ImageView.ScaleType scaleType) {
        // The scale type is set before loading, so the loaded image is laid out with it.
        binding.chImageMediaThumbnail.setScaleType(scaleType);
        GlideManager.with(getContext()).load(url).into(binding.chImageMediaThumbnail);
    }

    public void setThumbnailBackground(ColorSpec colorSpec) {
        // Colours the preview layer behind the image.
        binding.chLayoutMediaThumbnailPreview.setBackgroundColor(colorSpec);
    }

    /**
     * Called by subclasses; nothing here wires it to a click.
     */
    protected void onPlayClick() {
        binding.chLayoutMediaThumbnailVideos.setVisibility(View.VISIBLE);
        binding.chViewPlayerController.setVisibility(View.GONE);
        binding.chViewPlayerDuration.setVisibility(View.GONE);
    }

    protected <T extends View> T appendVideoView(T videoView) {
        // Index 0 puts the video under views already in the layer, filling it in both directions.
        binding.chLayoutMediaThumbnailVideos.addView(videoView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Returned with its own type, so a subclass can keep the reference in one line.
        return videoView;
    }
}
