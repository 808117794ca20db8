package no.callelor.feltlogger.features.job.items.model

import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.ui.compose.widgets.job.summary.JobSummary
import no.callelor.feltlogger.reporting.volume.picker.VolumeSource
import org.jetbrains.compose.resources.DrawableResource

/** What a tap on a job card asks for. */
interface JobSelection

/** Opens [route]. */
data class JobEvent(val route: AppMessage) : JobSelection

/** The kind of a job, shown by its icon. */
data class JobType(val icon: DrawableResource)

/** The head of a job card. */
data class JobInfoHeader(val type: JobType, val title: String, val description: String?)

/**
 * One job card: its head, its rows (summary rows with actions and groups of rows), and whether it
 * can be used now; a disabled card is drawn faded.
 */
data class JobItemState(val info: JobInfoHeader?, val rows: List<Any>, val enabled: Boolean = true)

/** A summary row; [volumeSource] lets a volume file be picked for it. */
data class JobRowWithActions(
    val summary: JobSummary,
    val volumeSource: VolumeSource? = null,
    val primaryAction: JobSelection? = null,
    val secondaryAction: JobSelection? = null,
)

/** A row that stands for a group of rows; tapping it sends [action]. */
data class JobRowGroup(val title: String, val subtitle: String, val action: JobSelection)
