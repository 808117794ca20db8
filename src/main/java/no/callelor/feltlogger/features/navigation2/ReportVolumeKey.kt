/*
 * Navigation key carrying a ReportVolumeArgument, with all inherited screen settings unchanged.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument

data class ReportVolumeKey(
    val type: ReportVolumeArgument
) : NavScreenConfig
