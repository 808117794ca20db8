/*
 * Exposes the map event bus and its layer-context event in this package.
 */
package no.callelor.feature.map.data

typealias MapEventDataSource = no.callelor.feature.map.events.MapEventDataSource

typealias MapEventWrapper = no.callelor.feature.map.events.MapEventWrapper
