/*
 * Sealed base for incident actions, so a when over its subclasses can be exhaustive.
 */
package no.callelor.feltlogger.features.job.incident.model

sealed class IncidentAction
