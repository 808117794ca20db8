/*
 * Sorts card sources so those with fromFeltLoggUser true come first.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlin.comparisons.compareValues

class CardSourceComparator: Comparator<ClientCardSource> {

    override fun compare(o1: ClientCardSource, o2: ClientCardSource): Int {
        // Swapped arguments reverse Boolean's false-before-true order.
        return compareValues(o2.fromFeltLoggUser, o1.fromFeltLoggUser)
    }

}
