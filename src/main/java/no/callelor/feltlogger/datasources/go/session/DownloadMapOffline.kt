/*
 * Go event asking for the map of one order to be downloaded, with an optional document update.
 */
package no.callelor.feltlogger.datasources.go.session

import no.callelor.common.DocumentUpdate

data class DownloadMapOffline(
    val orderId: String,
    val prepareOffline: DocumentUpdate?
) : GoEvent()
