/*
 * Stateless navigation key that keeps every inherited NavScreenConfig value unchanged.
 */
package no.callelor.feltlogger.features.navigation2

data object ForestFireKey : NavScreenConfig {

}
