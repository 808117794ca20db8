/*
 * Sorts volume history entries newest first by their load's creation time.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry

class AreaSizeComparator<T> : Comparator<VolumeHistoryEntry> {
    override fun compare(o: VolumeHistoryEntry, o1: VolumeHistoryEntry): Int {
        // Arguments are swapped, so larger timestamps sort first; a missing load counts as 0.0.
        val aArea = o1.load?.createdUnix ?: 0.0
        val bArea = o.load?.createdUnix ?: 0.0
        return compareValues(aArea, bArea)
    }
}
