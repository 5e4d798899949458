/*
 * Plain stand-in for the BlurView library, which no registry serves: the algorithm the callers hand
 * to ChBlurView. It blurs nothing.
 */
package io.channel.libs.blurview;

import android.content.Context;

public class RenderScriptBlur {

    /**
     * context is ignored; the library creates a RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }
}
