/*
 * A Material bottom sheet dialog base class with a shared layout, a content container and a
 * collection of binders. The constructor inflates the base binding and sets it as the content
 * view, so subclasses can call addContentView right away. onCreate reads initState, paddingTop and
 * paddingBottom once, so subclasses must set them before the dialog is first shown. show(binder,
 * action) shows the dialog and then binds a DialogBinder that wraps it. When the window detaches,
 * unbindAll runs.
 */
package com.dordavel.channel.plugin.android.view.dialog.bottom_sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.bind.BinderCollection;
import com.dordavel.channel.plugin.android.bind.BinderController;
import com.dordavel.channel.plugin.android.bind.BinderControllerInterface;
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomsheetBaseBinding;
import com.dordavel.channel.plugin.android.util.Utils;

import io.channel.plugin.android.bind.DialogBinder;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog implements BinderController {
    /**
     * The sheet state applied in onCreate; by default the sheet opens expanded.
     */
    protected int initState = BottomSheetBehavior.STATE_EXPANDED;

    /**
     * Given in dp and converted to pixels in onCreate for the content container's top padding;
     * paddingBottom is handled the same way.
     */
    protected int paddingTop = 0;
    protected int paddingBottom = 0;

    private final ChDialogBottomsheetBaseBinding baseViewBinding;

    private final BinderCollection binderCollection = new BinderCollection();

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.ChannelBottomSheetDialogFragmentTheme);
        baseViewBinding = ChDialogBottomsheetBaseBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(baseViewBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // With skipCollapsed true, which is set only for the expanded start state, a sheet being
        // dismissed hides directly instead of stopping at the collapsed height.
        getBehavior().setState(initState);
        // if state is EXPANDED, skipcollapsed property should be set to true.
        getBehavior().setSkipCollapsed(initState == BottomSheetBehavior.STATE_EXPANDED);
        baseViewBinding.chLayoutDialogContent.setPadding(
                0,
                (int) Utils.dpToPx(getContext(), paddingTop),
                0,
                (int) Utils.dpToPx(getContext(), paddingBottom));
    }

    @Override
    public void onDetachedFromWindow() {
        unbindAll();
    }

    @Override
    public BinderCollection getBinderCollection() {
        return binderCollection;
    }

    protected void addContentView(View view) {
        // Index -1 appends the view after any earlier ones, at full width and with its own height.
        baseViewBinding.chLayoutDialogContent.addView(
                view,
                -1,
                new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * 커스텀 Bottom Sheet Dialog 를 show 할 때 쓸 메소드(andBind)
     * @param binder Binder Interface
     * @param action 수행할 액션
     */
    public void show(BinderControllerInterface binder, BindAction action) {
        // The dialog is shown first, so the DialogBinder is created around a dialog that is
        // already showing.
        super.show();

        binder.bind(new DialogBinder(this), action);
    }

    /**
     * The value is passed straight to the content container as a LinearLayout orientation.
     */
    protected void setOrientation(int state) {
        baseViewBinding.chLayoutDialogContent.setOrientation(state);
    }
}
