/*
 * Validation result variant that carries a Long value and is compared by that value.
 */
package no.callelor.feature.formengine.model

data class MaxInt(val value: Long) : ValidationResult()
