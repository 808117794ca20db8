/*
 * Intent keyed by organisation number and order id, which ConfirmReDownloadMap wraps.
 */
package no.callelor.feltlogger.features.job.summary

data class DownloadMap(val orgNum: String, val orderId: String) : DialogIntent()
