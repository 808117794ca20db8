/*
 * Payload-free singleton access action; as a data object its toString is its name.
 */
package no.callelor.feltlogger.features.job.access.action

data object ConfirmAccessChangeCancel : AccessAction()
