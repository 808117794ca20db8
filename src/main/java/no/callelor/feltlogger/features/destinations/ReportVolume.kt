/*
 * Volume reporting destination; clearEntireStack, false unless set, is forwarded to the base
 * constructor.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument

data class ReportVolume(
    val type: ReportVolumeArgument,
    val clearEntireStack: Boolean = false
) : DefaultDestination(clearEntireStack)
