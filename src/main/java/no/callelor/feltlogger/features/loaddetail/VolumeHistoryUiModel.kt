/*
 * Screen state for the volume history: total heading and volume as text, period groups, an
 * optional empty message, a notice and an overlap alert.
 */
package no.callelor.feltlogger.features.loaddetail

import no.callelor.design.ui.components.feedback.alert.AlertUi

data class VolumeHistoryUiModel(
    val totalTitle: String,
    val totalSubtitle: String,
    val totalVolume: String,
    val groups: List<VolumeHistoryGroup>,
    val emptyMessage: String?,
    val notice: String?,
    val totalAvailable: Boolean,
    val overlapAlert: AlertUi?,
)
