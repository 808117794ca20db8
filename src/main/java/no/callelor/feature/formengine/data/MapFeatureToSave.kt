package no.callelor.feature.formengine.data

import no.callelor.common.Feature

/**
 * The feature to save together with whether the form was valid.
 */
data class MapFeatureToSave(val featureToSave: Feature, val formValid: Boolean)
