/*
 * Lets the messages package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.messages

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
