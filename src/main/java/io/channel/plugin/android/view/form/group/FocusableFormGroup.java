/*
 * Lets a form ask which inputs can take the keyboard's focus and give it to them; getCanFocus is
 * true exactly when getReadOnly is false.
 */
package io.channel.plugin.android.view.form.group;

/**
 * A form group whose input can take the keyboard's focus: the form focuses the first one that
 * can, and the keyboard's next action moves to the following one.
 */
public interface FocusableFormGroup {
    boolean getReadOnly();

    /**
     * A read-only input takes no focus.
     */
    default boolean getCanFocus() {
        return !getReadOnly();
    }

    void setFocus();
}
