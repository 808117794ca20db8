/*
 * An action to sign the work order as a harvester.
 */
package no.callelor.feltlogger.features.job.sign.action

data class SignAsHarvester(
    val orgNum: String,
    val orderID: String,
    val filename: String,
    val isWorkOrderDisabledForAdmin: Boolean
) : SignAction()
