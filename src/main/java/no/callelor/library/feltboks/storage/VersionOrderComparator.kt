/*
 * Orders AfterVersion callbacks by ascending afterVersion, with equal versions comparing as zero.
 */
package no.callelor.library.feltboks.storage

import app.cash.sqldelight.db.AfterVersion as a

class VersionOrderComparator<T> : Comparator<a> {
    override fun compare(
        o1: a,
        o2: a,
    ): Int = compareValues(o1.afterVersion, o2.afterVersion)
}
