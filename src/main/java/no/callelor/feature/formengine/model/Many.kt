/*
 * Cardinality variant that holds a separator string; two instances are equal when their separators
 * match.
 */
package no.callelor.feature.formengine.model

data class Many(val separator: String) : Cardinality()
