/*
 * Shows a link preview from a WebPage and forwards taps to a listener. init wires the click and
 * long click once from every constructor. setWebPage stores the page and fills or hides each part.
 * resetView and clear drop the page, so a tap after a recycle reaches nothing. The listener is set
 * separately and may stay null.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnWebPageContentActionListener;
import com.dordavel.channel.plugin.android.databinding.ChHolderMessageContentWebPageBinding;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.model.rest.WebPage;

import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * The preview of a link in a message: its image, title, description and site. A click opens the
 * page through the listener.
 */
public class WebPageContentView extends ChFrameLayout implements MessageContentView {
    private final ChHolderMessageContentWebPageBinding binding =
            ChHolderMessageContentWebPageBinding.inflate(LayoutInflater.from(getContext()), this, true);

    @Nullable
    private OnWebPageContentActionListener listener;
    /**
     * The click handler reads this at tap time, so it always matches the page last bound. When it
     * is null, a tap does nothing.
     */
    @Nullable
    private WebPage webPage;

    public WebPageContentView(Context context) {
        super(context);
        init();
    }

    public WebPageContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebPageContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A tap needs a listener, a bound page and a URL. A page without a URL ignores taps.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null && webPage != null && webPage.getUrl() != null) {
                listener.onWebPageClick(webPage.getUrl());
            }
        });
        // The long click is reported without the page. It returns true even with no listener, so
        // the press is consumed and never also counts as a click.
        binding.getRoot().setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onWebPageLongClick();
            }
            return true;
        });
    }

    public void setOnWebPageActionListener(@Nullable OnWebPageContentActionListener listener) {
        this.listener = listener;
    }

    /**
     * The root's layout params must be FrameLayout params, or the cast throws. Setting the params
     * again applies the new gravity.
     */
    public void setGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.gravity = gravity;
        binding.getRoot().setLayoutParams(params);
    }

    /**
     * webPage must not be null, because its preview URL is read at once.
     */
    public void setWebPage(@Nullable String messageId, WebPage webPage) {
        this.webPage = webPage;

        // Each part shows only when its field is non-null, so a page with only a URL shows just
        // the site line.
        Views.setVisibility(binding.chThumbnailMessageWebPage, webPage.getPreviewUrl() != null);
        if (webPage.getPreviewUrl() != null) {
            binding.chThumbnailMessageWebPage.setImage(webPage.getPreviewUrl(), ImageView.ScaleType.CENTER_CROP);
        }

        Views.setVisibility(binding.chTextMessageWebPageTitle, webPage.getTitle() != null);
        // The text is set even when it is null, which clears what an earlier page left there.
        binding.chTextMessageWebPageTitle.setText(webPage.getTitle());

        Views.setVisibility(binding.chTextMessageWebPageDescription, webPage.getDescription() != null);
        binding.chTextMessageWebPageDescription.setText(webPage.getDescription());

        // The site is the host of the page's URL.
        String host = webPage.getUrl() != null ? Uri.parse(webPage.getUrl()).getHost() : null;
        // Uri.parse does not throw on odd input. A URL without a host, such as a bare path, gives
        // a null host and hides the site line.
        Views.setVisibility(binding.chLayoutMessageWebPagePublisher, host != null);
        binding.chTextMessageWebPagePublisher.setText(host);
    }

    @Override
    public void resetView() {
        // The page is dropped first, so any tap after a reset does nothing.
        webPage = null;
        // The cast to String chooses which setText overload receives the null.
        binding.chTextMessageWebPageTitle.setText((String) null);
        binding.chTextMessageWebPageDescription.setText((String) null);
        binding.chTextMessageWebPagePublisher.setText((String) null);
    }

    @Override
    public void clear() {
        // Only the page is dropped here. The texts stay until the next reset or bind.
        webPage = null;
    }
}
