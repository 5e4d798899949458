/*
 * Three transition constants, with NONE declared first so its ordinal is 0.
 */
package com.dordavel.channel.plugin.android.enumerate;

/**
 * How a started screen comes in. NONE turns the animation off; the slides keep the window's own
 * animation.
 */
public enum Transition {
    NONE,
    SLIDE_FROM_RIGHT,
    SLIDE_FROM_BOTTOM
}
