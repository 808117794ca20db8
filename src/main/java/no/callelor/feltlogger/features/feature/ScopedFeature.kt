/*
 * Internal, concrete FeatureStore subclass that adds no behaviour, built from a source and a
 * caller-chosen coroutine scope.
 */
package no.callelor.feltlogger.features.feature

import kotlinx.coroutines.CoroutineScope
import no.callelor.feature.core.FeatureSource
import no.callelor.feature.core.FeatureStore

internal class ScopedFeature(
    feature: FeatureSource,
    scope: CoroutineScope
) : FeatureStore(feature, scope)
