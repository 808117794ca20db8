/*
 * Exposes the layers package's MapLayerRepository here, under its own name and as ToastService.
 */
package no.callelor.common.model.toast

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository

typealias ToastService = no.callelor.common.model.layers.MapLayerRepository
