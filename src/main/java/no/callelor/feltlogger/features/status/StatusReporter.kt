/*
 * Builds the display state for a job's volume report screen, for either forwarded or produced
 * volumes. buildReport first makes the entry actions, then baseState fills the fields both kinds
 * share: session text, closed notice, line notice, chart, legend, history and key-figure links,
 * and footer. Each kind then replaces some of those fields with copy. All text comes from the
 * resource provider, so most builders are suspend. The action list is moved into the summary, and
 * the state's own actions list is left empty.
 */
package no.callelor.feltlogger.features.status

import no.callelor.common.model.ActiveSessionState
import no.callelor.common.model.SessionState
import no.callelor.common.model.b.ResourceProvider
import no.callelor.design.components.model.table.TableUi as ChartModel
import no.callelor.design.ui.components.feedback.alert.AlertUi as Notice
import no.callelor.design.ui.components.feedback.alert.AlertLevel as NoticeLevel
import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon as ListItem
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.plan.ReportLineBuilder
import no.callelor.feltlogger.plan.Severity
import no.callelor.feltlogger.plan.VolumeArgumentFactory
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.feltlogger.features.map.loads.WarningBuilder
import no.callelor.feltlogger.features.destinations.ForwardedLoadSummaryCompanion
import no.callelor.feltlogger.features.destinations.KeyFigures
import no.callelor.feltlogger.features.destinations.VolumeHistory
import sharedstrings.SharedStrings
import sharedstrings.volumeHistory
import app.resources.Strings
import strings.cautionManualEntry
import strings.cautionNoManualEntry
import strings.errorVolumes
import strings.footerText
import strings.forwardedVolumesTitle
import strings.forwardingClosedError
import strings.keyFiguresItem
import strings.linePrefix
import strings.linesTitle
import strings.manualEntryItem
import strings.producedSummaryTitle
import strings.producedVolumesTitle
import strings.productionClosedError
import strings.productionFileItem
import strings.statusComplete
import strings.statusIncomplete
import strings.summaryTitle
import strings.summaryTitleNoManualEntry
import strings.summaryTitleWithLoads

/**
 * Resources supply every string, reportBuilder turns the overview's distribution into the chart,
 * and detailDataSource resolves legend keys into display names.
 */
