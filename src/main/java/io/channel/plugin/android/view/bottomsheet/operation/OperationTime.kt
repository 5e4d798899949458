package io.channel.plugin.android.view.bottomsheet.operation

/**
 * One row of the working-hours sheet: the days and their time range, both already formatted.
 */
data class OperationTime(val day: String, val timeRange: String)
