/*
 * A JobAction that carries the chosen StatusFilter, without debounce.
 */
package no.callelor.feltlogger.features.job.order

data class PickStatusFilter(val filter: StatusFilter) : JobAction()
