/*
 * Lets the notifications package use the layers package's MapLayerRepository by name.
 */
package no.callelor.common.model.notifications

typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
