/*
 * Re-exports the identify state entries under the results package, so code here uses the same
 * types as the state package.
 */
package no.callelor.feature.map.mapfeatures.identify.results

typealias MapFeatureEntry = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureEntry

typealias MapFeatureParams = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureParams

typealias MapFeatureEntryWithId = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureEntryWithId

typealias MapFeatureNone = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureNone
