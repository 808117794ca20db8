/*
 * Loads gathered under one period, with a display title and a flag saying whether the group can
 * collapse.
 */
package no.callelor.feltlogger.features.loaddetail

import no.callelor.feltlogger.viewmodels.VolumeHistoryPeriod

data class VolumeHistoryGroup(
    val period: VolumeHistoryPeriod,
    val title: String,
    val collapsible: Boolean,
    val loads: List<LoadRecord>,
)
