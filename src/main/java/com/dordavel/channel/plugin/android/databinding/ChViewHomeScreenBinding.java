/*
 * Holds typed references to the home screen layout's views so callers need no repeated id lookups.
 * An instance comes from either inflate overload, which inflates the layout and hands its root to
 * bind, or from bind called directly on an already inflated view. bind looks up fourteen child
 * views by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it casts the root to ChFrameLayout and passes everything to the private
 * constructor, and the references never change after that.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media.LoungeMediaErrorCardView;
import com.dordavel.channel.plugin.android.view.integrations.instagram.InstagramView;

import io.channel.plugin.android.feature.lounge.screens.home.view.AppWidgetsView;
import io.channel.plugin.android.feature.lounge.screens.home.view.BrandCoverImageView;
import io.channel.plugin.android.feature.lounge.screens.home.view.ChannelNameView;
import io.channel.plugin.android.feature.lounge.screens.home.view.IntegratedMessengersCardView;
import io.channel.plugin.android.feature.lounge.screens.home.view.MainChatCardView;
import io.channel.plugin.android.feature.lounge.screens.home.view.WelcomeChatCardView;
import io.channel.plugin.android.feature.lounge.screens.home.view.notifications.UnreadNotificationCardsView;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.CancelButton;

/**
 * Every field is final and marked non-null because bind only builds an instance after all fourteen
 * lookups have returned a view.
 */
