/*
 * Draws a tappable action button whose border, background and text switch from fixed defaults to
 * the current bubble color set while it is pressed. It tracks the press itself: ACTION_DOWN
 * highlights, ACTION_UP restores the colors and runs the listener, and ACTION_CANCEL restores them
 * without running it. The color set is subscribed through ColorSelector while the view is attached
 * and released on detach, so a color update repaints only an attached button.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.BubbleColorSet;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.selector.ColorSelector;
import io.channel.plugin.android.util.MessageParserUtils;
import io.channel.plugin.android.view.base.ChFrameLayout;

public class HandlingButtonView extends ChFrameLayout implements View.OnTouchListener {
    private final ChBorderLayout borderActionButton;
    private final ChTextView textHandlingButton;
    int index;
    @NonNull
    private final Runnable listener;

    private final ColorSpec defaultBackColor = new ColorSpec.Semantic(R.color.ch_bg_white_low);
    private final ColorSpec defaultTextColor = new ColorSpec.Semantic(R.color.ch_txt_black_darkest);
    private final ColorSpec defaultBorderColor = new ColorSpec.Semantic(R.color.ch_bdr_black_light);
    
    @Nullable
    private Binder colorBinder;
    /**
     * This starts from the default colors so changeColor has valid values before the first binding
     * callback arrives.
     */
    private BubbleColorSet colorSet = new BubbleColorSet(defaultTextColor, defaultBackColor);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier binder is released first, so an attach without a matching detach never
        // leaves two subscriptions repainting the button.
        if (colorBinder != null) {
            colorBinder.unbind();
            colorBinder = null;
        }
        // Each new color set is stored and repainted at once, so a button that is pressed while
        // the colors change shows the new set straight away.
        colorBinder = ColorSelector.bindBubbleColorSet(getContext(), colorSet -> {
            this.colorSet = colorSet;
            changeColor();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (colorBinder != null) {
            colorBinder.unbind();
            colorBinder = null;
        }
    }

    public HandlingButtonView(Context context, @NonNull String titleStr, int index, @NonNull Runnable listener) {
        super(context);
        this.index = index;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.ch_holder_item_action_button, this);

        borderActionButton = findViewById(R.id.ch_borderActionButton);
        textHandlingButton = findViewById(R.id.ch_textHandlingButton);

        setOnTouchListener(this);

        // The title goes through MessageParserUtils.parseText and is turned into a plain String
        // before it is displayed.
        textHandlingButton.setText(MessageParserUtils.parseText(titleStr).toString());
    }

    private boolean isClicked = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClicked = true;
                changeColor();
                break;
            case MotionEvent.ACTION_UP:
                isClicked = false;
                changeColor();
                listener.run();
                break;
            case MotionEvent.ACTION_CANCEL:
                isClicked = false;
                changeColor();
                break;
        }
        return true;
    }

    private void changeColor() {
        // While pressed, the border and the background both take the bubble back color and the
        // text takes the bubble text color. When not pressed, all three use the fixed defaults.
        borderActionButton.setBorderColor(isClicked ? colorSet.getBackColor() : defaultBorderColor);
        borderActionButton.setBackColor(isClicked ? colorSet.getBackColor() : defaultBackColor);
        textHandlingButton.setTextColor(isClicked ? colorSet.getTextColor() : defaultTextColor);
    }
}
