/*
 * Takes orderId before orgNum, unlike DownloadMap, so positional calls must match.
 */
package no.callelor.feltlogger.features.job.summary

data class PickForwarderRole(val orderId: String, val orgNum: String) : DialogIntent()
