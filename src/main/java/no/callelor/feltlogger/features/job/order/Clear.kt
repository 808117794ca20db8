/*
 * A JobAction with no data; as a data object it has a single instance and does not debounce.
 */
package no.callelor.feltlogger.features.job.order

data object Clear : JobAction()
