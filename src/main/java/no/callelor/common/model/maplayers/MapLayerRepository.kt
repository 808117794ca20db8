/*
 * Lets the maplayers package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.maplayers

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
