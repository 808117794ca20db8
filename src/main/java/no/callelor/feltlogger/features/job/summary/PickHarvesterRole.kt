/*
 * Has the same fields as PickForwarderRole, yet data-class equality keeps the two distinct.
 */
package no.callelor.feltlogger.features.job.summary

data class PickHarvesterRole(val orderId: String, val orgNum: String) : DialogIntent()
