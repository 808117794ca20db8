/*
 * Wraps a MapFeatureItem so it can be passed as an IdentifyIntentBase.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feature.map.mapfeatures.identify.ui.intent.MapFeatureItem

data class IdentifyIntentWrapper(val intent: MapFeatureItem) : IdentifyIntentBase()
