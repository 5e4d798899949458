/*
 * Declares the shared contract of models that expose a string id.
 */
package io.channel.plugin.android.model.entity

/**
 * A model kept in an EntityMapState, keyed by its id.
 */
interface Entity {
    val id: String
}
