/*
 * Names the identify module's entry and parameter types in this package.
 */
package no.callelor.feature.map.mapfeatures.presentation.state

typealias MapFeatureEntry = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureEntry

typealias MapFeatureParams = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureParams
