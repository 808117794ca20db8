/*
 * Exposes the layers package's MapLayerRepository here, under its own name and as MessageSink.
 */
package no.callelor.common.model.message

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository

typealias MessageSink = no.callelor.common.model.layers.MapLayerRepository
