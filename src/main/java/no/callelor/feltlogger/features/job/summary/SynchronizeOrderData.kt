/*
 * Takes orgNum before orderId, as DownloadMap does, unlike the role-picking intents.
 */
package no.callelor.feltlogger.features.job.summary

data class SynchronizeOrderData(
    val orgNum: String,
    val orderId: String
) : DialogIntent()
