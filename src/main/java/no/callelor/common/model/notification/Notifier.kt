/*
 * Lets code refer to the layers package's MapLayerRepository as Notifier.
 */
package no.callelor.common.model.notification

typealias Notifier = no.callelor.common.model.layers.MapLayerRepository