class StatusReporter(
    private val resources: ResourceProvider,
    private val reportBuilder: ReportBuilder,
    private val detailDataSource: DetailDataSource
) {
    /**
     * Built from the same resource provider, it makes the lines that lineNotice reduces to a
     * single notice.
     */
    private val lineBuilder = ReportLineBuilder(resources)

    /**
     * The title depends only on the kind, not on job state, so it can be fetched apart from
     * buildReport.
     */
    suspend fun reportTitle(kind: VolumeKind): String {
        return resources.getString(
            when (kind) {
                VolumeKind.Forwarded -> Strings.forwardedVolumesTitle
                VolumeKind.Produced -> Strings.producedVolumesTitle
            }
        )
    }

    suspend fun buildReport(
        job: JobRecord,
        overview: VolumeOverview,
        viewModel: VolumeReportViewModel?,
        allowManualEntry: Boolean,
        hasLoads: Boolean,
        kind: VolumeKind,
        editable: Boolean,
        hasErrors: Boolean,
        session: SessionState
    ): VolumeReportState {
        // Computed once and used twice: baseState stores it, then each branch empties the state's
        // actions and puts the same list in the summary.
        val actions = actionItems(job, allowManualEntry, kind, editable)
        // A summary action is offered only when loads exist and there are no errors. For example,
        // hasLoads=true and hasErrors=true gives no action and no with-loads title.
        val showSummaryAction = hasLoads && !hasErrors
        return when (kind) {
            VolumeKind.Forwarded -> {
                val state = baseState(job, overview, viewModel, actions, kind, session)
                // No status notice once forwarding is closed or while loads are pending without errors
                val statusNotice = if (job.isForwardingClosed) {
                    null
                } else if (!hasErrors) {
                    if (hasLoads) {
                        null
                    } else {
                        // This caution shows only when the job is open, there are no errors and
                        // there are no loads yet. Its wording depends on whether manual entry is
                        // allowed.
                        Notice(
                            resources.getString(
                                if (allowManualEntry) Strings.cautionManualEntry else Strings.cautionNoManualEntry
                            ),
                            level = NoticeLevel.Caution
                        )
                    }
                } else {
                    // Errors produce this notice only while forwarding is open, because the closed
                    // check above comes first.
                    Notice(resources.getString(Strings.errorVolumes), level = NoticeLevel.Error)
                }
                // Warnings are a separate notice, so they can appear next to the status notice and
                // the closed notice.
                val warningNotice = WarningBuilder.build(resources, overview.warnings)
                // The with-loads title wins over the manual-entry choice. For example,
                // hasLoads=false and allowManualEntry=false gives summaryTitleNoManualEntry.
                // hasLoads=true, hasErrors=false and allowManualEntry=false gives
                // summaryTitleWithLoads.
                val title = resources.getString(
                    if (showSummaryAction) {
                        Strings.summaryTitleWithLoads
                    } else if (!allowManualEntry) {
                        Strings.summaryTitleNoManualEntry
                    } else {
                        Strings.summaryTitle
                    }
                )
                // Whether the summary is enabled does not depend on loads or errors. Only
                // editability and whether forwarding is closed decide it.
                val summaryEnabled = editable && !job.isForwardingClosed
                val summaryAction = if (showSummaryAction) OpenDestination(ForwardedLoadSummaryCompanion) else null
                state.copy(
                    statusNotice = statusNotice,
                    warningNotice = warningNotice,
                    actions = emptyList(),
                    summary = Summary(title, summaryEnabled, summaryAction, actions)
                )
            }
            // Produced volumes never get a status notice or a summary action. The history link is
            // swapped from baseState's forwarded target to the produced history, and the enabled
            // flag follows production closure.
            VolumeKind.Produced -> {
                val state = baseState(job, overview, viewModel, actions, kind, session)
                val summary = Summary(
                    resources.getString(Strings.producedSummaryTitle),
                    editable && !job.isProductionClosed,
                    null,
                    actions
                )
                state.copy(
                    statusNotice = null,
                    historyItem = ActionItem(
                        ListItem(resources.getString(SharedStrings.volumeHistory)),
                        OpenDestination(VolumeHistory(VolumeType.VOLUME_TYPE_PRODUCED))
                    ),
                    actions = emptyList(),
                    summary = summary
                )
            }
        }
    }

    /**
     * Items are highlighted only when the screen is editable and the side matching the kind is
     * still open. The list has the manual-entry item first, only if allowed, and the
     * production-file item always, so it holds one or two items.
     */
    private suspend fun actionItems(
        job: JobRecord,
        allowManualEntry: Boolean,
        kind: VolumeKind,
        editable: Boolean
    ): List<ActionItem> {
        val highlighted = editable && when (kind) {
            VolumeKind.Forwarded -> !job.isForwardingClosed
            VolumeKind.Produced -> !job.isProductionClosed
        }
        return buildList {
            if (allowManualEntry) {
                add(
                    ActionItem(
                        ListItem(
                            resources.getString(Strings.manualEntryItem),
                            emphasized = highlighted,
                            icon = DocType.DialPad
                        ),
                        OpenDestination(VolumeArgumentFactory.manualEntry(job))
                    )
                )
            }
            add(
                ActionItem(
                    ListItem(
                        resources.getString(Strings.productionFileItem),
                        emphasized = highlighted,
                        icon = DocType.ProductionFile
                    ),
                    OpenDestination(VolumeArgumentFactory.productionFile(job))
                )
            )
        }
    }

    private suspend fun baseState(
        job: JobRecord,
        overview: VolumeOverview,
        viewModel: VolumeReportViewModel?,
        actions: List<ActionItem>,
        kind: VolumeKind,
        session: SessionState
    ): VolumeReportState {
        // Only an active session gets status text. Any other SessionState leaves sessionText null.
        val sessionText = if (session is ActiveSessionState) {
            if (session.isComplete) {
                resources.getString(Strings.statusComplete)
            } else {
                resources.getString(Strings.statusIncomplete)
            }
        } else {
            null
        }
        val closedNotice = closedNotice(job, kind)
        val lineNotice = lineNotice(kind, overview, viewModel)
        val distribution = overview.distribution
        // Without a distribution the chart is an empty model (blank title, null second argument,
        // no rows) instead of null.
        val chart = if (distribution != null) {
            reportBuilder.build(distribution)
        } else {
            ChartModel("", null, emptyList())
        }
        // Legend entries keep the overview's order. Each key is replaced by the name
        // detailDataSource gives for it.
        val legend = overview.legend.map { LegendEntry(detailDataSource.nameFor(it.key), it.value) }
        // This defaults to forwarded history. The Produced branch of buildReport replaces it.
        val historyItem = ActionItem(
            ListItem(resources.getString(SharedStrings.volumeHistory)),
            OpenDestination(VolumeHistory(VolumeType.VOLUME_TYPE_FORWARDED))
        )
        val keyFiguresItem = ActionItem(
            ListItem(resources.getString(Strings.keyFiguresItem)),
            OpenDestination(KeyFigures)
        )
        val footerText = resources.getString(Strings.footerText)
        // statusNotice starts null. Only the Forwarded branch fills it.
        return VolumeReportState(
            sessionText = sessionText,
            statusNotice = null,
            closedNotice = closedNotice,
            lineNotice = lineNotice,
            chart = chart,
            historyItem = historyItem,
            keyFiguresItem = keyFiguresItem,
            footerText = footerText,
            actions = actions,
            legend = legend
        )
    }

    /**
     * Only the flag matching the kind counts. Produced with production closed gives the production
     * error, Forwarded with forwarding closed gives the forwarding error, and every other mix,
     * such as a produced report for a job whose forwarding is closed, gives null.
     */
    private suspend fun closedNotice(job: JobRecord, kind: VolumeKind): Notice? {
        val text = if (kind == VolumeKind.Produced && job.isProductionClosed) {
            Strings.productionClosedError
        } else {
            if (kind != VolumeKind.Forwarded || !job.isForwardingClosed) {
                return null
            }
            Strings.forwardingClosedError
        }
        return Notice(resources.getString(text), level = NoticeLevel.Error)
    }

    private suspend fun lineNotice(
        kind: VolumeKind,
        overview: VolumeOverview,
        viewModel: VolumeReportViewModel?
    ): Notice? {
        // With no view model there is no filter, and buildLines gets null.
        val filter = viewModel?.let { lineFilter(kind, it) }
        // The overview is only taken into account for forwarded volumes
        val lines = lineBuilder.buildLines(filter, if (kind == VolumeKind.Forwarded) overview else null)
        // singleOrNull is null both for no lines and for several lines, so the empty check below
        // must tell those cases apart.
        val single = lines.singleOrNull()
        if (lines.isEmpty()) {
            return null
        }
        // A single untitled line becomes the notice text on its own. Several lines share the
        // generic title, with a newline-joined detail where titled lines get the prefix. For
        // example, lines [a (Info, untitled), b (Error, titled)] give detail "a\n<prefix>: b" at
        // the Error level.
        if (single == null || !single.hasTitle) {
            if (single != null) {
                return Notice(single.text, level = noticeLevel(single.severity))
            }
            val prefix = resources.getString(Strings.linePrefix)
            val title = resources.getString(Strings.linesTitle)
            val detail = lines.joinToString("\n") { line ->
                if (line.hasTitle) "$prefix: ${line.text}" else line.text
            }
            // The level is the highest severity among the lines, using Severity's own ordering.
            return Notice(title, detail, noticeLevel(lines.maxOf { it.severity }))
        }
        // A single titled line goes under the generic lines title, with its text as the detail.
        val title = resources.getString(Strings.linesTitle)
        return Notice(title, single.text, noticeLevel(single.severity))
    }

    /**
     * Maps each severity one-to-one onto the notice level of the same name.
     */
    private fun noticeLevel(severity: Severity): NoticeLevel {
        return when (severity) {
            Severity.Info -> NoticeLevel.Info
            Severity.Caution -> NoticeLevel.Caution
            Severity.Error -> NoticeLevel.Error
        }
    }

    companion object
}
