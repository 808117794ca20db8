/*
 * Lets the repository package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.repository

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
