/*
 * Immutable screen state for the volume overview, which the view model emits wrapped in a
 * Resource. Two alerts and the report action default to null; the nullable notice, closed alert
 * and submission status must still be passed.
 */
package no.callelor.feltlogger.features.status

import no.callelor.design.components.model.table.TableUi
import no.callelor.design.ui.components.feedback.alert.AlertUi

data class VolumeOverviewUiModel(
    val notice: String?,
    val noStemsAlert: AlertUi? = null,
    val overlapAlert: AlertUi? = null,
    val reportingClosedAlert: AlertUi?,
    val submissionStatus: AlertUi?,
    val table: TableUi,
    val history: Link,
    val keyFigures: Link,
    val alternativesTitle: String,
    val alternatives: List<Link>,
    val reportAction: ReportAction? = null,
    val volumeLegends: List<VolumeLegend>
)
