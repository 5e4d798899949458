/*
 * Plain stand-in for the BlurView library, which no registry serves. The view is a FrameLayout that
 * shows its own background and children; its settings are accepted and nothing is blurred.
 */
package io.channel.libs.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ChBlurView extends FrameLayout {

    public ChBlurView(Context context) {
        super(context);
    }

    public ChBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * rootView is ignored; in BlurView, setupWith makes the view draw that root's content behind
     * it, blurred.
     */
    public ChBlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public ChBlurView setBlurAlgorithm(RenderScriptBlur algorithm) {
        return this;
    }

    public ChBlurView setBlurRadius(float radius) {
        return this;
    }

    public ChBlurView setBlurAutoUpdate(boolean enabled) {
        return this;
    }

    public ChBlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }
}
