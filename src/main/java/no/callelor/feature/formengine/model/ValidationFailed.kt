/*
 * Validation result variant that carries a failure message string and is compared by that message.
 */
package no.callelor.feature.formengine.model

data class ValidationFailed(val message: String) : ValidationResult()
