/*
 * Gives the editing package the map event bus and its context event.
 */
package no.callelor.feature.map.editing

typealias MapEventDataSource = no.callelor.feature.map.events.MapEventDataSource

typealias MapEventWrapper = no.callelor.feature.map.events.MapEventWrapper
