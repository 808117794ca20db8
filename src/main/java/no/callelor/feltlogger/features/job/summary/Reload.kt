/*
 * Stateless singleton intent, so every use refers to the same object.
 */
package no.callelor.feltlogger.features.job.summary

data object Reload : DialogIntent()
