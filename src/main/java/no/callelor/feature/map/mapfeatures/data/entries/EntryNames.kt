/*
 * Gives the identify state's entry and params types names in this package.
 */
package no.callelor.feature.map.mapfeatures.data.entries

typealias MapFeatureEntry = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureEntry

typealias MapFeatureParams = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureParams
