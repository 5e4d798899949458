package com.dordavel.channel.plugin.android.viewbinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder;

/**
 * A view holder whose item view is the root of its binding.
 */
public abstract class JavaBaseViewHolder<VB extends ViewBinding> extends BaseViewHolder {

    protected final VB binding;

    public JavaBaseViewHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
