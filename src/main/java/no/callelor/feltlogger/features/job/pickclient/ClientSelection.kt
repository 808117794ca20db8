/*
 * Pairs an orgNum with a client name as one value-compared selection.
 */
package no.callelor.feltlogger.features.job.pickclient

data class ClientSelection(
    val orgNum: String,
    val clientName: String)
