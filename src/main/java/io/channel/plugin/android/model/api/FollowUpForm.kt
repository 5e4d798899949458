/*
 * Is the Form subtype that the deserializer picks for "followUp" forms. contactCount is zero when
 * absent.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.entity.Form

/**
 * The form that asks the user how to reach them later; [contactCount] is how many ways it offers.
 */
class FollowUpForm : Form() {
    val contactCount: Int = 0
}
