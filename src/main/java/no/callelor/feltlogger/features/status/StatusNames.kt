/*
 * Maps the names the status reporter builds its overview with onto the volume overview's own
 * types, through type aliases, a constructor-like function, a copy overload and thin extension
 * wrappers. Each wrapper only forwards to the member it names, so the behaviour lives in those
 * members.
 */
package no.callelor.feltlogger.features.status

import no.callelor.common.ApiHandle
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.design.components.model.table.TableUi
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.feltlogger.plan.Line
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.plan.ReportLineBuilder
import no.callelor.feltlogger.plan.VolumeArgumentFactory
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.common.proto.DataTable

// The names the status reporter builds the overview with.
typealias VolumeKind = LinkKind
typealias VolumeReportState = VolumeOverviewUiModel
typealias ActionItem = Link
typealias Summary = ReportAction

fun OpenDestination(destination: NavDestination): VolumeOverviewIntent = NavigateTo(destination)

/**
 * Reads like a constructor for the alias of the same name; overlapAlert and reportAction are not
 * passed, so they take the model's defaults.
 */
fun VolumeReportState(
    sessionText: String?,
    statusNotice: AlertUi?,
    closedNotice: AlertUi?,
    lineNotice: AlertUi?,
    chart: TableUi,
    historyItem: Link,
    keyFiguresItem: Link,
    footerText: String,
    actions: List<Link>,
    legend: List<VolumeLegend>,
) = VolumeOverviewUiModel(
    notice = sessionText, noStemsAlert = statusNotice, reportingClosedAlert = closedNotice, submissionStatus = lineNotice,
    table = chart, history = historyItem, keyFigures = keyFiguresItem, alternativesTitle = footerText,
    alternatives = actions, volumeLegends = legend,
)

/**
 * The parameter names differ from the model's, so the inner copy call with named arguments
 * resolves to the generated copy rather than recursing, and fields not listed keep their values.
 */
fun VolumeOverviewUiModel.copy(
    statusNotice: AlertUi? = noStemsAlert,
    warningNotice: AlertUi? = overlapAlert,
    historyItem: Link = history,
    actions: List<Link> = alternatives,
    summary: ReportAction? = reportAction,
) = copy(noStemsAlert = statusNotice, overlapAlert = warningNotice, history = historyItem, alternatives = actions, reportAction = summary)

/**
 * An icon name that DocType does not recognise falls back to NoIcon.
 */
fun LegendEntry(name: String, text: String) = VolumeLegend(DocType.fromIconName(name) ?: DocType.NoIcon, text)

/** The job record carries no closed flags: reporting stays open. */
val JobRecord.isForwardingClosed: Boolean get() = false
/**
 * Constant false, like isForwardingClosed, so JobRecord.isClosed is always false.
 */
val JobRecord.isProductionClosed: Boolean get() = false

val VolumeOverview.warnings get() = overlaps
val VolumeOverview.distribution: DataTable? get() = dataTable
/**
 * A blank text falls back to the legend's title, so text "  " with title "Spruce" maps to
 * "Spruce"; when a docTypeId repeats, the last entry wins.
 */
val VolumeOverview.legend: Map<String, String> get() = volumeLegends.associate { it.docTypeId to it.text.ifBlank { it.title } }

fun ReportBuilder.build(table: DataTable) = buildReport(table)

suspend fun ReportLineBuilder.buildLines(report: ApiHandle?, overview: VolumeOverview?) = collectLines(report, overview)

/** The last report of the kind: the lines are about it. */
fun lineFilter(kind: LinkKind, viewModel: VolumeReportViewModel) = selectReport(kind, viewModel)

/** A line from a report has a title of its own. */
val Line.hasTitle: Boolean get() = fromReport

fun VolumeArgumentFactory.manualEntry(job: JobRecord) = manualReportArgs(job)
fun VolumeArgumentFactory.productionFile(job: JobRecord) = pickVolumeFileArgs(job)
