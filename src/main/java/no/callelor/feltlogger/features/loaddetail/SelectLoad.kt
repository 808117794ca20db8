/*
 * Selection case that picks a single load by its global id.
 */
package no.callelor.feltlogger.features.loaddetail

data class SelectLoad(val globalId: String) : VolumeHistorySelection()
