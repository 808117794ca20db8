/*
 * Passes on only DownloadMapOffline values and drops nulls and all other types, so downstream sees
 * one item type.
 */
package no.callelor.feltlogger.datasources.map.tiles

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline

internal class TypedFilterCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DownloadMapOffline) {
            downstream.emit(value)
        }
    }
}
