/*
 * Accepted state, holding the accuracy that met the limit.
 */
package no.callelor.feltlogger.accuracy

import no.callelor.common.model.location.Accuracy

data class Accurate(val currentAccuracy: Accuracy) : AccuracyState()
