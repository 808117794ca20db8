/*
 * Assembles the attachment-details model for one job from a JobMinimal and its attachments,
 * resolving every shown text through the injected ResourceProvider. buildJobDetails is the entry
 * point. It chooses a header through loadHeader, which can fall back to loadFooter. It maps each
 * attachment, in AttachmentOrder, to an AttachmentEntry whose detail rows come from buildRows. It
 * adds a shareable minimal-file row when one exists. The methods suspend because each string
 * lookup suspends, and the class keeps no state besides the provider.
 */
package no.callelor.feltlogger.features.job.sharing

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import no.callelor.feltlogger.datasources.targets.TargetChecks
import no.callelor.feltlogger.features.job.attachments.Attachment
import no.callelor.feltlogger.features.destinations.OpenLocalFile
import no.callelor.ui.shared.components.list.details.CheckedDetailRow
import no.callelor.ui.shared.components.list.details.DetailRow
import no.callelor.ui.shared.components.list.details.UncheckedDetailRow
import no.callelor.ui.shared.components.list.message.AppMessage
import resources.Res
import resources.attachmentLabel
import resources.boxLabel
import resources.defaultLabel
import resources.footerLabel
import resources.headerLabel
import resources.headerSubtitle
import resources.headerTitle
import resources.jobLabel
import resources.jobName
import resources.noFileChosen
import resources.serverLabel

class JobDetailLoader(private val resourceProvider: ResourceProvider) {

    suspend fun buildJobDetails(
        jobMinimal: JobMinimal, attachments: List<Attachment>, hasMinimalFile: Boolean, requiresInternetAccess: Boolean
    ): CredentialCompanion {

        // The JobFooter is always built with requiresInternetForUploadToServer = true, whatever
        // requiresInternetAccess says. The same instance is returned as locationInfo and is the
        // header destination whenever the footer message is chosen.
        val jobFooter = JobFooter(requiresInternetForUploadToServer = true)
        val destination = ForwardedLoadAssortment(
            orderId = jobMinimal.orderId,
            orgNum = jobMinimal.orgNum
        )

        val infoHeader = loadHeader(
            attachments = attachments,
            destination = destination,
            footer = jobFooter,
            hasMinimal = hasMinimalFile,
            requiresInternetAccess = requiresInternetAccess
        )

        // Rows follow AttachmentOrder, not the order of the input list; an empty attachments list
        // yields no rows.
        val rows = attachments.sortedWith(AttachmentOrder())
            .map { attachment ->
                val isDefault = attachment.isDefault
                val name = attachment.file.name
                // As a value expression this when must cover every AttachmentLocation, so a new
                // location needs its own branch here.
                val target = when (attachment.file.location) {
                    AttachmentLocation.SERVER -> ListItemKind.Server
                    AttachmentLocation.BOX -> ListItemKind.Box
                    AttachmentLocation.SERVER_AND_BOX -> ListItemKind.ServerAndBox
                    AttachmentLocation.ONLY_APP -> ListItemKind.OnlyApp
                }
                val extra = buildRows(attachment)
                val dispatch = DestinationHolder(
                    OpenLocalFile(
                        attachment.file.path,
                        attachment.file.name
                    )
                )

                AttachmentEntry(
                    title = name, kind = target, details = extra, destination = dispatch, isDefault = isDefault
                )
            }

        val footer: MutableList<AttachmentRow> = mutableListOf()

        // Without a minimal file the shareable list is returned empty.
        if (hasMinimalFile) {
            footer += AttachmentRow(
                shareable = true, kind = ShareItemKind.Attachment, destination = MinimalFeature(jobMinimal)
            )
        }

        return CredentialCompanion(
            info = infoHeader, rows = rows, locationInfo = jobFooter, shareable = footer
        )
    }

    private suspend fun loadHeader(
        attachments: List<Attachment>,
        destination: ForwardedLoadAssortment,
        footer: JobFooter,
        hasMinimal: Boolean,
        requiresInternetAccess: Boolean,
    ): ExportTask {
        // Without a minimal file only the footer message is shown.
        if (!hasMinimal) return loadFooter(footer)

        // all() is true for an empty list, so a job with no attachments counts as server-only and,
        // without an internet requirement, gets the footer message.
        val onlyServer = attachments.all { TargetChecks.isServerTarget(it.file) }

        // The internet requirement is checked before the target mix. For example,
        // requiresInternetAccess true with box attachments still yields the headerTitle message
        // flagged as minimal, with no action label.
        if (requiresInternetAccess) {
            val message = resourceProvider.resolve(
                stringKey = Res.string.headerTitle
            )

            return ExportTask(
                message = AppMessage(
                    message = message,
                    isMinimalMessage = true
                ),
                destination = destination
            )
        } else if (!onlyServer) {

            // Reached only when at least one attachment is not a server target; this header pairs
            // the message with an action label.
            val message = resourceProvider.resolve(
                stringKey = Res.string.headerSubtitle
            )

            val action = resourceProvider.resolve(
                stringKey = Res.string.headerLabel
            )

            return ExportTask(
                message = AppMessage(
                    message = message,
                    action = action
                ),
                destination = destination
            )
        }

        // Every attachment is a server target and internet access is not required, so the footer
        // variant is used.
        return loadFooter(footer)
    }

    /**
     * Unlike the other headers, this one points at the JobFooter instead of the
     * ForwardedLoadAssortment. It serves both the no-minimal-file case and the all-server case.
     */
    private suspend fun loadFooter(footer: JobFooter): ExportTask {
        val message = resourceProvider.resolve(
            stringKey = Res.string.footerLabel
        )

        return ExportTask(
            message = AppMessage(
                message = message
            ),
            destination = footer
        )
    }

    /**
     * The server check and isDefault pick one of four layouts. A default server target gets one
     * checked serverLabel row. A non-default server target gets checked boxLabel and unchecked
     * defaultLabel. A non-server default gets unchecked boxLabel and checked defaultLabel. Any
     * other attachment gets both rows unchecked.
     */
    private suspend fun buildRows(attachment: Attachment): List<DetailRow> {
        val rows: MutableList<DetailRow> = mutableListOf()

        val server = TargetChecks.isServerTarget(attachment.file)

        if (server && attachment.isDefault) {
            rows += CheckedDetailRow(resourceProvider.resolve(Res.string.serverLabel))
        } else if (server && !attachment.isDefault) {
            rows += CheckedDetailRow(resourceProvider.resolve(Res.string.boxLabel))
            rows += UncheckedDetailRow(resourceProvider.resolve(Res.string.defaultLabel))
        } else if (!server && attachment.isDefault) {
            rows += UncheckedDetailRow(resourceProvider.resolve(Res.string.boxLabel))
            rows += CheckedDetailRow(resourceProvider.resolve(Res.string.defaultLabel))
        } else {
            rows += UncheckedDetailRow(resourceProvider.resolve(Res.string.boxLabel))
            rows += UncheckedDetailRow(resourceProvider.resolve(Res.string.defaultLabel))
        }

        return rows
    }

    /**
     * This and the following label getters resolve a single key on every call; nothing here stores
     * the result.
     */
    suspend fun loadName(): String = resourceProvider.resolve(
        stringKey = Res.string.jobName
    )


    suspend fun loadLabelText(): String = resourceProvider.resolve(
        stringKey = Res.string.attachmentLabel
    )

    suspend fun loadByJob(): String = resourceProvider.resolve(
        stringKey = Res.string.jobLabel
    )

    suspend fun loadByAttachment(): String = resourceProvider.resolve(
        stringKey = Res.string.noFileChosen
    )
}
