/*
 * Pairs a MapFeature with its FeaturePbType in one immutable value.
 */
package no.callelor.feature.map.mapfeatures.history

import no.callelor.common.FeaturePbType
import no.callelor.common.MapFeature

data class MapFeatureHistoryDto(val pbType: FeaturePbType, val feature: MapFeature)
