/*
 * Draws the floating launcher that the activity callbacks put on host screens and keeps it in step
 * with the stores. On attach it wires the click to showMessenger and binds four selectors
 * (visibility, colours, badge and placement), each tied to this view with bind(this). The view
 * must sit in a FrameLayout and have an Activity as its context, since the layout params and the
 * click handler are cast to those types.
 */
package com.dordavel.channel.plugin.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.base.DisposableView;
import com.dordavel.channel.plugin.android.databinding.ChPluginViewLauncherBinding;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.selector.GlobalSelector;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Utils;

/**
 * The launcher button on the host's activities: shown while booted and allowed, in the channel's
 * colours, placed as the button option says, with the user's alert count. A click opens the
 * messenger.
 */
public class ChannelLauncherView extends DisposableView {

    /**
     * Inflated as a field initializer, which runs after the superclass constructor but before the
     * constructor body returns, so the child views exist before the first attach.
     */
    private final ChPluginViewLauncherBinding binding =
            ChPluginViewLauncherBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public ChannelLauncherView(@NonNull Context context) {
        super(context);
    }

    public ChannelLauncherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelLauncherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast means the view only works when its context is an Activity.
        binding.chFabLauncher.setOnClickListener(v -> ChannelIO.showMessenger((Activity) getContext()));

        GlobalSelector.bindLauncherVisibility(visible -> {
            // Hides or shows the whole view, and the button's own show or hide animation follows.
            Views.setVisibility(this, visible);
            if (visible) {
                binding.chFabLauncher.showChannelButton();
            } else {
                binding.chFabLauncher.hideChannelButton();
            }
        }).bind(this);

        GlobalSelector.bindLauncherStyle(colorSet -> {
            binding.chFabLauncher.setButtonBackgroundColor(colorSet.getColor(), colorSet.getGradientColor());
            binding.chFabLauncher.setIconColor(colorSet.getPluginIconColor());
        }).bind(this);

        GlobalSelector.bindLauncherBadge((unread, alert) -> {
            // The unread dot is shown only for a positive alert count; the text comes from
            // Utils.getCount(alert, true).
            Views.setVisibility(binding.chViewLauncherUnread, alert > 0);
            binding.chTextLauncherAlert.setText(Utils.getCount(alert, true));
        }).bind(this);

        SettingsSelector.bindLauncherConfig((option, darkTheme) -> {
            // a bright button gets a dark touch ripple, a dark one a light ripple
            int ripple = darkTheme ? 0x33000000 : 0x33ffffff;
            binding.chFabLauncher.setButtonForegroundDrawable(new RippleDrawable(ColorStateList.valueOf(ripple), null, null));

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            // A launcher gravity of 0 places the button bottom-start; any other value places it
            // bottom-end.
            params.gravity = Gravity.BOTTOM | (option.getLauncherGravity() == 0 ? Gravity.START : Gravity.END);
            int xMargin = (int) Utils.dpToPx(getContext(), option.getXMargin());
            int yMargin = (int) Utils.dpToPx(getContext(), option.getYMargin());
            // The x margin is set on both sides so it applies whichever side the gravity picks;
            // the top margin is always 0.
            params.setMargins(xMargin, 0, xMargin, yMargin);
            setLayoutParams(params);
        }).bind(this);
    }
}
