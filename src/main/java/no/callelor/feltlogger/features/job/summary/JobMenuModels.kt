package no.callelor.feltlogger.features.job.summary

import no.callelor.common.CommonModel
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.attachments.sync.PendingUploadVersion
import no.callelor.library.feature.common.format.DateFormatter

// The job menu's items and intents under the names the menu, its loaders and its screen use.

/** The heading of a group of job menu entries. */
data class ActionHeader(val title: String, val subtitle: String? = null)

/** A job menu entry that opens or does something when tapped. */
data class ActionLink(val title: String, val subtitle: String? = null, val intent: DialogIntent, val enabled: Boolean = true) : ActionEntry()

/** A job menu entry that turns a flag of the job on or off; [intent] asks for the other value. */
data class ActionSwitch(val title: String, val checked: Boolean, val intent: DialogIntent, val enabled: Boolean = true) : ActionEntry()

/** The job's last synchronisation, with the button that synchronises its data again. */
data class ActionItemFour(
    val alert: AlertUi,
    val subTitle: String,
    val isBusyRunning: Boolean,
    val isCompleted: Boolean,
    val data: SynchronizeOrderData,
) : ActionItem() {
    val title: String get() = alert.title
    val isLoading: Boolean get() = isBusyRunning
}

/** The job's map card: the map, what is known of the job, its choices and its main action. */
data class ActionItemFive(
    val details: JobInfo?,
    val section: JobSectionItem,
    val mapFeature: MapButton?,
    val action: ActionButtonModel,
) : ActionItem()

/** The report the job's production is summed up in, and the intent that opens it. */
data class ActionItemThree(val title: String, val summary: String, val intent: DialogIntent) : ActionItem()

/** A round button with an icon; [description] is read out for it. */
data class ActionButtonItem(val description: String, val enabled: Boolean, val intent: DialogIntent) : ActionItem()

data class ActionButtonModel(val button: String, val intent: DialogIntent)

/** The choices of a job menu card, if it has any. */
sealed class JobSectionItem
data object EmptyJobSection : JobSectionItem()
data class JobSectionItemWithData(val data: JobSectionData) : JobSectionItem()
data class JobSectionData(val model: SelectableListState, val intents: List<DialogIntent>)

/** Whether the menu sheet is minimized, and the intent that toggles it. */
data class OrderSelection(val isMinimized: Boolean, val intent: SetMapState)
typealias SheetToggle = OrderSelection

typealias JobFeature<T> = ConfirmDialog
typealias AllProducedIntent = AllProduced
typealias AllForwardedIntent = AllForwarded
internal typealias ConfirmDiscardAndDeleteDialog = ConfirmDiscardUnsentChangesAndDeleteJob

/** Uploads the GPS track log of the machine. */
data object UploadTrackLogIntent : DialogIntent()

/** Fetches the attachments of the order [orderId] of [orgNum] from SkogData. */
data class SyncAttachments(val orgNum: String, val orderId: String) : DialogIntent()

/** Opens the self-check form ("egenkontroll") of the order [orderId] for the machine's role, making it first when needed. */
data class OpenSelfCheck(val orgNum: String, val orderId: String, val isHarvester: Boolean) : DialogIntent()

/** Whether the job's production or forwarding is reported as done. */
enum class ForwardState { None, Produced, Forwarded }

val DeleteJob.discardedAttachmentIds: Set<PendingUploadVersion> get() = discardPendingAttachments
fun DeleteJob.copy(discardedAttachmentIds: Set<PendingUploadVersion>): DeleteJob = copy(discardPendingAttachments = discardedAttachmentIds)

val MapButton.feature get() = ui
val MapButton.primaryIntent: DialogIntent get() = intentShowMap
val MapButton.secondaryIntent: DialogIntent get() = downloadMapIntent

internal fun CommonModel.lastUploadAt(): Double = lastUploadAt
internal fun CommonModel.lastDownloadAt(): Double = lastDownloadAt
internal fun DateFormatter.format(epochSeconds: Double): String = formatTimestamp(epochSeconds.toLong())
