/*
 * The only JobAction here that sets debounce to true; it carries the query text.
 */
package no.callelor.feltlogger.features.job.order

data class Search(val query: String) : JobAction(debounce = true)
