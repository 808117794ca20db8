/*
 * Sealed base for task actions, so a when over its subclasses in this package can be exhaustive.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

sealed class TaskIntent
