/*
 * Sealed root of access actions, so a when over its subclasses can be exhaustive.
 */
package no.callelor.feltlogger.features.job.access.action

sealed class AccessAction
