/*
 * Sealed base of validation outcomes such as AllGood, Expected, MaxInt and ValidationFailed, so a
 * when over it can be exhaustive.
 */
package no.callelor.feature.formengine.model

sealed class ValidationResult
