/*
 * ElevationChart hands its modifier and state to ProfileChart.
 */
package no.callelor.design.ui.common.chart.elevation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.design.compose.components.chart.profile.ProfileChart
import no.callelor.design.ui.common.chart.elevation.model.ElevationChartState

/**
 * Forwards the modifier and state straight to ProfileChart.
 */
@Composable
fun ElevationChart(modifier: Modifier = Modifier, state: ElevationChartState) = ProfileChart(modifier, state)
