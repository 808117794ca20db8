/*
 * Gives LineChartData a second name, LineChartUiModel, in this package.
 */
package no.callelor.ui.chart

import no.callelor.ui.shared.widgets.charts.line.model.LineChartData

typealias LineChartUiModel = LineChartData
