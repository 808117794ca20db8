/*
 * Splits location accuracy into accepted and rejected states.
 */
package no.callelor.feltlogger.accuracy

sealed class AccuracyState
