/*
 * Describes an action by title and enabled flag, with nullable mapIntent and Link options.
 */
package no.callelor.feltlogger.features.status

data class ReportAction(
    val title: String,
    val enabled: Boolean,
    val mapIntent: VolumeOverviewIntent?,
    val options: List<Link>,
)
