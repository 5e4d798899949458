/*
 * A navigation bar with a back area, a text or custom title and a row of action buttons. Its
 * configuration methods return this so that calls can be chained. Each added button is created as
 * a BezierButton, stored in a map keyed by its Button value and wired to forward clicks to the
 * single listener. While the view is attached outside edit mode, the channel icon color is bound
 * and applied to the back icon, the count text and every BezierButton in the row. The latest color
 * is also kept in colorSpec for buttons added later.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.base.DisposableView;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.selector.UserSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.selector.ColorSelector;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class GlobalNavigation extends DisposableView {

    private ChLinearLayout layoutBack;
    private ChImageView buttonBack;
    private ChTextView textBackCount;
    private ChTextView textTitle;
    private ChFrameLayout layoutCustomTitle;
    private ViewGroup layoutButtons;

    @Nullable
    private OnGlobalNavigationButtonClickListener listener;
    /**
     * Holds one entry per Button value. Adding the same Button twice replaces the map entry while
     * the earlier view stays in the layout, so setButtonState then reaches only the newest view.
     */
    private Map<Button, BezierButton> buttons = new HashMap<>();

    /**
     * Starts as black and is overwritten by the bound channel icon color; a button created later
     * takes whichever value is current at that moment.
     */
    private ColorSpec colorSpec = ColorSpec.BLACK;

    public enum ButtonState {
        VISIBLE,
        HIDDEN,
        DISABLED
    }

    /**
     * Each value carries the drawable id that addButton sets as the icon. BACK holds 0 and is
     * reported through the back area's click listener set in activateBackpress.
     */
    public enum Button {
        BACK(0),
        EXIT(R.drawable.ch_icon_cancel),
        SETTINGS(R.drawable.ch_icon_settings),
        DONE(R.drawable.ch_icon_check),
        CAMERA(R.drawable.ch_icon_camera),
        SAVE(R.drawable.ch_icon_check),
        MORE(R.drawable.ch_icon_more_vertical);

        private final int resId;

        Button(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    public GlobalNavigation(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GlobalNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call init, so the child view fields are set before any other method
     * can run. Inflating with this as the root attaches the layout to this view.
     */
    @Initializer
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ch_view_global_navigation, this);
        layoutBack = findViewById(R.id.ch_layoutGlobalNavigationBack);
        buttonBack = findViewById(R.id.ch_buttonGlobalNavigationBack);
        textBackCount = findViewById(R.id.ch_textGlobalNavigationBackCount);
        textTitle = findViewById(R.id.ch_textGlobalNavigationTitle);
        layoutCustomTitle = findViewById(R.id.ch_layoutGlobalNavigationCustomTitle);
        layoutButtons = findViewById(R.id.ch_layoutGlobalNavigationButtons);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The color binding is skipped in edit mode, which the layout editor's preview uses.
        if(!isInEditMode()) {
            // The callback stores the new color first, then re-tints the views. It walks the row's
            // children so buttons already added change color too, and it skips any child that is
            // not a BezierButton.
            ColorSelector.bindChannelIconColor(getContext(), value -> {
                colorSpec = value;
                buttonBack.setTint(colorSpec);
                textBackCount.setTextColor(colorSpec);
                for(int i = 0; i < layoutButtons.getChildCount(); i++) {
                    View button = layoutButtons.getChildAt(i);
                    if(button instanceof BezierButton) {
                        ((BezierButton) button).setContentColor(value);
                    }
                }
            }).bind(this);
        }
    }

    /**
     * Shows the count text and clears the back icon's margins, then binds the user alert count so
     * the text follows it. Utils.getCount formats the count for display.
     */
    public GlobalNavigation bindUserAlertCount() {
        Views.setVisibility(textBackCount, true);
        // The cast requires the back icon's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) buttonBack.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        buttonBack.setLayoutParams(layoutParams);
        UserSelector.bindUserAlertCount((sender, count) ->
                textBackCount.setText(Utils.getCount(count, true, false))
        ).bind(this);
        return this;
    }

    /**
     * Makes the back icon visible and makes the whole back area clickable, reporting BACK. Without
     * this call the back area gets no click listener here.
     */
    public GlobalNavigation activateBackpress() {
        Views.setVisibility(buttonBack, true);
        layoutBack.setOnClickListener(v -> onButtonClick(Button.BACK));
        return this;
    }

    /**
     * The size is read as dp units.
     */
    public GlobalNavigation setTitleSize(int size) {
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public GlobalNavigation setTitleKey(@Nullable String key) {
        textTitle.setTextKey(key);
        return this;
    }

    /**
     * Hides the text title and replaces any earlier custom view, so only one custom title is shown
     * at a time.
     */
    public GlobalNavigation setCustomTitle(View view) {
        Views.setVisibility(textTitle, false);
        Views.setVisibility(layoutCustomTitle, true);
        layoutCustomTitle.removeAllViews();
        layoutCustomTitle.addView(view);
        return this;
    }

    public GlobalNavigation addButton(Button button) {
        return addButton(button, ButtonState.VISIBLE);
    }

    /**
     * A text button gets the same size, type and color as an icon button but no left icon.
     */
    public GlobalNavigation addTextButton(Button button, TextSpec textSpec, ButtonState state) {
        BezierButton bezierButton = new BezierButton(getContext());
        bezierButton.setTextSpec(textSpec);
        bezierButton.setSize(BezierButton.Size.S);
        bezierButton.setType(BezierButton.Type.TERTIARY);
        bezierButton.setContentColor(colorSpec);
        return addButton(bezierButton, button, state);
    }

    public GlobalNavigation addButton(Button button, ButtonState state) {
        BezierButton bezierButton = new BezierButton(getContext());
        bezierButton.setSize(BezierButton.Size.S);
        bezierButton.setType(BezierButton.Type.TERTIARY);
        bezierButton.setContentColor(colorSpec);
        bezierButton.setLeftIcon(button.resId);
        return addButton(bezierButton, button, state);
    }

    /**
     * The order matters: the map entry is stored before setButtonState runs, so the requested
     * state is applied to this button.
     */
    private GlobalNavigation addButton(BezierButton bezierButton, Button indicator, ButtonState state) {
        bezierButton.setOnClickListener(v -> onButtonClick(indicator));
        buttons.put(indicator, bezierButton);
        layoutButtons.addView(bezierButton);
        setButtonState(indicator, state);
        return this;
    }

    public GlobalNavigation setButtonClickListener(@Nullable OnGlobalNavigationButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A Button that was never added is ignored. HIDDEN changes only visibility and leaves the
     * enabled flag as it was, while VISIBLE re-enables the button.
     */
    public void setButtonState(Button button, ButtonState state) {
        BezierButton bezierButton = buttons.get(button);
        if(bezierButton != null) {
            switch (state) {
                case VISIBLE:
                    Views.setVisibility(bezierButton, true);
                    bezierButton.setEnabled(true);
                    break;
                case DISABLED:
                    Views.setVisibility(bezierButton, true);
                    bezierButton.setEnabled(false);
                    break;
                case HIDDEN:
                    Views.setVisibility(bezierButton, false);
                    break;
            }
        }
    }

    /**
     * With no listener set, the click is dropped.
     */
    private void onButtonClick(Button button) {
        if (listener != null) {
            listener.onButtonClick(button);
        }
    }
}
