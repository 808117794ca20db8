/*
 * Report-related status for a job; with all defaults, nothing is attached and switching
 * everything-done is allowed.
 */
package no.callelor.feltlogger.flow

import no.callelor.common.ApiHandle
import no.callelor.feltlogger.viewmodels.VolumeOverview

data class ReportStatus(
    val pbAssortmentMatch: ApiHandle? = null,
    val canSwitchEverythingDoneSwitch: Boolean = true,
    val mapSubmissions: VolumeOverview? = null
)
