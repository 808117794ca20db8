/*
 * Selection state holding the id of a chosen pickup location.
 */
package no.callelor.feltlogger.features.job.report

internal data class Picked(val id: String) : PickState()
