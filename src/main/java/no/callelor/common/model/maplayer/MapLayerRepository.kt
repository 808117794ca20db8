/*
 * Makes the layers package's MapLayerRepository reachable under this package's name.
 */
package no.callelor.common.model.maplayer

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
