/*
 * Lets the maps package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.maps

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
