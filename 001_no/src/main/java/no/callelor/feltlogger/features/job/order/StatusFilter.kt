package no.callelor.feltlogger.features.job.order

/**
 * Hide always reports a null status; Show narrows status to its non-null selected value.
 */
sealed class StatusFilter(open val status: Status?) {
    data object Hide : StatusFilter(status = null) {
        override fun toString(): String {
            return "Hide"
        }
    }

    data class Show(val selected: Status, val statusesToPick: List<Status>) :
        StatusFilter(selected) {
        override val status: Status
            get() = selected
    }
}
