package no.callelor.feltlogger.features.job.remainingtasks.model

/**
 * Tie-breaks [comparator] by the task's expected deadline (earliest first, nulls last) on a
 * 0 result.
 */
class DeadlineTiebreakComparator<T>(
    private val comparator: Comparator<TaskWithValues>,
): Comparator<TaskWithValues> {
    override fun compare(
        left: TaskWithValues,
        right: TaskWithValues,
    ): Int {
        val result = comparator.compare(left, right)
        // Missing deadlines become Long.MAX_VALUE, so they sort after every dated task and tie
        // with each other.
        return if (result != 0) result else compareValues(
            left.expectedDateMillis ?: Long.MAX_VALUE,
            right.expectedDateMillis ?: Long.MAX_VALUE,
        )
    }
}
