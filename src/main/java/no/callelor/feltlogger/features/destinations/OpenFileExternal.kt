/*
 * Holds a file path and name, overriding clearBackStack and passing it to NavDestination.
 */
package no.callelor.feltlogger.features.destinations

data class OpenFileExternal(
    val localFilePath: String,
    val fileName: String,
    override val clearBackStack: Boolean = false,
) : NavDestination(clearBackStack)
