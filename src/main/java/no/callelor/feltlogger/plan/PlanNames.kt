package no.callelor.feltlogger.plan

import no.callelor.common.ApiHandle
import no.callelor.common.Status
import no.callelor.common.UploadState
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.ProductVolume

/** How urgent a status line is. */
enum class Severity { Error, Caution, Info }

/** What the volume report's rows and buttons ask for (the intents of plan.volume). */
interface PickupIntent

/** The intent a product line's distribute-from-file button sends. */
typealias PaneSlots = PickupIntent

/** Which figure of a product line a Volume shows. */
enum class VolumeNotion { ServerTotal, Delta, NewTotal }

/** The range a new volume must keep to. */
data class VolumeRestriction(val min: Double, val max: Double)

/** Whether a typed volume is a change to the server total or a new total. */
enum class ChangeType { Delta, NewTotal }

// The report tables' fields under the names the builders read (Wire renames reserved names).
val DataTable.header get() = header_
val ProductVolume.value get() = value_

/** Upload state of an assortment match as a report status: done, failed, waiting or on its way. */
val ApiHandle.status: Status
    get() = when (uploadState) {
        UploadState.SUCCESS -> Status.SUCCESS
        UploadState.FAILED -> Status.FAILED
        UploadState.S0_CREATED____UPLOAD_FILE -> Status.PENDING
        else -> Status.RUNNING
    }

val ApiHandle.message: String get() = UploadStatusMessage

/** A match is reported once it holds volumes to report. */
val ApiHandle.isReportable: Boolean get() = VolumesToReport.isNotEmpty()
