/*
 * Go event that wraps a single MapUpdate status value.
 */
package no.callelor.feltlogger.datasources.go.session

import no.callelor.common.MapUpdate

data class SyncStatus(
    val status: MapUpdate
) : GoEvent()
