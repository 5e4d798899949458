/*
 * Holds the current WorkflowEntry, which may be null and starts from State's default, in a Store
 * fetched by class through getInstance; reset passes to the state's reset.
 */
package com.dordavel.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.State
import io.channel.plugin.android.model.api.WorkflowEntry

class WorkflowEntryStore: Store() {
    companion object {
        @JvmStatic
        fun get(): WorkflowEntryStore = Store.getInstance(WorkflowEntryStore::class.java) as WorkflowEntryStore
    }
    val workflowEntry: State<WorkflowEntry?> = State()

    override fun reset() {
        workflowEntry.reset()
    }
}
