/*
 * Lets the status package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.status

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
