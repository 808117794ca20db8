package no.callelor.feltlogger.features.job.order

/**
 * Hide always reports a null status; Show narrows status to its non-null selected value.
 */
sealed class StatusFilter(open val status: Status?) {
    /** Stands for no status filter where a filter is expected. */
    companion object

    data object Hide : StatusFilter(status = null) {
        override fun toString(): String {
            return "Hide"
        }
    }

    data class Show(val selected: Status, val statusesToPick: List<Status>) :
        StatusFilter(selected) {
        override val status: Status
            get() = selected

        /** The chosen status's name, as a search summary names the filter. */
        override fun toString(): String = selected.name
    }
}
