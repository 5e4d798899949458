/*
 * A frame view holding one avatar image, loaded from a profile's URL through GlideManager with a
 * placeholder shape. Passing null goes through clear, which puts the placeholder back.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.databinding.ChPluginLayoutAvatarBinding;
import com.dordavel.channel.plugin.android.manager.GlideManager;

import io.channel.plugin.android.model.entity.ProfileEntity;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * The avatar of a manager, a bot or the channel.
 */
public class AvatarLayout extends ChFrameLayout {

    /**
     * Inflated when fields initialise, after the superclass constructor and before any constructor
     * body, so all three constructors share it.
     */
    private final ChPluginLayoutAvatarBinding binding =
            ChPluginLayoutAvatarBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public AvatarLayout(@NonNull Context context) {
        super(context);
    }

    public AvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the avatar image from its URL, over the placeholder while it loads.
     */
    public void set(@Nullable ProfileEntity profile) {
        // A null profile does not keep the previous avatar; it resets the view.
        if (profile == null) {
            clear();
            return;
        }
        // The profile name is the image's accessibility description.
        binding.chImageAvatar.setContentDescription(profile.getName());
        // Center crop fills the avatar frame, cropping the image instead of leaving bars.
        GlideManager.with(getContext())
                .load(profile.getAvatarUrl())
                .centerCrop()
                .placeholder(R.drawable.ch_shape_avatar)
                .into(binding.chImageAvatar);
    }

    public void clear() {
        // The request for the view is cleared before the placeholder is set.
        GlideManager.with(getContext()).clear(binding.chImageAvatar);
        // No profile, so no description either.
        binding.chImageAvatar.setContentDescription(null);
        binding.chImageAvatar.setImageResource(R.drawable.ch_shape_avatar);
    }
}
