/*
 * A single-instance JobAction with no data that keeps the default debounce of false.
 */
package no.callelor.feltlogger.features.job.order

data object ResetSearchAndShowUserJobs : JobAction()
