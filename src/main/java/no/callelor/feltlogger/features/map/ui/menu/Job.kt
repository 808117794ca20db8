/*
 * JobState case holding orgNum and orderId, with mapOperationMode defaulting to PaneSlots.
 */
package no.callelor.feltlogger.features.map.ui.menu

data class Job (
    val orgNum: String,
    val orderId: String,
    val mapOperationMode: MapOperationMode = PaneSlots
): JobState()
