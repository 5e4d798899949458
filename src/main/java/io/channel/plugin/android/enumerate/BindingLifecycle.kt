package io.channel.plugin.android.enumerate

/**
 * When a view's binders end: VIEW unbinds them as the view leaves the window, MANUAL leaves that
 * to the view's owner.
 */
enum class BindingLifecycle {
    VIEW,
    MANUAL
}
