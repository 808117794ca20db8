/*
 * Sealed base of the map actions, so a when over them can be exhaustive.
 */
package no.callelor.feature.map.mapfeatures.edit.action

sealed class MapAction
