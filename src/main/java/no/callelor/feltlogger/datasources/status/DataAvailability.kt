package no.callelor.feltlogger.datasources.status

/** What is known of a job's production data: whether it is loaded and valid, and what it reports as done. */
data class DataAvailability(
    val isLoaded: Boolean = false,
    val isValid: Boolean = false,
    val isProduced: Boolean = false,
    val isForwarded: Boolean = false,
)
