/*
 * Client picker destination; only clearStack goes to the base constructor, while the other two
 * flags stay here.
 */
package no.callelor.feltlogger.features.destinations

data class PickSkogDataClient(
    val clearStack: Boolean = false,
    val showClientLoggedIn: Boolean = true,
    val expandFully: Boolean = false
) : DefaultDestination(clearStack)
