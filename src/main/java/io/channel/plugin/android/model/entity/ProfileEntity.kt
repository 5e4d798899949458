/*
 * Declares the common profile contract for display. Both the name and the avatar address may be
 * null.
 */
package io.channel.plugin.android.model.entity

/**
 * Whoever can be shown with an avatar and a name: a manager, a bot or the channel.
 */
interface ProfileEntity {
    val name: String?
    val avatarUrl: String?
}
