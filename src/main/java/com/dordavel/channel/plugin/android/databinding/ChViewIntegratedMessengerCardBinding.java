/*
 * Binds the integrated messenger card layout, a ChFrameLayout root holding a ChBorderLayout and a
 * ChLinearLayout. inflate always inflates detached, attaches by hand when asked and passes the
 * layout root to bind. bind looks up the ChBorderLayout first and the ChLinearLayout second and
 * throws a NullPointerException naming the first id not found. Otherwise it returns an instance
 * whose fields stay fixed.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewIntegratedMessengerCardBinding implements ViewBinding {
    @NonNull
    private final ChFrameLayout rootView;

    @NonNull
    public final ChBorderLayout chButtonIntegratedMessengersMore;

    @NonNull
    public final ChLinearLayout chLayoutIntegratedMessengersContainer;

    private ChViewIntegratedMessengerCardBinding(@NonNull ChFrameLayout rootView,
            @NonNull ChBorderLayout chButtonIntegratedMessengersMore,
            @NonNull ChLinearLayout chLayoutIntegratedMessengersContainer) {
        this.rootView = rootView;
        this.chButtonIntegratedMessengersMore = chButtonIntegratedMessengersMore;
        this.chLayoutIntegratedMessengersContainer = chLayoutIntegratedMessengersContainer;
    }

    @Override
    @NonNull
    public ChFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewIntegratedMessengerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewIntegratedMessengerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate's return value the layout root, while passing parent still lets the
        // root's layout params come from it.
        View root = inflater.inflate(R.layout.ch_view_integrated_messenger_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewIntegratedMessengerCardBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        // After a break, id holds the resource id of the lookup that failed; for example, a layout
        // that has the ChBorderLayout but not the ChLinearLayout breaks at the second lookup and
        // reports ch_layoutIntegratedMessengersContainer.
        missingId: {
            id = R.id.ch_buttonIntegratedMessengersMore;
            ChBorderLayout chButtonIntegratedMessengersMore = ViewBindings.findChildViewById(rootView, id);
            if (chButtonIntegratedMessengersMore == null) {
                break missingId;
            }

            id = R.id.ch_layoutIntegratedMessengersContainer;
            ChLinearLayout chLayoutIntegratedMessengersContainer = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutIntegratedMessengersContainer == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; a root that is not a ChFrameLayout fails
            // this cast with ClassCastException.
            return new ChViewIntegratedMessengerCardBinding((ChFrameLayout) rootView,
                    chButtonIntegratedMessengersMore, chLayoutIntegratedMessengersContainer);
        }
        // getResourceName gives the full package-qualified name for the message; it throws
        // Resources.NotFoundException instead if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
