/*
 * An immutable value of four margins, with final fields set once by the constructor. Nothing
 * checks the values, so zero or negative margins are kept as given.
 */
package com.dordavel.channel.plugin.android.model.etc;

/**
 * Margins in pixels, in the order left, top, right, bottom.
 */
public class MarginBox {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MarginBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
