/*
 * Binds the web view screen's layout into one object whose fields give typed access to twelve
 * child views: six image views, three text views, a linear layout, a progress bar and a WebView.
 * inflate creates the tree and hands its root to bind. bind looks up each child in a fixed order
 * and constructs the binding only when all twelve are present. The first missing child stops the
 * lookups and is reported in a NullPointerException, and getRoot returns the same root that bind
 * received.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChProgressBar;

public final class ChPluginActivityWebViewBinding implements ViewBinding {
    /**
     * The root has no public field of its own and is reached only through getRoot, typed as
     * ChLinearLayout.
     */
    @NonNull
    private final ChLinearLayout rootView;

    @NonNull
    public final ChImageView chButtonWebViewBack;

    @NonNull
    public final ChImageView chButtonWebViewMore;

    @NonNull
    public final ChImageView chLayoutButtonWebViewNextPage;

    @NonNull
    public final ChImageView chLayoutButtonWebViewPreviousPage;

    @NonNull
    public final ChImageView chLayoutButtonWebViewRefresh;

    @NonNull
    public final ChImageView chLayoutButtonWebViewShareUrl;

    @NonNull
    public final ChLinearLayout chLayoutWebViewTitle;

    @NonNull
    public final ChProgressBar chProgressWebView;

    @NonNull
    public final ChTextView chTextWebViewLoading;

    @NonNull
    public final ChTextView chTextWebViewTitle;

    @NonNull
    public final ChTextView chTextWebViewUrl;

    /**
     * The platform WebView rather than a library subclass; it is found by ID like the other
     * children, so the layout must give it the ch_webView ID.
     */
    @NonNull
    public final WebView chWebView;

    /**
     * Private; bind is the only caller and passes the root plus twelve views it has already
     * checked for null.
     */
    private ChPluginActivityWebViewBinding(@NonNull ChLinearLayout rootView,
            @NonNull ChImageView chButtonWebViewBack, @NonNull ChImageView chButtonWebViewMore,
            @NonNull ChImageView chLayoutButtonWebViewNextPage,
            @NonNull ChImageView chLayoutButtonWebViewPreviousPage,
            @NonNull ChImageView chLayoutButtonWebViewRefresh,
            @NonNull ChImageView chLayoutButtonWebViewShareUrl,
            @NonNull ChLinearLayout chLayoutWebViewTitle,
            @NonNull ChProgressBar chProgressWebView, @NonNull ChTextView chTextWebViewLoading,
            @NonNull ChTextView chTextWebViewTitle, @NonNull ChTextView chTextWebViewUrl,
            @NonNull WebView chWebView) {
        this.rootView = rootView;
        this.chButtonWebViewBack = chButtonWebViewBack;
        this.chButtonWebViewMore = chButtonWebViewMore;
        this.chLayoutButtonWebViewNextPage = chLayoutButtonWebViewNextPage;
        this.chLayoutButtonWebViewPreviousPage = chLayoutButtonWebViewPreviousPage;
        this.chLayoutButtonWebViewRefresh = chLayoutButtonWebViewRefresh;
        this.chLayoutButtonWebViewShareUrl = chLayoutButtonWebViewShareUrl;
        this.chLayoutWebViewTitle = chLayoutWebViewTitle;
        this.chProgressWebView = chProgressWebView;
        this.chTextWebViewLoading = chTextWebViewLoading;
        this.chTextWebViewTitle = chTextWebViewTitle;
        this.chTextWebViewUrl = chTextWebViewUrl;
        this.chWebView = chWebView;
    }

    @Override
    @NonNull
    public ChLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChPluginActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChPluginActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root that bind casts;
        // when attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.ch_plugin_activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChPluginActivityWebViewBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after any break it is the first absent
        // view, and the throw reads it.
        int id;
        // Lookups run in field order, back button first and WebView last, so only the earliest
        // absent view is reported: a layout lacking both the progress bar and the WebView reports
        // the progress bar's ID.
        missingId: {
            id = R.id.ch_buttonWebViewBack;
            ChImageView chButtonWebViewBack = ViewBindings.findChildViewById(rootView, id);
            if (chButtonWebViewBack == null) {
                break missingId;
            }

            id = R.id.ch_buttonWebViewMore;
            ChImageView chButtonWebViewMore = ViewBindings.findChildViewById(rootView, id);
            if (chButtonWebViewMore == null) {
                break missingId;
            }

            id = R.id.ch_layoutButtonWebViewNextPage;
            ChImageView chLayoutButtonWebViewNextPage = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutButtonWebViewNextPage == null) {
                break missingId;
            }

            id = R.id.ch_layoutButtonWebViewPreviousPage;
            ChImageView chLayoutButtonWebViewPreviousPage = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutButtonWebViewPreviousPage == null) {
                break missingId;
            }

            id = R.id.ch_layoutButtonWebViewRefresh;
            ChImageView chLayoutButtonWebViewRefresh = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutButtonWebViewRefresh == null) {
                break missingId;
            }

            id = R.id.ch_layoutButtonWebViewShareUrl;
            ChImageView chLayoutButtonWebViewShareUrl = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutButtonWebViewShareUrl == null) {
                break missingId;
            }

            id = R.id.ch_layoutWebViewTitle;
            ChLinearLayout chLayoutWebViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutWebViewTitle == null) {
                break missingId;
            }

            id = R.id.ch_progressWebView;
            ChProgressBar chProgressWebView = ViewBindings.findChildViewById(rootView, id);
            if (chProgressWebView == null) {
                break missingId;
            }

            id = R.id.ch_textWebViewLoading;
            ChTextView chTextWebViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (chTextWebViewLoading == null) {
                break missingId;
            }

            id = R.id.ch_textWebViewTitle;
            ChTextView chTextWebViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (chTextWebViewTitle == null) {
                break missingId;
            }

            id = R.id.ch_textWebViewUrl;
            ChTextView chTextWebViewUrl = ViewBindings.findChildViewById(rootView, id);
            if (chTextWebViewUrl == null) {
                break missingId;
            }

            id = R.id.ch_webView;
            // findChildViewById is generic, so its result is assigned to WebView without an
            // explicit cast; a view with this ID of another type would fail at runtime with
            // ClassCastException.
            WebView chWebView = ViewBindings.findChildViewById(rootView, id);
            if (chWebView == null) {
                break missingId;
            }

            // The root cast runs only after all twelve lookups pass; a root that is not a
            // ChLinearLayout throws ClassCastException instead of the missing-view error.
            return new ChPluginActivityWebViewBinding((ChLinearLayout) rootView, chButtonWebViewBack,
                    chButtonWebViewMore, chLayoutButtonWebViewNextPage,
                    chLayoutButtonWebViewPreviousPage, chLayoutButtonWebViewRefresh,
                    chLayoutButtonWebViewShareUrl, chLayoutWebViewTitle, chProgressWebView,
                    chTextWebViewLoading, chTextWebViewTitle, chTextWebViewUrl, chWebView);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message
        // identifies the absent view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
