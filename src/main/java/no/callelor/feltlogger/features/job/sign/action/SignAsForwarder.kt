/*
 * An action to sign the work order as a forwarder.
 */
package no.callelor.feltlogger.features.job.sign.action

data class SignAsForwarder(
    val orgNum: String,
    val orderID: String,
    val filename: String,
    val isWorkOrderDisabledForAdmin: Boolean
) : SignAction()
