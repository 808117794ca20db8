/*
 * Validation result variant that carries one string value and is compared by that value.
 */
package no.callelor.feature.formengine.model

data class Expected(val value: String) : ValidationResult()
