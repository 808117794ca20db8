/*
 * Pairs a key with the elevation graph loaded for it.
 */
package no.callelor.feltlogger.datasources.map

import no.callelor.common.ElevationGraph

data class CacheEntry(val key: Key, val value: ElevationGraph)
