/*
 * Holds working hours exactly as the server sends them. Nothing here works out whether the channel
 * is open, and nullable fields such as inOperation stay null when absent.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.entity.Entity

/**
 * Working hours of the channel or of a team: whether it works now, its weekly ranges and holidays,
 * and what the messenger offers while away ("active" still takes new chats).
 */
class ChannelOperation : Entity {
    override val id: String = ""
    val defaultOperation: Boolean = false
    val inOperation: Boolean? = null
    val operationTimeScheduling: Boolean = false
    val timeZone: String? = null
    /**
     * Ranges and holidays are null, not empty, when the server omits them.
     */
    val operationTimeRanges: List<TimeRange>? = null
    val holidays: List<Holiday>? = null
    val todayHoliday: Boolean? = null
    val awayOption: String? = null

    /** When the next working period starts, in epoch milliseconds. */
    val nextOperatingAt: Long? = null
    val expectedResponseDelay: String? = null
}