public final class ChViewHomeScreenBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ChFrameLayout.
     */
    @NonNull
    private final ChFrameLayout rootView;

    /**
     * bind fills the two CancelButton fields from two separate ids, so they refer to different
     * views.
     */
    @NonNull
    public final CancelButton chButtonHomeScreenClose;

    @NonNull
    public final CancelButton chButtonHomeScreenErrorClose;

    @NonNull
    public final AppWidgetsView chCardHomeScreenAppWidgets;

    @NonNull
    public final IntegratedMessengersCardView chCardHomeScreenIntegratedMessengers;

    @NonNull
    public final MainChatCardView chCardHomeScreenMainChatCard;

    @NonNull
    public final WelcomeChatCardView chCardHomeScreenWelcomeChatCard;

    @NonNull
    public final ChLoadingBox chLoadingBoxHomeScreen;

    @NonNull
    public final ChLoadingBox chLoadingBoxHomeScreenMediaInstagram;

    @NonNull
    public final NestedScrollView chScrollHomeScreen;

    @NonNull
    public final UnreadNotificationCardsView chStackHomeScreenUnreadChats;

    @NonNull
    public final BrandCoverImageView chViewHomeScreenBrandCoverImage;

    @NonNull
    public final ChannelNameView chViewHomeScreenChannelName;

    @NonNull
    public final InstagramView chViewHomeScreenInstagram;

    @NonNull
    public final LoungeMediaErrorCardView chViewHomeScreenInstagramError;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the parameter order must match the call at the end of bind.
     */
    private ChViewHomeScreenBinding(@NonNull ChFrameLayout rootView,
            @NonNull CancelButton chButtonHomeScreenClose,
            @NonNull CancelButton chButtonHomeScreenErrorClose,
            @NonNull AppWidgetsView chCardHomeScreenAppWidgets,
            @NonNull IntegratedMessengersCardView chCardHomeScreenIntegratedMessengers,
            @NonNull MainChatCardView chCardHomeScreenMainChatCard,
            @NonNull WelcomeChatCardView chCardHomeScreenWelcomeChatCard,
            @NonNull ChLoadingBox chLoadingBoxHomeScreen,
            @NonNull ChLoadingBox chLoadingBoxHomeScreenMediaInstagram,
            @NonNull NestedScrollView chScrollHomeScreen,
            @NonNull UnreadNotificationCardsView chStackHomeScreenUnreadChats,
            @NonNull BrandCoverImageView chViewHomeScreenBrandCoverImage,
            @NonNull ChannelNameView chViewHomeScreenChannelName,
            @NonNull InstagramView chViewHomeScreenInstagram,
            @NonNull LoungeMediaErrorCardView chViewHomeScreenInstagramError) {
        this.rootView = rootView;
        this.chButtonHomeScreenClose = chButtonHomeScreenClose;
        this.chButtonHomeScreenErrorClose = chButtonHomeScreenErrorClose;
        this.chCardHomeScreenAppWidgets = chCardHomeScreenAppWidgets;
        this.chCardHomeScreenIntegratedMessengers = chCardHomeScreenIntegratedMessengers;
        this.chCardHomeScreenMainChatCard = chCardHomeScreenMainChatCard;
        this.chCardHomeScreenWelcomeChatCard = chCardHomeScreenWelcomeChatCard;
        this.chLoadingBoxHomeScreen = chLoadingBoxHomeScreen;
        this.chLoadingBoxHomeScreenMediaInstagram = chLoadingBoxHomeScreenMediaInstagram;
        this.chScrollHomeScreen = chScrollHomeScreen;
        this.chStackHomeScreenUnreadChats = chStackHomeScreenUnreadChats;
        this.chViewHomeScreenBrandCoverImage = chViewHomeScreenBrandCoverImage;
        this.chViewHomeScreenChannelName = chViewHomeScreenChannelName;
        this.chViewHomeScreenInstagram = chViewHomeScreenInstagram;
        this.chViewHomeScreenInstagramError = chViewHomeScreenInstagramError;
    }

    @Override
    @NonNull
    public ChFrameLayout getRoot() {
        // Returns the view that was passed to bind, so for an instance built by inflate it is the
        // root inflated from ch_view_home_screen.
        return rootView;
    }

    @NonNull
    public static ChViewHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not apply layout params declared on the root
        // element, and the root is left detached for the caller to add to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent, which is what bind needs; the parent only supplies the root's layout params, and
        // attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.ch_view_home_screen, parent, false);
        // attachToParent true requires a non-null parent; addView appends root as parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if a required view is missing the root is already
        // inside parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree carries all fourteen ids; the root must itself be a
     * ChFrameLayout, or the cast at the end throws ClassCastException after every lookup has
     * succeeded.
     */
    @NonNull
    public static ChViewHomeScreenBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        // id is declared outside the block so that after a break it still holds the id of the
        // lookup that failed.
        missingId: {
            // Lookups run in field order, and only the first missing id is reported: if both the
            // app widgets card and the Instagram view are absent, the first two lookups succeed
            // and the third breaks out with id set to ch_cardHomeScreenAppWidgets.
            id = R.id.ch_buttonHomeScreenClose;
            // Returns null when no view under rootView has this id; the result is typed by
            // assignment, so a view of a different class carrying this id fails with
            // ClassCastException instead of taking the missing-id path.
            CancelButton chButtonHomeScreenClose = ViewBindings.findChildViewById(rootView, id);
            if (chButtonHomeScreenClose == null) {
                break missingId;
            }

            id = R.id.ch_buttonHomeScreenErrorClose;
            CancelButton chButtonHomeScreenErrorClose = ViewBindings.findChildViewById(rootView, id);
            if (chButtonHomeScreenErrorClose == null) {
                break missingId;
            }

            id = R.id.ch_cardHomeScreenAppWidgets;
            AppWidgetsView chCardHomeScreenAppWidgets = ViewBindings.findChildViewById(rootView, id);
            if (chCardHomeScreenAppWidgets == null) {
                break missingId;
            }

            id = R.id.ch_cardHomeScreenIntegratedMessengers;
            IntegratedMessengersCardView chCardHomeScreenIntegratedMessengers = ViewBindings.findChildViewById(rootView, id);
            if (chCardHomeScreenIntegratedMessengers == null) {
                break missingId;
            }

            id = R.id.ch_cardHomeScreenMainChatCard;
            MainChatCardView chCardHomeScreenMainChatCard = ViewBindings.findChildViewById(rootView, id);
            if (chCardHomeScreenMainChatCard == null) {
                break missingId;
            }

            id = R.id.ch_cardHomeScreenWelcomeChatCard;
            WelcomeChatCardView chCardHomeScreenWelcomeChatCard = ViewBindings.findChildViewById(rootView, id);
            if (chCardHomeScreenWelcomeChatCard == null) {
                break missingId;
            }

            id = R.id.ch_loadingBoxHomeScreen;
            ChLoadingBox chLoadingBoxHomeScreen = ViewBindings.findChildViewById(rootView, id);
            if (chLoadingBoxHomeScreen == null) {
                break missingId;
            }

            id = R.id.ch_loadingBoxHomeScreenMediaInstagram;
            ChLoadingBox chLoadingBoxHomeScreenMediaInstagram = ViewBindings.findChildViewById(rootView, id);
            if (chLoadingBoxHomeScreenMediaInstagram == null) {
                break missingId;
            }

            id = R.id.ch_scrollHomeScreen;
            NestedScrollView chScrollHomeScreen = ViewBindings.findChildViewById(rootView, id);
            if (chScrollHomeScreen == null) {
                break missingId;
            }

            id = R.id.ch_stackHomeScreenUnreadChats;
            UnreadNotificationCardsView chStackHomeScreenUnreadChats = ViewBindings.findChildViewById(rootView, id);
            if (chStackHomeScreenUnreadChats == null) {
                break missingId;
            }

            id = R.id.ch_viewHomeScreenBrandCoverImage;
            BrandCoverImageView chViewHomeScreenBrandCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (chViewHomeScreenBrandCoverImage == null) {
                break missingId;
            }

            id = R.id.ch_viewHomeScreenChannelName;
            ChannelNameView chViewHomeScreenChannelName = ViewBindings.findChildViewById(rootView, id);
            if (chViewHomeScreenChannelName == null) {
                break missingId;
            }

            id = R.id.ch_viewHomeScreenInstagram;
            InstagramView chViewHomeScreenInstagram = ViewBindings.findChildViewById(rootView, id);
            if (chViewHomeScreenInstagram == null) {
                break missingId;
            }

            id = R.id.ch_viewHomeScreenInstagramError;
            LoungeMediaErrorCardView chViewHomeScreenInstagramError = ViewBindings.findChildViewById(rootView, id);
            if (chViewHomeScreenInstagramError == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; this cast is the only check made
            // on the root's type.
            return new ChViewHomeScreenBinding((ChFrameLayout) rootView, chButtonHomeScreenClose,
                    chButtonHomeScreenErrorClose, chCardHomeScreenAppWidgets,
                    chCardHomeScreenIntegratedMessengers, chCardHomeScreenMainChatCard,
                    chCardHomeScreenWelcomeChatCard, chLoadingBoxHomeScreen,
                    chLoadingBoxHomeScreenMediaInstagram, chScrollHomeScreen,
                    chStackHomeScreenUnreadChats, chViewHomeScreenBrandCoverImage,
                    chViewHomeScreenChannelName, chViewHomeScreenInstagram,
                    chViewHomeScreenInstagramError);
        }
        // getResourceName turns the numeric id into its full package-qualified resource name for
        // the message, and throws Resources.NotFoundException instead if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The absence is signalled with NullPointerException, so a catch for other exception types
        // will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
