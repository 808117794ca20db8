/*
 * Picks the install kind: the launcher flag wins; otherwise a null or blank install value means
 * DEV, and anything else means CONVEYOR.
 */
package no.callelor.feltlogger.datasources

object InstallKindResolver {
    fun resolve(
        installValue: String?,
        isLauncher: Boolean,
    ): InstallKind =
        when {
            isLauncher -> InstallKind.LAUNCHER
            installValue.isNullOrBlank() -> InstallKind.DEV
            else -> InstallKind.CONVEYOR
        }
}
