package no.callelor.feature.contactsupport

/** The version line of the support information: the app, its version and the native core's build. */
object AppVersionFormatter {
    suspend fun format(appName: String, version: String?, feltlibBuild: suspend () -> Any?): String =
        "$appName ${version ?: "DEBUG"} (feltlib build ${feltlibBuild()})"
}
