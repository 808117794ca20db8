package no.callelor.feltlogger.accuracy

import no.callelor.common.model.location.Accuracy

/**
 * Pairs the current reading with the limit it is compared against.
 */
data class NotAccurate(
    val currentAccuracy: Accuracy,
    val accuracyLimit: Float
) : AccuracyState()
