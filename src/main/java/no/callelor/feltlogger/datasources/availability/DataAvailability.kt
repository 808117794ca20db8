package no.callelor.feltlogger.datasources.availability

/** The SkogData features enabled for an organisation. */
data class DataAvailability(val features: List<String> = emptyList()) {
    /** Whether SkogData is enabled for the organisation at all. */
    fun isEnabled(): Boolean = features.isNotEmpty()

    /** Whether the organisation's data can be used (locked maps, reports) from SkogData. */
    fun isAvailable(): Boolean = isEnabled()
}
