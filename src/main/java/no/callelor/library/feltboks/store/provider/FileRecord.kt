package no.callelor.library.feltboks.store.provider

/**
 * The auto-report settings: whether it runs, how often the connection is sampled and how far back
 * (in hours) cached files count as recent.
 */
data class FileRecord(
    val isEnabled: Boolean,
    val intervalMinutes: Int,
    val maxAgeHours: Long,
)
