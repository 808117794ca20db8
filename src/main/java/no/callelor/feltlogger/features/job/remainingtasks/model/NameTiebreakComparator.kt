/*
 * Wraps a primary comparator so its nonzero results pass through unchanged, and falls back to
 * comparing names only when it reports a tie.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

/** Tie-breaks [comparator] by task name (ascending) on a 0 result. */
class NameTiebreakComparator<T>(
    private val comparator: Comparator<TaskWithValues>,
): Comparator<TaskWithValues> {
    override fun compare(
        left: TaskWithValues,
        right: TaskWithValues,
    ): Int {
        val result = comparator.compare(left, right)
        return if (result != 0) result else compareValues(
            left.task.name,
            right.task.name,
        )
    }
}
