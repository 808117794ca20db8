/*
 * Idle search state: the query is always empty and only the hint varies.
 */
package no.callelor.feltlogger.features.job.order

data class None(val searchHint: String) : FeatureCRoute("", searchHint)
