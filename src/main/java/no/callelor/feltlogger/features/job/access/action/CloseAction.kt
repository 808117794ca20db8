/*
 * Stateless singleton access action; as a data object it prints as Close.
 */
package no.callelor.feltlogger.features.job.access.action

data object Close : AccessAction()
