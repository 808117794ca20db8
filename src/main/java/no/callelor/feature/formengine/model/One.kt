/*
 * Singleton cardinality variant with no data, so every use refers to the same instance.
 */
package no.callelor.feature.formengine.model

data object One : Cardinality()
