/*
 * Lets intent code name the identify action type MapFeatureItem here.
 */
package no.callelor.feature.map.mapfeatures.identify.ui.intent

typealias MapFeatureItem = no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem
