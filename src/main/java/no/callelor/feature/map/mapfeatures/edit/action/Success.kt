/*
 * OperationResult case with a display title, a subtitle, per-point elevation results and an
 * optional line chart.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.ui.chart.LineChartUiModel

data class Success(

    val title: String,
    val subtitle: String,
    val results: List<ElevationResult>,
    val lineChartUi: LineChartUiModel?
) : OperationResult()
