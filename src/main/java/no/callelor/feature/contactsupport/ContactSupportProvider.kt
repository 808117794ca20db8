package no.callelor.feature.contactsupport

// Borrowed (debuginfo's ContactSupportInfo implements it): the members that class overrides.
/** What the app tells support about itself: its name, log files and debug information. */
interface ContactSupportProvider {
    val title: String
    val logFilePath: String
    val goPanicFilePath: String
    val attachmentPaths: List<String>

    suspend fun collectDebugInfo(): List<Pair<String, String>>
}
