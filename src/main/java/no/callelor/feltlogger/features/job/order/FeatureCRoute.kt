/*
 * Sealed base for search states; each subclass supplies a query and hint.
 */
package no.callelor.feltlogger.features.job.order

sealed class FeatureCRoute(val query: String, val hint: String)
