/*
 * Holds a list of file strings with an optional subject, info text and email flag. It calls
 * NavDestination with no arguments, so clearBackStack and popOnce keep their false defaults.
 */
package no.callelor.feltlogger.features.destinations

data class ShareMultipleFiles(
    val files: List<String>, val subject: String = "", val info: String = "", val addCalleLorEmail: Boolean = false
) : NavDestination()
