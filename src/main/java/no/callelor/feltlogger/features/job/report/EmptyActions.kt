/*
 * Shared no-op lambdas for callers that need a do-nothing action.
 */
package no.callelor.feltlogger.features.job.report

val emptyAction = {}

val emptyHandler: () -> Unit = {}
