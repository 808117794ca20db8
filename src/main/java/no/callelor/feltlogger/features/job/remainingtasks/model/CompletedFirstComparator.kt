package no.callelor.feltlogger.features.job.remainingtasks.model

/** Orders by completion: open tasks sort before completed ones. */
class CompletedFirstComparator<T>: Comparator<TaskWithValues> {
    /**
     * Booleans order false before true, so tasks not yet completed come first.
     */
    override fun compare(
        left: TaskWithValues,
        right: TaskWithValues,
    ) = compareValues(left.task.isCompleted(), right.task.isCompleted())
}
