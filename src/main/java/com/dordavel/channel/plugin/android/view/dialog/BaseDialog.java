package com.dordavel.channel.plugin.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.enumerate.ButtonType;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 채널톡에서 사용하는 Dialog 의 Template 입니다. 베이스로 사용되어 Dialog 에서 사용되도록 구현되었습니다.
 * 직접 사용 하지 않고 Wrapper 로 사용합니다.
 *
 * @param <E> 하위 Dialog 타입
 */
public abstract class BaseDialog<E extends BaseDialog<?>> extends Dialog {
    /**
     * The setters only record title, content and buttons. setDialogView applies them once in
     * onCreate, so changes made after the first show never reach the views.
     */
    private ChTextView textTitle;
    private ChFrameLayout layoutContent;
    private ChLinearLayout layoutButtonFrame;
    private Space spaceButtonMargin;

    private String title;
    @Nullable private View content;
    private final List<BezierButton> buttons = new ArrayList<>();

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Initializer
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ch_dialog_base);

        textTitle = findViewById(R.id.ch_textDialogTitle);
        layoutContent = findViewById(R.id.ch_layoutDialogContent);
        layoutButtonFrame = findViewById(R.id.ch_layoutDialogButtonFrame);
        spaceButtonMargin = findViewById(R.id.ch_spaceDialogButtonMargin);

        setDialogView();

        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show through. The window
            // fills the width and wraps its height.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Set current content, title to view. (Visibility, etc for its)
     * Also, if buttonCount is greater than 2 or there is no title and content, layout will be vertical.
     */
    private void setDialogView() {
        if (title != null) {
            textTitle.setVisibility(View.VISIBLE);
            textTitle.setText(title);
        }

        if (content != null) {
            // The content view is added here once, so it must not already have a parent.
            layoutContent.addView(content);
        }

        // The gap above the buttons appears only when a title or content sits above them.
        Views.setVisibility(spaceButtonMargin, title != null || content != null);

        // vertical if buttonCount is greater than 2 or there is neither title nor content.
        int orientation = LinearLayout.HORIZONTAL;
        // For example, 3 buttons are stacked vertically, 2 buttons under a title sit side by side,
        // and 1 button with no title and no content is vertical.
        if (buttons.size() > 2 || (title == null && content == null)) {
            orientation = LinearLayout.VERTICAL;
        }
        layoutButtonFrame.setOrientation(orientation);

        // Zero size plus weight 1 splits the frame equally. Two side-by-side buttons each get half
        // the width.
        for (BezierButton button: buttons) {
            // set layout options related to the orientation.
            if (orientation == LinearLayout.VERTICAL) {
                button.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1));
            } else {
                button.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }

            layoutButtonFrame.addView(button);
        }
    }

    /**
     * Create a button, you should call addButton to add it to Dialog.
     */
    protected BezierButton createButton(String text, ColorSpec backColSpec, ColorSpec textColSpec) {
        // Before onCreate, layoutButtonFrame is still null, so the button is inflated without a
        // parent. setDialogView replaces its layout params anyway.
        BezierButton button = (BezierButton) getLayoutInflater()
                .inflate(R.layout.ch_dialog_button, layoutButtonFrame, false);

        button.setText(text);
        button.setBackColor(backColSpec);
        button.setContentColor(textColSpec);

        return button;
    }

    /**
     * Add a button to Dialog. also you may call this method to create a button like this.
     * BezierButton dialogButton = createButton("Hi", red, white);
     * dialog.addButton(dialogButton);
     */
    protected void addButton(BezierButton button) {
        // Buttons appear in the order they are added.
        buttons.add(button);
    }

    /**
     * Set Dialog Title.
     */
    public E setTitle(String str) {
        title = str;
        // The unchecked cast is valid only when E is the concrete subclass, as in ChannelDialog
        // extends BaseDialog<ChannelDialog>.
        return (E) this;
    }

    /**
     * Set specific view into Dialog's body (between Title and Button frame).
     */
    protected E setContent(View view) {
        content = view;
        return (E) this;
    }

    /**
     * Add a button to dialog. Button's text will be adjusted according to type.
     *
     * Do not call dismiss function in onClick function.
     * The dialog is dismissed after the listener runs.
     */
    public E addButton(ButtonType type) {
        return addButton(type, null);
    }

    public E addButton(ButtonType type, @Nullable View.OnClickListener listener) {
        return addButton(type,
                new ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                new ColorSpec.Semantic(R.color.ch_txt_black_darkest),
                listener
        );
    }

    /**
     * Add Button to dialog. Button's text, background color, and content color is specified with parameter.
     *
     * Do not call dismiss function in onClick function.
     * The dialog is dismissed after the listener runs.
     */
    public E addButton(ButtonType type, ColorSpec backColSpec, ColorSpec textColSpec, @Nullable View.OnClickListener listener) {
        // Every type other than CANCEL is labeled with the confirm string.
        switch(type) {
            case CANCEL:
                return addButton(ResUtils.getString(getContext(), "ch.common_cancel"), backColSpec, textColSpec, listener);
            default:
                return addButton(ResUtils.getString(getContext(), "ch.common_confirm"), backColSpec, textColSpec, listener);
        }
    }

    public E addButton(String text, ColorSpec backColSpec, ColorSpec textColSpec, @Nullable View.OnClickListener listener) {
        BezierButton button = createButton(text, backColSpec, textColSpec);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }

            // This runs even with a null listener, so every button added this way closes the
            // dialog.
            dismiss();
        });
        addButton(button);

        return (E) this;
    }

    /**
     * allow or deny back press on Dialog.
     */
    public E allowBackpress(boolean allow) {
        // A non-cancelable dialog also ignores outside touches. setCanceledOnTouchOut(true) makes
        // it cancelable again, so call order matters.
        setCancelable(allow);
        return (E) this;
    }

    public final E setCanceledOnTouchOut(boolean flag) {
        setCanceledOnTouchOutside(flag);
        return (E) this;
    }
}
