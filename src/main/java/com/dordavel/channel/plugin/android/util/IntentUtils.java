/*
 * Builds an intent through a Starter that gathers extras, flags and a transition, then starts it
 * and applies the transition just after the start call. setNextActivity names the activity class
 * outright; setUrl leaves the choice of app to the system.
 */
package com.dordavel.channel.plugin.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.enumerate.Transition;

/**
 * Starts screens: another activity of the SDK, or a link in whatever app shows it.
 */
public class IntentUtils {

    public static Starter setNextActivity(Context context, Class<?> activityClass) {
        return new Starter(context, new Intent(context, activityClass));
    }

    public static Starter setUrl(Context context, String url) {
        return new Starter(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Every setter changes the one intent and returns this Starter for chaining; flags and extras
     * stay on the intent if it is started again.
     */
    public static class Starter {
        private final Context context;
        private final Intent intent;
        /**
         * SLIDE_FROM_RIGHT changes nothing here, since applyTransition acts only on NONE.
         */
        private Transition transition = Transition.SLIDE_FROM_RIGHT;

        /**
         * Package-private, so outside code gets a Starter only from the two factory methods.
         */
        Starter(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Starter putExtra(String key, @Nullable String value) {
            intent.putExtra(key, value);
            return this;
        }

        public Starter putExtra(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Starter putExtra(String key, @Nullable Parcelable value) {
            intent.putExtra(key, value);
            return this;
        }

        public Starter setTransition(Transition transition) {
            this.transition = transition;
            return this;
        }

        public Starter setFlag(int flags) {
            // Flags are ORed in and accumulate; nothing removes one once added.
            intent.addFlags(flags);
            return this;
        }

        /**
         * Outside an activity the screen starts in a new task.
         */
        public void startActivity() {
            // Android refuses to start an activity from a non-activity context without NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // overridePendingTransition has to follow the start call directly to affect that
            // transition.
            applyTransition();
        }

        /**
         * The context must be an activity, which gets the result.
         */
        public void startActivityForResult(int requestCode) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            // Applied after the start, as in startActivity.
            applyTransition();
        }

        private void applyTransition() {
            // Only NONE does anything: 0 and 0 turn the animation off. Other transitions keep the
            // system default, and a non-activity context is skipped because only an activity can
            // override the animation.
            if (transition == Transition.NONE && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }
}
