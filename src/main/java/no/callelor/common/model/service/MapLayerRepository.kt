/*
 * Lets the service package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.service

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
