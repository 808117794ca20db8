package no.callelor.feltlogger.plan.volume

import no.callelor.common.model.navigation.AppMessage
import no.callelor.feltlogger.plan.ChangeType
import no.callelor.feltlogger.plan.PickupIntent
import no.callelor.feltlogger.plan.VolumeId

// The volume report's intents (ReportVolumeRepository.handleIntent).

/** Closes the volume report. */
object ExportRow : PickupIntent

/** Lists every volume again after one was picked. */
object ShowAll : PickupIntent

/** Opens [route] from the volume report. */
class FeatureBRoute(private val route: AppMessage) : PickupIntent {
    fun route() = route
}

/** A volume typed into a row: [field] holds the text, [value] tells whether it is a delta or a new total. */
class ExportTask(private val volumeId: VolumeId, private val field: String, private val value: ChangeType) : PickupIntent {
    fun volumeId() = volumeId
    fun field() = field
    fun value() = value
}

/** Shows only the volume [volumeId]. */
class ExportSummary(private val volumeId: VolumeId) : PickupIntent {
    fun volumeId() = volumeId
}
