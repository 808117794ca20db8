/*
 * Selection case for the total, as one shared singleton instance.
 */
package no.callelor.feltlogger.features.loaddetail

data object SelectTotal : VolumeHistorySelection()
