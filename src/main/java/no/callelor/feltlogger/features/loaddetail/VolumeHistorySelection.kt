/*
 * Sealed root of the selections, such as one load or the total.
 */
package no.callelor.feltlogger.features.loaddetail

sealed class VolumeHistorySelection
