/*
 * A JobAction that carries the Team chosen as filter, without debounce.
 */
package no.callelor.feltlogger.features.job.order

data class PickFilter(val team: Team) : JobAction()
