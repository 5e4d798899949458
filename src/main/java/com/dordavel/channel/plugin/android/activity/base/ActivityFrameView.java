/*
 * A frame view that inflates a layout holding a GlobalNavigation bar, a content container, a
 * content margin view and a progress indicator with an optional caption. The binding comes from
 * initBinding through JavaBaseView. Callers use the binding-backed methods to insert content and
 * to toggle the margin and the progress display.
 */
package com.dordavel.channel.plugin.android.activity.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.databinding.ChViewActivityFrameBinding;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView;

public class ActivityFrameView extends JavaBaseView<ChViewActivityFrameBinding> {

    @NonNull
    @Override
    public ChViewActivityFrameBinding initBinding() {
        // Inflating with attachToRoot set to true places the layout's views directly under this
        // view.
        return ChViewActivityFrameBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public ActivityFrameView(@NonNull Context context) {
        super(context);
    }

    public ActivityFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlobalNavigation getNavigation() {
        return binding.chViewActivityFrameGlobalNavigation;
    }

    /**
     * addView appends, so repeated calls stack views in the container rather than replacing the
     * earlier ones.
     */
    public void setContentView(View view) {
        binding.chLayoutActivityFrameContent.addView(view);
    }

    /**
     * Enabling floating mode hides the content margin view, and disabling it shows the margin
     * again.
     */
    public void setFloating(boolean enable) {
        Views.setVisibility(binding.chLayoutActivityFrameContentMargin, !enable);
    }

    /**
     * The caption is hidden when content is null, but setText still runs, so the old text is
     * cleared either way. The progress indicator stays visible until hideProgress is called.
     */
    public void showProgress(@Nullable String content) {
        Views.setVisibility(binding.chProgressActivityFrameShowContent, true);
        Views.setVisibility(binding.chTextActivityFrameShowContent, content != null);
        binding.chTextActivityFrameShowContent.setText(content);
    }

    /**
     * Only the progress view's visibility changes here; the caption view keeps the visibility that
     * showProgress last gave it.
     */
    public void hideProgress() {
        Views.setVisibility(binding.chProgressActivityFrameShowContent, false);
    }

}
