/*
 * Singleton validation result, used as the default validation of IntegerInput and StringInput.
 */
package no.callelor.feature.formengine.model

data object AllGood : ValidationResult()
