package no.callelor.feltlogger.accuracy

import no.callelor.common.model.location.Accuracy

/**
 * Pairs the current reading with the limit it is compared against.
 */
data class NotAccurate(
    val currentAccuracy: Accuracy,
    val accuracyLimit: Float
) : AccuracyState() {
    /** The limit as the app config gives it, in whole metres. */
    constructor(currentAccuracy: Accuracy, accuracyLimit: Int) : this(currentAccuracy, accuracyLimit.toFloat())
}
