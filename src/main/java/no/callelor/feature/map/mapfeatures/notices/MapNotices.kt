/*
 * Gives this package the model's MapFeatureItem under the same name.
 */
package no.callelor.feature.map.mapfeatures.notices

typealias MapFeatureItem = no.callelor.feature.map.mapfeatures.model.MapFeatureItem
