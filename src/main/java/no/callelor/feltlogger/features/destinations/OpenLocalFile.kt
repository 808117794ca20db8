/*
 * Holds a file path, name and optional ActionDestination, overriding clearBackStack and popOnce
 * and passing both to NavDestination's constructor.
 */
package no.callelor.feltlogger.features.destinations

data class OpenLocalFile(
    val localFilePath: String,
    val fileName: String,
    val actionDestination: ActionDestination? = null,
    override val clearBackStack: Boolean = false,
    override val popOnce: Boolean = false,
) : NavDestination(clearBackStack, popOnce)
