/*
 * Base of every bound job. Subclasses supply unbind, and both bind overloads only register the job
 * in the controller's BinderCollection, either unnamed or keyed by an action.
 */
package com.dordavel.channel.plugin.android.bind;

/**
 * A running bind that ends with {@link #unbind()}. Binding it to an owner hands that end to the
 * owner, which unbinds it with the rest of its binders.
 */
public abstract class Binder {

    public abstract void unbind();

    public void bind(BinderController controller) {
        controller.getBinderCollection().add(this);
    }

    /**
     * A binder bound under an action replaces, and unbinds, the one the owner had under it.
     */
    public void bind(BinderController controller, BindAction action) {
        controller.getBinderCollection().add(action, this);
    }
}
