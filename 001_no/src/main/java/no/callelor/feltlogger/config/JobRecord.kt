package no.callelor.feltlogger.config

/** A job (a contractor order) the user took on this machine, as the job screens read it. */
data class JobRecord(
    val orgNum: String,
    val orderId: String,
    val title: String,
    val subtitle: String = "",
) {
    // The names other callers use for the same columns.
    val id: String get() = orderId
    val ownerId: String get() = orgNum
    val name: String get() = title
    val defaultTitle: String get() = title
    val description: String get() = subtitle
}
