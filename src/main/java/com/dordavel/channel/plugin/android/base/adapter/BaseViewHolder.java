/*
 * Holder base whose final recycle always reaches onRecycled. The default hook is empty, so a
 * subclass that starts nothing on bind need not override it.
 */
package com.dordavel.channel.plugin.android.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses release what a bind started in onRecycled, which the adapter reaches through recycle.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void recycle() {
        onRecycled();
    }

    protected void onRecycled() {
    }
}
