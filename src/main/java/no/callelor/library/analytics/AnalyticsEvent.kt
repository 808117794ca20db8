package no.callelor.library.analytics

/** Something the user did, by [name], with optional [parameters]. */
interface AnalyticsEvent {
    val name: String
    val parameters: Map<String, String>?
}
