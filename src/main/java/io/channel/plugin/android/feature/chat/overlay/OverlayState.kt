package io.channel.plugin.android.feature.chat.overlay

/**
 * What the chat shows above its input while a command is typed or composed: the matching commands,
 * the parameters to add, the values offered for a parameter, or a parameter's description.
 */
interface OverlayState
