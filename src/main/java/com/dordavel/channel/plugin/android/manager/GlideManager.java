/*
 * Wraps Glide behind a small fluent builder. Each with method ties a RequestManager to the context
 * and fixes the decoded type, every option in the chain stores the RequestBuilder that Glide
 * returns, and into or get starts the load. The RequestManager is kept apart from the builder, so
 * clear can cancel a view's load without building a request.
 */
package com.dordavel.channel.plugin.android.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The SDK's one way to Glide: a load is started with with (a drawable), withGif or withBitmap,
 * given a source with load, shaped by the chain, and ended with into or get.
 */
public class GlideManager {

    /**
     * Glide.with binds loads to the context's lifecycle, so loads started from an Activity stop
     * when that activity is destroyed.
     */
    public static Request<Drawable> with(Context context) {
        RequestManager manager = Glide.with(context);
        return new Request<>(manager, manager.asDrawable());
    }

    public static Request<GifDrawable> withGif(Context context) {
        RequestManager manager = Glide.with(context);
        return new Request<>(manager, manager.asGif());
    }

    public static Request<Bitmap> withBitmap(Context context) {
        RequestManager manager = Glide.with(context);
        return new Request<>(manager, manager.asBitmap());
    }

    public static class Request<T> {
        private final RequestManager manager;
        /**
         * Not final: every option stores what Glide returns, so the chain keeps working whether
         * Glide hands back the same builder or another one.
         */
        private RequestBuilder<T> builder;

        private Request(RequestManager manager, RequestBuilder<T> builder) {
            this.manager = manager;
            this.builder = builder;
        }

        /**
         * Only the last load in a chain counts, since each call sets the model of the held builder
         * again.
         */
        public Request<T> load(@Nullable String url) {
            builder = builder.load(url);
            return this;
        }

        public Request<T> load(@Nullable Uri uri) {
            builder = builder.load(uri);
            return this;
        }

        public Request<T> load(@DrawableRes int resourceId) {
            builder = builder.load(resourceId);
            return this;
        }

        public Request<T> centerCrop() {
            builder = builder.centerCrop();
            return this;
        }

        public Request<T> dontAnimate() {
            builder = builder.dontAnimate();
            return this;
        }

        /** Keeps the downloaded original on disk. */
        public Request<T> cacheOrigin() {
            // DATA and RESOURCE are alternatives for one setting, so when both cache calls are
            // chained the later one wins.
            builder = builder.diskCacheStrategy(DiskCacheStrategy.DATA);
            return this;
        }

        /** Keeps the decoded, transformed result on disk. */
        public Request<T> cacheResult() {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            return this;
        }

        public Request<T> placeholder(@DrawableRes int resourceId) {
            builder = builder.placeholder(resourceId);
            return this;
        }

        public Request<T> error(@DrawableRes int resourceId) {
            builder = builder.error(resourceId);
            return this;
        }

        public void into(ImageView imageView) {
            // Starts the load into the view; Glide first cancels any request it was running for
            // that same view.
            builder.into(imageView);
        }

        /** Cancels the view's load and frees what it showed. */
        public void clear(View view) {
            manager.clear(view);
        }

        /** Blocks the calling thread, which must not be the main one, until the load ends. */
        public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            // submit runs the load without a view. The future's get throws TimeoutException if the
            // resource isn't ready in time, and ExecutionException if the load fails.
            return builder.submit().get(timeout, unit);
        }
    }
}
