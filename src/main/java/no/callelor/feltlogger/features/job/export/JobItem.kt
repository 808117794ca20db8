package no.callelor.feltlogger.features.job.export

import no.callelor.common.model.navigation.AppMessage
import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.config.JobRecord
import no.callelor.library.analytics.AnalyticsEvent
import no.callelor.library.model.LibraryAction
import org.jetbrains.compose.resources.StringResource
import app.resources.Res
import app.resources.harvest
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.features.destinations.DefaultDestination
import sharedresources.SharedStrings
import sharedresources.forwarder
import sharedresources.harvester

/** A row of the job info page. */
sealed class JobItem

typealias ExportRow = JobItem

/** The summary cards at the top of the job info page. */
typealias ExportSummary = Info

/** A label and its value, shown as one card. */
data class JobActionCard(val label: String, val value: String)

/** A header over the rows that follow; a blank [title] only separates them. */
data class FeatureCRoute(val title: String) : JobItem()

/** A group of task rows. */
data class FeatureBRoute(val tasks: List<ExportTask>) : JobItem()

/** The job's description text. */
data class DescriptionRow(val description: String) : JobItem()

/** One task row: its icon and label, and what tapping it does. */
data class ExportTask(val icon: JobTypeIcon, val action: NavigationAction)

/** What a tap on a job info row does; [analyticsEvent] is logged with it. */
open class NavigationAction(analyticsEvent: AnalyticsEvent? = null)

/** Opens [startDestination]; [libraryAction] tells the library which of its pages it is. */
data class ExportAction(val startDestination: AppMessage, val libraryAction: LibraryAction? = null) : NavigationAction()

/** Exports the job [jobId] of [db] as the zip file [zipName]. */
data class ZipFileSource(val db: String, val jobId: String, val zipName: String) : NavigationAction()

/** The map feature [fid] (before a change [previousFid]) of the job [jobId] in [db]; [autoFetch] loads its figures at once. */
data class CostFeature(val db: String, val jobId: String, val fid: String, val previousFid: String, val autoFetch: Boolean)

/** The operating cost estimate page for a feature of the job (the order's pre-check), opened from the job info. */
data class OperatingCostEstimate(val feature: CostFeature) : DefaultDestination()

/** The job's map feature the operating cost estimate is made for. */
class JobFeature(private val fid: String, private val previousFid: String) {
    fun fid(): String = fid
    fun previousFid(): String = previousFid
}

// The job record under the names the job info rows read.
internal fun JobRecord.title(): String = title
internal fun JobRecord.subtitle(): String = subtitle
internal fun JobRecord.name(): String = title
internal fun JobRecord.description(): String = subtitle
internal fun JobRecord.database(): String = orgNum
internal fun JobRecord.jobId(): String = orderId
internal fun JobRecord.number(): String = orderId
internal fun JobRecord.type(): JobRecordType = JobRecordType(role)

/** The kind of job the machine has in the order: harvesting or forwarding, or not chosen yet. */
class JobRecordType(private val role: ItemStatus) {
    fun label(): StringResource = when (role) {
        ItemStatus.Harvester -> SharedStrings.harvester
        ItemStatus.Forwarder -> SharedStrings.forwarder
        ItemStatus.NotSet -> Res.string.harvest
    }
}

/** The web portal of the job's organisation, when it has one. */
internal fun FormEngine.urlFor(database: String): String? = externalPortal(database)?.second
