/*
 * Sealed root of the One and Many variants, so a when over it can be exhaustive.
 */
package no.callelor.feature.formengine.model

sealed class Cardinality
