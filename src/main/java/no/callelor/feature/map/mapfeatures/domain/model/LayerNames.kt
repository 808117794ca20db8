/*
 * Names the layers model's BaseLayer and MapLayersState in this domain package.
 */
package no.callelor.feature.map.mapfeatures.domain.model

typealias FeatureType = no.callelor.feature.map.mapfeatures.layers.model.BaseLayer

typealias MapFeatureList = no.callelor.feature.map.mapfeatures.layers.model.MapLayersState
