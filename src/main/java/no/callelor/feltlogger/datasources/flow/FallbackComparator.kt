/*
 * Wraps an entry comparator and breaks its ties by ascending entry id.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry

class FallbackComparator<T>(
    private val delegate: Comparator<VolumeHistoryEntry>,
) : Comparator<VolumeHistoryEntry> {
    /**
     * Equal timestamps with ids 3 and 7 put 3 first.
     */
    override fun compare(o: VolumeHistoryEntry, o1: VolumeHistoryEntry): Int = delegate.compare(o, o1)
        .takeIf { it != 0 } ?: compareValues(o.id, o1.id)
}
