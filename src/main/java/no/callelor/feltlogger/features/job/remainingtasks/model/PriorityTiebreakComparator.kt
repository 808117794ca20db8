package no.callelor.feltlogger.features.job.remainingtasks.model

/** Tie-breaks [comparator] by feature index (higher index first) on a 0 result. */
class PriorityTiebreakComparator<T>(
    private val comparator: Comparator<TaskWithValues>,
): Comparator<TaskWithValues> {
    override fun compare(
        left: TaskWithValues,
        right: TaskWithValues,
    ): Int {
        val result = comparator.compare(left, right)
        // Arguments are swapped to reverse the order: featureIndex 5 sorts before featureIndex 2.
        return if (result != 0) result else compareValues(
            right.featureIndex,
            left.featureIndex,
        )
    }
}
