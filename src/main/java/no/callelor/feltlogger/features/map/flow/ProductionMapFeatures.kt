/*
 * MapFeatures subclass that adds nothing and passes its params and coroutine scope straight to the
 * base constructor.
 */
package no.callelor.feltlogger.features.map.flow

import kotlinx.coroutines.CoroutineScope
import no.callelor.feature.map.mapfeatures.production.MapFeatureParams
import no.callelor.feature.map.mapfeatures.production.MapFeatures

class ProductionMapFeatures(
    params: MapFeatureParams,
    scope: CoroutineScope,
) : MapFeatures(params, scope)
