/*
 * Holds the data for a new chat's starting workflow. When absent, workflow defaults to an object
 * with an empty id and revision. message, bot and useAlf may be null.
 */
package io.channel.plugin.android.model.api

/**
 * The workflow a new chat starts with: its welcome message, the bot that sends it, and whether an
 * AI answers.
 */
class WorkflowEntry {
    val workflow: Workflow = Workflow()
    val message: NestedMessage? = null
    val bot: Bot? = null
    val useAlf: Boolean? = null

    class Workflow {
        val id: String = ""
        val revisionId: String = ""
    }
}
